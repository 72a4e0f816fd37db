/*
 * Drives the state panel of one thing. On activation it shows the cached state and subscribes to
 * room filter visibility, thing updates, reachability, desired state and the new-room badge set.
 * The live state stream is held in pending and is paused while the user acts: each
 * recordActionTime disposes it, and 10 seconds after the last action subscribeToState starts it
 * again. Controls go through dispatch, which may first wait for authentication. applyAction then
 * updates the view at once and caches the state only when the command completes; on failure the
 * cached state is shown again.
 */
package telravik

import android.annotation.SuppressLint
import app.common.ui.ErrorToaster
import delegate.StateDelegate
import app.extension2.getAppComponent
import app.home3.NewBadgeManager
import app.home3.HomeManager
import app.home3.StateService
import app.system.subscribeSilently
import app.session.AuthenticationHolder
import app.session.RoomFilterStore
import com.kakao.i.home.R
import com.kakao.i.home.data.valueobject.State
import io.reactivex.rxkotlin.subscribeBy
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import io.reactivex.Completable
import io.reactivex.disposables.Disposable
import io.reactivex.processors.BehaviorProcessor
import timber.log.Timber

class TelraVikViewModel : StateDelegate() {
    @Inject
    lateinit var uiService: RoomFilterStore

    @Inject
    lateinit var homeService: HomeManager

    @Inject
    lateinit var stateService: StateService

    @Inject
    lateinit var securityService: AuthenticationHolder

    @Inject
    lateinit var homeIndicatorService: NewBadgeManager

    /**
     * The live state subscription; null while paused or after the stream completes.
     */
    private var pending: Disposable? = null
    private val userActionProcessor: BehaviorProcessor<Long> = BehaviorProcessor.create()
    private val debounceMillis = 200L

    override fun onActivate() {
        getAppComponent().inject(this)
        // Shows the cached state before any stream has emitted.
        viewModel.updateState(currentState)

        // Read once synchronously, so the first layout has a value before the debounced updates
        // below.
        viewModel.roomNameVisible.set(uiService.observeFilterReady().blockingFirst())
        subscribeToState()

        // Filter visibility updates are debounced by 150 ms. A missing home id is passed as 0 for
        // reachability. Every user action disposes the state stream at once, and the 10-second
        // debounce restarts it only after actions stop. Power visibility is true only while the
        // emitted set contains this thing's id.
        addDisposables(
            uiService.observeFilterReady().debounce(150L, TimeUnit.MILLISECONDS)
                .subscribe {
                    viewModel.roomNameVisible.set(it)
                    viewModel.onShowRoomNameChanged()
                },

            homeService.thingFlowable(viewModel.thing.id)
                .subscribe({ viewModel.setThing(it) }, { logActionError(it) }),

            subscribeSilently(stateService.refresh(viewModel.thing)),

            stateService.getThingReachable(viewModel.thing.homeId ?: 0L, viewModel.thing.id)
                .subscribe({ viewModel.onReachableChanged(it) }, { logActionError(it) }),

            stateService.desired(viewModel.thing)
                .subscribe({ viewModel.setState(it) }, { logDesiredError(it) }),

            userActionProcessor.doOnNext { disposePending() }
                .debounce(10L, TimeUnit.SECONDS)
                .subscribe { subscribeToState() },

            homeIndicatorService.getNewRoomRelay()
                .subscribe { viewModel.getPowerVisible().set(it.contains(viewModel.thing.id)) }
        )
    }

    override fun isSupported(): Boolean = true

    override fun isDismissible(): Boolean = false

    override val title: CharSequence
        get() = viewModel.thingState.get()?.name ?: viewModel.thing.name

    override fun getDebounceMillis(): Long = debounceMillis

    override fun isSensorEnabled(state: State): Boolean = state.isSensorEnabled

    override fun recordActionTime() {
        userActionProcessor.onNext(System.currentTimeMillis())
    }

    override fun resubscribe() {
        subscribeToState()
    }

    private fun subscribeToState() {
        // The condition is true when pending is null or still live. Subscribing is skipped only
        // while a disposed subscription is still stored.
        if (pending?.isDisposed() != true) {
            // The subscribeBy arguments are onError, onComplete and onNext, in that order;
            // completion clears pending.
            val disposable = viewModel.stateService.getStateFlowable(viewModel.thing)
                .debounce(100L, TimeUnit.MILLISECONDS)
                .subscribeBy({ Timber.e(it) }, { disposePending() }, { applyState(it) })
            pending = disposable
            addDisposables(disposable)
        }
    }

    private fun applyState(state: State) {
        val thing = viewModel.thingState.get() ?: viewModel.thing
        viewModel.updateState(state)
        viewModel.getSubtitle().set(viewModel.homeService.getRoomName(thing.roomId))
    }

    private fun disposePending() {
        pending?.let { removeDisposable(it) }
        // Clearing the field lets the next subscribeToState start a new stream.
        pending = null
    }

    @SuppressLint("CheckResult")
    override fun dispatch(
        action: Completable, modified: State, newSession: Boolean
    ) {
        if (newSession) {
            recordActionTime()
            // An error while awaiting authentication is ignored and leaves the view unchanged.
            securityService.awaitAuthentication()
                .subscribe(
                    { authorized ->
                        if (authorized) {
                            applyAction(action, modified)
                        } else {
                            // A denied authorization reverts to the value in stateRef, or to the
                            // cached state if that value is null.
                            showState(viewModel.stateRef.get())
                        }
                    }, { }
                )
        } else {
            applyAction(action, modified)
        }
    }

    private fun applyAction(action: Completable, modified: State) {
        recordActionTime()
        // Shows the requested state before the command finishes, so the change appears
        // immediately.
        viewModel.updateState(modified)
        viewModel.setState(modified)
        addDisposables(action.subscribe({ commitState(modified) }, { onControlError(it) }))
    }

    private fun commitState(state: State) {
        // Only a completed command is cached, so currentState keeps the last confirmed state.
        viewModel.stateCacheService.putState(viewModel.thing.id, state)
    }

    private fun onControlError(e: Throwable) {
        ErrorToaster.show(R.string.toast_error_thing_control_failed)
        // Passing null restores the cached state and undoes the optimistic update.
        showState(null)
    }

    private fun showState(state: State?) {
        viewModel.updateState(state ?: currentState)
    }

    private val currentState: State?
        get() = viewModel.stateCacheService.getState(viewModel.thing)

    private fun logActionError(it: Throwable) {
        Timber.e(it)
    }

    private fun logDesiredError(it: Throwable) {
        Timber.e(it)
    }

    companion object
}
