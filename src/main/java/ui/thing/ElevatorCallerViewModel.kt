/*
 * View model for an elevator caller card. Its single action button, labelled from a string
 * resource, sends a downward call request through cycleService on the IO scheduler and reports the
 * outcome with a toast. autoDispose ties the subscription to the view model.
 */
package ui.thing

import android.view.View
import app.device.base.CardMenuItem
import com.kakao.i.home.R
import com.kakao.i.home.data.entity.Thing
import com.kakao.i.home.data.valueobject.State
import com.kakao.i.home.data.valueobject.attribute.ElevatorCallDirection
import delegate.StateDelegate
import io.reactivex.schedulers.Schedulers
import app.common.ui.ErrorToaster

class ElevatorCallerViewModel(
    t: Thing.ElevatorCaller,
    override val stateDelegate: StateDelegate
) : BaseThingCardViewModel<Thing.ElevatorCaller, State.ElevatorCaller>(t, stateDelegate) {
    override val thing: Thing.ElevatorCaller = t
    private val enabled: Boolean = false

    /**
     * Reads a field that is always false, so this card is never enabled by default.
     */
    override val isDefaultEnabled: Boolean
        get() = enabled

    override fun getActionLabel(action: CardMenuItem): String {
        return resources.getString(R.string.button_elevator_call)
    }

    override fun bindAction(v: View, action: CardMenuItem) {
        super.bindAction(v, action)

        // Runs after the base binding. Success shows the success string resource, and any error is
        // passed to ErrorToaster.
        cycleService.setElevatorCallDirection(thing, ElevatorCallDirection.Down)
            .subscribeOn(Schedulers.io())
            .subscribe(
                { showSuccessToast() }
            ) { e -> showError(e) }
            .autoDispose()
    }

    private fun showSuccessToast() {
        ErrorToaster.showStringResource(R.string.toast_success_elevator_call)
    }

    private fun showError(e: Throwable) {
        ErrorToaster.showError(e)
    }
}
