package ui.thing

import app.device.base.PowerThingViewModel
import com.kakao.i.home.data.entity.Thing
import com.kakao.i.home.data.valueobject.State
import delegate.StateDelegate

/**
 * Card of an air ventilator: power toggle.
 */
class AirVentilatorViewModel(thing: Thing.AirVentilator, stateDelegate: StateDelegate) :
    PowerThingViewModel<Thing.AirVentilator, State.AirVentilator>(thing, stateDelegate) {

    override fun copyWithPower(before: State.AirVentilator, power: Boolean) = before.copy(power = power)
}
