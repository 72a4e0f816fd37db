/*
 * Backs a dryer card. Reachability is kept in reachable2 and applied through updateReachable
 * before each base state update, and run states map to status chips. A stop request waits for the
 * user to confirm a cancel dialog, while other run states go straight to the base handler.
 */
package ui.thing

import android.view.View
import app.common.ui.ProfileDialogs
import app.device.base.OperatingThingViewModel
import delegate.StateDelegate
import app.thing.control.ReachableControl
import com.kakao.i.home.R
import com.kakao.i.home.data.entity.Thing
import com.kakao.i.home.data.valueobject.Reachable
import com.kakao.i.home.data.valueobject.State
import com.kakao.i.home.data.valueobject.attribute.RunState
import sensor.status.SensorAttribute

class DryerViewModel(
    override val thing: Thing.Dryer,
    override val stateDelegate: StateDelegate
) : OperatingThingViewModel<Thing.Dryer, State.Dryer>(thing, stateDelegate), ReachableControl {

    override var reachable2: Reachable = Reachable.NORMAL

    override fun setReachable(reachable: Reachable) {
        reachable2 = reachable
    }

    override fun onReachableChanged(reachable: Reachable) {
        // updateReachable runs first with the current state. The base then receives whatever
        // observeReachable holds, or the incoming value if that is null.
        updateReachable(reachable, stateRef.get())
        super.onReachableChanged(observeReachable().get() ?: reachable)
    }

    override fun getChips(state: State.Dryer?) = mutableListOf<SensorAttribute>().apply {
        // Finished or stopped wins over the run state, so isJobFinish with Run still yields
        // Waiting rather than Drying. A null state yields no chip.
        if (state != null && (state.isJobFinish || state.state == RunState.Stop)) {
            add(SensorAttribute.Waiting)
        } else if (state?.state == RunState.Run) {
            add(SensorAttribute.Drying)
        } else if (state?.state == RunState.Pause) {
            add(SensorAttribute.Pause)
        } else if (state?.state == RunState.Stop) {
            add(SensorAttribute.Waiting)
        }
    }

    override fun onRunStateClick(view: View, value: RunState) {
        if (value == RunState.Stop) {
            // Stopping is only sent after the user confirms the cancel dialog.
            ProfileDialogs.showConfirmDialog(view.context,
                    resources.getString(R.string.title_dialog_dry_cancel),
                    resources.getString(R.string.content_dialog_dry_cancel),
                    { super.onRunStateClick(view, value) },
                    resources.getString(R.string.button_yes),
                    resources.getString(R.string.button_no)
            ).show()
        } else {
            super.onRunStateClick(view, value)
        }
    }

    override fun onStateChanged(state: State.Dryer?) {
        // Uses the last value given to setReachable, and applies it before the base handles the
        // new state.
        updateReachable(reachable2, state)
        super.onStateChanged(state)
    }

    /**
     * Only the run state field changes in the copy.
     */
    override fun copyWithRunState(before: State.Dryer, value: RunState): State.Dryer = before.copy(state = value)

}
