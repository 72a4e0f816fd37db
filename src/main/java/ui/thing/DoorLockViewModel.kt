/*
 * Backs a door lock card. It exposes observable fields for data binding and sends unlock and
 * safe-mode commands through cycleService, each with an optimistic copy of the current state. It
 * also derives status chips from that state. subscribe seeds the safe-mode flag and attaches the
 * safety-lock binding. After that, onStateChanged refreshes the toggle and visibility flags on
 * each state update. A command is skipped whenever stateRef holds no state.
 */
package ui.thing

import android.graphics.drawable.Drawable
import android.view.View
import androidx.databinding.ObservableField
import app.device.base.CardMenuItem
import app.device.base.ThingViewModel
import delegate.StateDelegate
import io.reactivex.subjects.PublishSubject
import app.thing.control.SafetyLockControl
import com.kakao.i.home.R
import com.kakao.i.home.data.entity.Thing
import com.kakao.i.home.data.valueobject.State
import com.kakao.i.home.data.valueobject.StateName
import sensor.status.SensorAttribute

class DoorLockViewModel(
    override val thing: Thing.DoorLock,
    override val stateDelegate: StateDelegate
) : ThingViewModel<Thing.DoorLock, State.DoorLock>(thing, stateDelegate), SafetyLockControl {

    private val lockIcon = ObservableField<Drawable?>()
    private val unlockIcon = ObservableField<Drawable?>()
    private val unlockEnabled = ObservableField<Boolean?>()
    private val safeModeEnabled = ObservableField(false)
    private val safeModeVisible = ObservableField<Boolean>()
    private val actionSubject = PublishSubject.create<Boolean>()

    override fun getSafetyLockSubject(): PublishSubject<Boolean> = actionSubject

    override fun getBackgroundDrawable(): ObservableField<Drawable?> = lockIcon

    override fun getThumbDrawable(): ObservableField<Drawable?> = unlockIcon

    override fun getSafetyLock(): ObservableField<Boolean?> = unlockEnabled

    fun getSafeModeEnabled(): ObservableField<Boolean> = safeModeEnabled

    fun getSafeModeVisible(): ObservableField<Boolean> = safeModeVisible

    override fun subscribe() {
        super.subscribe()
        // Prefers the freshest thing from thingState for the capability check, and falls back to
        // the one passed to the constructor.
        getSafeModeEnabled().set(thingState.get()?.isSafeModeSupported() ?: thing.isSafeModeSupported())
        // The disposable from bindSafetyLock is registered through addDisposables with the view
        // model's other subscriptions.
        addDisposables(bindSafetyLock())
    }

    override fun bindAction(v: View, action: CardMenuItem) {
        super.bindAction(v, action)

        // The card action opens the lock.
        val state = stateRef.get() ?: return
        // Only locked changes in the optimistic state, and StateName.Locked names the field being
        // submitted.
        val newState = state.copy(locked = false)
        submitStates(cycleService.setLocked(thing, false), newState, listOf(StateName.Locked))
    }

    override fun getActionLabel(action: CardMenuItem): String = resources.getString(R.string.button_doorlock_open)

    override fun getChips(state: State.DoorLock?) = mutableListOf<SensorAttribute>().apply {
        state?.let {
            val thing = thingState.get() ?: thing
            if (thing.isShowUnlockState()) {
                // A null safeMode counts as off: locked true with safeMode null gives DoorClose,
                // while locked false or null gives DoorOpen.
                if (state.locked == true && state.safeMode == true) {
                    add(SensorAttribute.SafetyLock)
                } else if (state.locked == true && state.safeMode != true) {
                    add(SensorAttribute.DoorClose())
                } else {
                    add(SensorAttribute.DoorOpen())
                }
            }
            if (thing.isShowBatteryState()) {
                state.batteryLevel?.let {
                    // A null batteryLevel adds no battery chip, and a null state leaves the whole
                    // list empty.
                    add(SensorAttribute.BatteryLevel(it.toInt()))
                }
            }
        }
    }

    override fun applySafetyLock(locked: Boolean) {
        val state = stateRef.get() ?: return
        // The safety lock toggle maps to safeMode only, and locked keeps its current value.
        val newState = state.copy(safeMode = locked)
        submitState(cycleService.setSafeMode(thing, locked), newState, StateName.SafeMode)
    }

    override val isDefaultEnabled: Boolean get() = getSafeModeEnabled().get() ?: false

    override fun setSafetyLocked(value: Boolean) = setToggleState(value)

    /**
     * A missing state reads as not safety locked.
     */
    override fun isSafetyLocked(): Boolean = stateRef.get()?.safeMode == true

    override fun onStateChanged(state: State.DoorLock?) {
        super.onStateChanged(state)
        val thing = thingState.get() ?: thing
        setSafetyLocked(state?.safeMode == true)
        getAlarmVisible().set(thing.isUnlockControllable())
        // With a null state both null checks pass, so the info row shows whenever unlocking is
        // controllable. An explicit unlock or active safe mode hides it.
        getInfoVisible().set(thing.isUnlockControllable() && state?.locked != false && state?.safeMode != true)
        // Safe mode is offered only when it is supported and the lock reports locked exactly true.
        getSafeModeVisible().set(thing.isSafeModeSupported() && state?.locked == true)
    }

    override fun copyWithLocked(before: State.DoorLock, locked: Boolean): State.DoorLock = before.copy(
        locked = locked
    )
}
