package ui.thing

import com.kakao.i.home.data.entity.Thing
import com.kakao.i.home.data.valueobject.State
import delegate.StateDelegate
import sensor.status.SensorAttribute

/**
 * Read-only card of an alpha sensor.
 */
class AlphaSensorViewModel(thing: Thing.AlphaSensor, stateDelegate: StateDelegate) :
    BaseThingCardViewModel<Thing.AlphaSensor, State.AlphaSensor>(thing, stateDelegate) {

    /** Its brightness and temperature, those it reports. */
    override fun getChips(state: State.AlphaSensor?): List<SensorAttribute> = listOfNotNull(
        state?.br?.let { SensorAttribute.Br(it) }, state?.currentTemperature?.let { SensorAttribute.CurrentTemperature(it) })
}
