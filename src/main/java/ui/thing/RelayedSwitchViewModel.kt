/*
 * Shows a relayed switch as a two-option picker, with off at index 0 and on at index 1. Selecting
 * an index maps it to a power value and sends it through the state service, then shows a success
 * or error toast on the main thread. While the card is locked, selecting only registers the
 * expected state with the delegate. Reported state changes move the selected index back to match
 * the reported power.
 */
package ui.thing

import com.kakao.i.home.R
import com.kakao.i.home.data.entity.Thing
import com.kakao.i.home.data.valueobject.State
import androidx.databinding.ObservableField
import app.device.base.CardMenuItem
import app.thing.control.OptionPicker
import app.common.ui.ErrorToaster
import delegate.StateDelegate
import io.reactivex.Completable
import io.reactivex.android.schedulers.AndroidSchedulers

class RelayedSwitchViewModel(
    val t: Thing.RelayedSwitch,
    override val stateDelegate: StateDelegate
) : BaseThingCardViewModel<Thing.RelayedSwitch, State.Switch>(t, stateDelegate), OptionPicker {

    private var busy = false
    val powerStates = arrayOf(CardMenuItem.POWER_OFF, CardMenuItem.POWER_ON)
    private val powerLabels = arrayOf(
        resources.getString(R.string.thing_switch_power_off), resources.getString(R.string.thing_switch_power_on)
    )
    /**
     * -1 means nothing is selected until the first state change sets 0 or 1.
     */
    private val selectedIndexState = ObservableField(-1)
    /**
     * One flag per power option, each starting true.
     */
    private val powerStateStates: Array<ObservableField<Boolean>> by lazy {
        Array(powerStates.size) { ObservableField(true) }
    }

    override val options: Array<String>
        get() = powerLabels

    override fun observeSelectedIndex(): ObservableField<Int> = selectedIndexState

    fun delegate(): StateDelegate = stateDelegate

    override fun setSelectedIndex(i: Int) {
        // An index that is out of range, or that maps to anything but on or off, yields null and
        // returns without any action. For example, i = 1 maps to POWER_ON, giving true.
        val status: Boolean = when (powerStates.getOrNull(i)) {
            CardMenuItem.POWER_ON -> true
            CardMenuItem.POWER_OFF -> false
            else -> null
        } ?: return
        if (isLocked()) {
            // Register the expected state with an action that never completes
            delegate().submitState(Completable.never(), State.Switch(status))
            return
        }
        val successToast = if (status == true) {
            R.string.toast_success_power_on
        } else {
            R.string.toast_success_power_off
        }
        // Results are observed on the main thread so the toasts run there, and the subscription is
        // handed to autoDispose.
        val task = stateService.setPowered(t, status)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ showPowerToast(successToast) }, ::onPowerError)
        autoDispose(task)
    }

    override fun onStateChanged(state: State.Switch?) {
        super.onStateChanged(state)
        // The selected index follows the reported power; a null state or power selects off.
        selectedIndexState.set(if (state?.power == true) 1 else 0)
    }

    private fun showPowerToast(msgId: Int) {
        ErrorToaster.showStringResource(msgId)
    }

    private fun onPowerError(e: Throwable) {
        ErrorToaster.showError(e)
    }

    override val isDefaultEnabled: Boolean
        get() = busy
}
