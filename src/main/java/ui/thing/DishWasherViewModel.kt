/*
 * Runs a dishwasher card on top of OperatingThingViewModel. reachable2 holds the last reachability
 * given to setReachable and is applied with every state change. onReachableChanged instead applies
 * the new value against the current stateRef, then passes the base class the observed
 * reachability, or the argument when none is observed. A stop click asks for confirmation in a
 * dialog; other run-state clicks go straight to the base handler. The chips show Waiting for a
 * finished or stopped job, and otherwise the run state.
 */
package ui.thing

import android.view.View
import app.common.ui.ProfileDialogs
import app.device.base.OperatingThingViewModel
import app.thing.control.ReachableControl
import delegate.StateDelegate
import com.kakao.i.home.R
import com.kakao.i.home.data.entity.Thing
import com.kakao.i.home.data.valueobject.Reachable
import com.kakao.i.home.data.valueobject.State
import com.kakao.i.home.data.valueobject.attribute.RunState
import sensor.status.SensorAttribute

class DishWasherViewModel(
    t: Thing.DishWasher,
    public override val stateDelegate: StateDelegate
) : OperatingThingViewModel<Thing.DishWasher, State.DishWasher>(t, stateDelegate), ReachableControl {

    override val thing: Thing.DishWasher = t

    /**
     * Stays NORMAL until setReachable is called.
     */
    override var reachable2: Reachable = Reachable.NORMAL

    override fun setReachable(reachable: Reachable) {
        reachable2 = reachable
    }

    override fun onStateChanged(state: State.DishWasher?) {
        // State callbacks carry no reachability, so the stored value is paired with the new state.
        updateReachable(reachable2, state)
        super.onStateChanged(state)
    }

    override fun onReachableChanged(reachable: Reachable) {
        updateReachable(reachable, stateRef.get())
        // The observed reachability, once updated, wins over the raw argument.
        super.onReachableChanged(observeReachable().get() ?: reachable)
    }

    override fun copyWithRunState(before: State.DishWasher, value: RunState): State.DishWasher {
        // Only the state field changes; every other field carries over from before.
        return before.copy(state = value)
    }

    override fun onRunStateClick(view: View, value: RunState) {
        if (value == RunState.Stop) {
            // Stopping a running cycle needs confirmation first
            ProfileDialogs.create(
                context = view.context,
                title = resources.getString(R.string.title_dialog_dish_washing_cancel),
                content = resources.getString(R.string.content_dialog_dish_washing_cancel),
                onClickListener = { super.onRunStateClick(view, value) },
                okButtonText = resources.getString(R.string.button_yes),
                cancelButtonText = resources.getString(R.string.button_no)
            ).show()
        } else {
            // Any other run state goes to the base handler without a dialog.
            super.onRunStateClick(view, value)
        }
    }

    override fun getChips(state: State.DishWasher?): List<SensorAttribute> {
        return mutableListOf<SensorAttribute>().apply {
            if (null != state) {
                // A finished job shows Waiting whatever its run state. Example: isJobFinish true
                // with Run still gives Waiting.
                if (state.isJobFinish || (state.state == RunState.Stop)) {
                    add(SensorAttribute.Waiting)
                } else {
                    // A run state with no case below adds no chip.
                    if (state.state == RunState.Run) {
                        add(SensorAttribute.DishWashing)
                    } else if (state.state == RunState.Pause) {
                        add(SensorAttribute.Pause)
                    } else if (state.state == RunState.Stop) {
                        add(SensorAttribute.Waiting)
                    }
                }
            }
        }
    }
}
