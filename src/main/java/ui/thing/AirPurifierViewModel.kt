package ui.thing

import app.device.base.PowerThingViewModel
import com.kakao.i.home.data.entity.Thing
import com.kakao.i.home.data.valueobject.State
import delegate.StateDelegate

/**
 * Card of an air purifier: power toggle and air quality.
 */
class AirPurifierViewModel(thing: Thing.AirPurifier, stateDelegate: StateDelegate) :
    PowerThingViewModel<Thing.AirPurifier, State.AirPurifier>(thing, stateDelegate) {

    override fun copyWithPower(before: State.AirPurifier, power: Boolean) = before.copy(power = power)
}
