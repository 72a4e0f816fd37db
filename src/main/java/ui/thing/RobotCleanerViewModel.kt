/*
 * View model for a robot cleaner, where the power toggle maps onto a cleaning mode and state: on
 * means Auto with Cleaning, and off means Stop with Pause. The stored reachability is combined
 * with the current cleaning state before it is passed to the base class, so a cleaner that is
 * online but in an uncontrollable state still reports an error. onStateChanged shows a locked
 * cleaner as powered, then refreshes the reachability, the start or pause label, and the
 * cleaningActive and notCleaning flags.
 */
package ui.thing

import androidx.databinding.ObservableBoolean
import app.device.base.PowerThingViewModel
import delegate.StateDelegate
import com.kakao.i.home.R
import com.kakao.i.home.data.entity.Thing
import com.kakao.i.home.data.valueobject.Reachable
import com.kakao.i.home.data.valueobject.State
import com.kakao.i.home.data.valueobject.StateName
import com.kakao.i.home.data.valueobject.attribute.CleaningMode
import com.kakao.i.home.data.valueobject.attribute.CleaningState
import sensor.status.SensorAttribute

class RobotCleanerViewModel(
    t: Thing.RobotCleaner,
    stateDelegate: StateDelegate
) : PowerThingViewModel<Thing.RobotCleaner, State.RobotCleaner>(t, stateDelegate) {

    override val thing: Thing.RobotCleaner = t
    override val stateDelegate: StateDelegate = stateDelegate
    private var reachable = Reachable.NORMAL
    val cleaningActive = ObservableBoolean(false)
    val notCleaning = ObservableBoolean(true)

    /**
     * let is used without ?. so it runs even with no state. A non-normal stored reachability or an
     * Unreachable state gives ERROR_NETWORK. Otherwise a null or uncontrollable state gives
     * ERROR_UNAVAILABLE_STATE, and only a controllable state passes the stored value through.
     */
    private fun updateReachable() {
        stateRef.get()?.cleaningState.let {
            super.onReachableChanged(
                if (reachable.isNormal && it != CleaningState.Unreachable) {
                    if (it?.isControllable != true) Reachable.ERROR_UNAVAILABLE_STATE else reachable
                } else {
                    Reachable.ERROR_NETWORK
                }
            )
        }
    }

    /**
     * Power is sent to the device as a cleaning-mode command: Auto when turning on, Stop when
     * turning off.
     */
    override fun applyToggleState(po: Boolean) {
        stateRef.get()?.let {
            val newState = copyWithPower(it, po)
            // copyWithPower always sets cleaningMode, so it is non-null here.
            val command = cycleService.setCleaningMode(thing, newState.cleaningMode!!)
            submitState(command, newState, StateName.CleaningMode)
        }
    }

    /**
     * The value is stored first so that updateReachable can recombine it with the cleaning state,
     * now and on each later state change.
     */
    override fun onReachableChanged(reachable: Reachable) {
        this.reachable = reachable
        updateReachable()
    }

    /**
     * Sends the cleaner home only while it is Cleaning, Idle or Pause; in any other state, or with
     * no state, nothing is sent.
     */
    fun goHome() {
        stateRef.get()?.takeIf { isCleaningActive() }?.let {
            val newState = it.copy(cleaningState = CleaningState.Homing)
            val command = cycleService.setCleaningState(thing, CleaningState.Homing)
            submitState(command, newState, StateName.CleaningState)
        }
    }

    override fun onStateChanged(cleaner: State.RobotCleaner?) {
        // While locked, a state is shown as powered, which sets it to Auto and Cleaning. The label
        // still reads start in that case, because the pause label also requires the cleaner to be
        // unlocked.
        val ns = if (isLocked() && cleaner != null) copyWithPower(cleaner, true) else cleaner
        super.onStateChanged(ns)
        updateReachable()
        if (!isLocked() && ns?.power == true) {
            observeLabel().set(resources.getString(R.string.robot_cleaner_pause))
        } else {
            observeLabel().set(resources.getString(R.string.robot_cleaner_start))
        }
        cleaningActive.set(isCleaningActive())
        notCleaning.set(!isLocked())
    }

    /**
     * Reads the cleaning state from stateRef and returns at most one chip; a null state, or one
     * with no mapping, gives an empty list.
     */
    override fun getChips(s: State.RobotCleaner?): List<SensorAttribute> {
        val actions = mutableListOf<SensorAttribute>()
        val state = stateRef.get()?.cleaningState
        when (state) {
            CleaningState.Cleaning -> actions.add(SensorAttribute.RobotCleaning)
            CleaningState.Idle, CleaningState.Pause -> actions.add(SensorAttribute.Waiting)
            CleaningState.Homing -> actions.add(SensorAttribute.RobotHoming)
            CleaningState.Charging, CleaningState.Reserve -> actions.add(SensorAttribute.RobotCharging)
            else -> Unit
        }
        return actions
    }

    override fun copyWithPower(before: State.RobotCleaner, power: Boolean) = if (power) {
        before.copy(cleaningMode = CleaningMode.Auto, cleaningState = CleaningState.Cleaning)
    } else {
        before.copy(cleaningMode = CleaningMode.Stop, cleaningState = CleaningState.Pause)
    }

    /**
     * A null state counts as not active.
     */
    private fun isCleaningActive() = stateRef.get()?.cleaningState.let { state ->
        state == CleaningState.Cleaning || state == CleaningState.Idle || state == CleaningState.Pause
    }
}
