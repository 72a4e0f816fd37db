/*
 * A lock card whose warning is tied to a locked flag and whose only chip says the lock cannot be
 * unlocked.
 */
package ui.thing

import androidx.databinding.ObservableField
import app.device.base.ThingViewModel
import com.kakao.i.home.data.entity.Thing
import com.kakao.i.home.data.valueobject.State
import delegate.StateDelegate
import sensor.status.SensorAttribute

class LockableViewModel(override val thing: Thing.Lockable, override val stateDelegate: StateDelegate)
    : ThingViewModel<Thing.Lockable, State.Lockable>(thing, stateDelegate) {

    /**
     * This starts true, so the warning shows before any state arrives.
     */
    private val lockedState = ObservableField<Boolean>(true)

    override fun getWarningVisible(): ObservableField<Boolean> = lockedState

    override val isDefaultEnabled = false

    /**
     * Locked is passed positionally, as the first argument of State.Lockable.copy.
     */
    override fun copyWithLocked(before: State.Lockable, locked: Boolean) = before.copy(locked)

    /**
     * This ignores the state and always returns that single chip.
     */
    override fun getChips(state: State.Lockable?) = mutableListOf(SensorAttribute.LockCannotBeUnlocked)
}
