/*
 * A plain on/off light card that only supplies the power copy and starts disabled.
 */
package ui.thing

import app.device.base.PowerThingViewModel
import com.kakao.i.home.data.entity.Thing
import com.kakao.i.home.data.valueobject.State
import delegate.StateDelegate

class LightViewModel(override val thing: Thing.Light, override val stateDelegate: StateDelegate) :
    PowerThingViewModel<Thing.Light, State.Light>(thing, stateDelegate) {
    override val isDefaultEnabled = false

    /**
     * Power is passed positionally, as the first constructor argument of State.Light.
     */
    override fun copyWithPower(before: State.Light, power: Boolean) = before.copy(power)
}
