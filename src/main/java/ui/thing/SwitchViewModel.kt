/*
 * Runs a power-switch card on top of PowerThingViewModel. It has isDefaultEnabled fixed at false
 * and builds power changes by copying the switch state.
 */
package ui.thing

import app.device.base.PowerThingViewModel
import delegate.StateDelegate
import com.kakao.i.home.data.entity.Thing
import com.kakao.i.home.data.valueobject.State

class SwitchViewModel(
    t: Thing.Switch,
    override val stateDelegate: StateDelegate
) : PowerThingViewModel<Thing.Switch, State.Switch>(t, stateDelegate) {

    override val isDefaultEnabled: Boolean = false

    override val thing: Thing.Switch = t

    override fun copyWithPower(before: State.Switch, power: Boolean): State.Switch {
        // The value is passed by position, so it goes to the first constructor parameter of
        // State.Switch.
        return before.copy(power)
    }
}
