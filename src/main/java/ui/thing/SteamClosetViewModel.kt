/*
 * Runs a steam-closet card on top of OperatingThingViewModel. It follows the same reachability
 * pattern as the dishwasher card: reachable2 keeps the last value from setReachable for state
 * changes, while onReachableChanged uses the current stateRef and then the observed reachability.
 * A stop click opens a cancel dialog before the base handler runs; other run states go straight
 * through. The chips show cleaning, pause or waiting according to the run state.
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

class SteamClosetViewModel(
    t: Thing.SteamCloset,
    public override val stateDelegate: StateDelegate
) : OperatingThingViewModel<Thing.SteamCloset, State.SteamCloset>(t, stateDelegate), ReachableControl {

    override val thing: Thing.SteamCloset = t

    /**
     * Stays NORMAL until setReachable is called.
     */
    override var reachable2: Reachable = Reachable.NORMAL

    override fun setReachable(reachable: Reachable) {
        reachable2 = reachable
    }

    override fun onStateChanged(state: State.SteamCloset?) {
        // The stored reachability is paired with the new state, because the state carries none.
        updateReachable(reachable2, state)
        super.onStateChanged(state)
    }

    override fun onReachableChanged(reachable: Reachable) {
        updateReachable(reachable, stateRef.get())
        // If no reachability is observed, the argument is passed on instead.
        super.onReachableChanged(observeReachable().get() ?: reachable)
    }

    override fun getChips(state: State.SteamCloset?): List<SensorAttribute> {
        return  mutableListOf<SensorAttribute>().apply {
            if (null != state) {
                // Any other run-state value leaves the chip list empty.
                when (state.state) {
                    RunState.Run -> add(SensorAttribute.ClothesCleaning)
                    RunState.Pause -> add(SensorAttribute.Pause)
                    RunState.Stop -> add(SensorAttribute.Waiting)
                    else -> {}
                }

            }
        }
    }

    override fun copyWithRunState(before: State.SteamCloset, value: RunState): State.SteamCloset {
        // Only the run state is replaced; all other fields are copied.
        return before.copy(state = value)
    }

    override fun onRunStateClick(view: View, value: RunState) {
        if (value == RunState.Stop) {
            // Stopping a running cycle needs confirmation first
            ProfileDialogs.create(
                context = view.context,
                title = resources.getString(R.string.title_dialog_clothes_cleaning_cancel),
                content = resources.getString(R.string.content_dialog_clothes_cleaning_cancel),
                onClickListener = { super.onRunStateClick(view, value) },
                okButtonText = resources.getString(R.string.button_yes),
                cancelButtonText = resources.getString(R.string.button_no)
            ).show()
        } else {
            // Non-stop run states skip the confirmation dialog.
            super.onRunStateClick(view, value)
        }
    }
}
