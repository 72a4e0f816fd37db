package delegate.offline

import com.kakao.i.home.data.valueobject.State
import delegate.StateDelegate
import io.reactivex.Completable

/**
 * State delegate of a card that is not live: it shows the thing's reported state, and an action
 * only changes what the card shows; nothing is sent.
 */
class DefaultStateDelegate : StateDelegate() {

    override val title: CharSequence
        get() = viewModel.thing.name

    override fun onActivate() {
        viewModel.setState(viewModel.thing.reportedState)
    }

    override fun isSupported(): Boolean = false

    override fun isDismissible(): Boolean = true

    override fun getDebounceMillis(): Long = 0L

    override fun isSensorEnabled(state: State): Boolean = state.isSensorEnabled

    override fun recordActionTime() {
    }

    override fun resubscribe() {
        onActivate()
    }

    override fun dispatch(action: Completable, modified: State, newSession: Boolean) {
        viewModel.setState(modified)
    }
}
