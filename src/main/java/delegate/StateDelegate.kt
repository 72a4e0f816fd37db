package delegate

import com.kakao.i.home.data.valueobject.State
import io.reactivex.Completable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import ui.thing.BaseThingCardViewModel

/**
 * Source of a thing card's state and sink of its control actions. A card binds itself, starts the
 * delegate, passes each user action through submit and disposes the delegate when it is cleared.
 * Subclasses decide whether state is live and how an action is carried out.
 */
abstract class StateDelegate {

    /**
     * The card this delegate serves. It is set by bind, so it must not be read before that.
     */
    lateinit var viewModel: BaseThingCardViewModel<*, State>
        private set

    private val disposables = CompositeDisposable()

    /**
     * The name the card shows for its thing.
     */
    abstract val title: CharSequence

    /**
     * Called once by start, after bind, to begin delivering state to the card.
     */
    abstract fun onActivate()

    /**
     * False when the card cannot be controlled, so actions are only shown and never sent.
     */
    abstract fun isSupported(): Boolean

    abstract fun isDismissible(): Boolean

    /**
     * How long a control waits after the last user input before it sends the value.
     */
    abstract fun getDebounceMillis(): Long

    abstract fun isSensorEnabled(state: State): Boolean

    /**
     * Notes that the user has just acted on the card.
     */
    abstract fun recordActionTime()

    /**
     * Starts the state stream again, for example after the thing itself has changed.
     */
    abstract fun resubscribe()

    /**
     * Carries out action for the card, whose state becomes modified. newSession is true when the
     * action needs the user to authenticate first.
     */
    abstract fun dispatch(action: Completable, modified: State, newSession: Boolean)

    fun bind(viewModel: BaseThingCardViewModel<*, State>) {
        this.viewModel = viewModel
    }

    fun start() {
        onActivate()
    }

    fun submit(action: Completable, modified: State, needAuth: Boolean) {
        dispatch(action, modified, needAuth)
    }

    /**
     * Submits an action that needs no authentication.
     */
    fun submitState(action: Completable, modified: State) {
        dispatch(action, modified, false)
    }

    fun refresh() {
        resubscribe()
    }

    /**
     * Called by a control as soon as the user changes a value, before the value is shown.
     */
    fun clear() {
        recordActionTime()
    }

    /**
     * Same as clear, for the range controls.
     */
    fun reset() {
        recordActionTime()
    }

    fun getDisplayName(): CharSequence = title

    fun getUpdatedAt(): Long = getDebounceMillis()

    /**
     * A card that cannot be controlled is shown locked.
     */
    fun isLocked(): Boolean = !isSupported()

    fun isPinned(): Boolean = !isDismissible()

    /**
     * False for a missing state.
     */
    fun isActive(state: State?): Boolean = state != null && isSensorEnabled(state)

    fun addDisposables(vararg disposable: Disposable) {
        disposables.addAll(*disposable)
    }

    fun removeDisposable(disposable: Disposable) {
        disposables.remove(disposable)
    }

    /**
     * Releases every subscription the delegate holds. Called when the card is cleared.
     */
    fun dispose() {
        disposables.dispose()
    }
}
