/*
 * Runs a temperature and humidity monitor card whose chips show the current temperature and
 * humidity. A reading appears only when the state carries it and the thing reports support for it.
 * A null state gives an empty list.
 */
package ui.thing

import delegate.StateDelegate
import com.kakao.i.home.data.entity.Thing
import com.kakao.i.home.data.valueobject.State
import sensor.status.SensorAttribute

class TemperatureHumidityViewModel(
    t: Thing.TemperatureHumidityMonitor,
    override val stateDelegate: StateDelegate
) : BaseThingCardViewModel<Thing.TemperatureHumidityMonitor, State.TemperatureHumidityMonitor>(t, stateDelegate) {

    override val thing: Thing.TemperatureHumidityMonitor = t

    override fun getChips(state: State.TemperatureHumidityMonitor?): List<SensorAttribute> {
        return if (state != null) {
            mutableListOf<SensorAttribute>().apply {
                // Example: a temperature of 22 on a thing without temperature support adds no
                // chip. Humidity follows the same rule on the next line.
                if (state.currentTemperature != null && thing.isTemperatureSupported()) add(SensorAttribute.CurrentTemperature(state.currentTemperature!!))
                if (state.currentHumidity != null && thing.isHumiditySupported()) add(SensorAttribute.CurrentHumidity(state.currentHumidity!!))
            }
        } else {
            listOf()
        }
    }
}
