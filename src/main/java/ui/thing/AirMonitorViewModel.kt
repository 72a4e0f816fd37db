/*
 * Builds the air monitor card's display values from each state update. Temperature and humidity
 * become chips. Fine-dust readings go either to the air quality panel fields or to the sensor
 * warning list, depending on whether the thing supports the reported quality index. CO2, VOCs and
 * odor readings always go to the warning list when the thing supports them.
 */
package ui.thing

import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import app.state.airQualityStateRes
import com.kakao.i.home.data.entity.Thing
import com.kakao.i.home.data.valueobject.State
import delegate.StateDelegate
import sensor.status.SensorAttribute

class AirMonitorViewModel(override val thing: Thing.AirMonitor, override val stateDelegate: StateDelegate) :
    BaseThingCardViewModel<Thing.AirMonitor, State.AirMonitor>(thing, stateDelegate) {

    val airQualitySupported = ObservableBoolean(false)
    val qualityText = ObservableField<String>()
    val pm10 = ObservableField<Double>()
    val pm25 = ObservableField<Double>()
    val warnings = ObservableField<List<SensorAttribute>>()

    /**
     * Adds a chip only when the state carries the value and the thing supports that sensor. A null
     * state gives an empty list.
     */
    override fun getChips(state: State.AirMonitor?): List<SensorAttribute> {
        val ret = ArrayList<SensorAttribute>()
        if (state == null) return ret
        state.currentTemperature?.let {
            if (thing.isTemperatureSupported()) {
                ret.add(SensorAttribute.CurrentTemperature(it))
            }
        }
        state.currentHumidity?.let {
            if (thing.isHumiditySupported()) {
                ret.add(SensorAttribute.CurrentHumidity(it))
            }
        }
        return ret
    }

    override fun onStateChanged(state: State.AirMonitor?) {
        super.onStateChanged(state)

        // PM values go to the air quality panel when its index is supported, otherwise to the sensor list.
        airQualitySupported.set(thing.isAirQualityIndexSupported(state?.qualityIndex))
        state?.apply {
            this.takeIf { airQualitySupported.get() }?.apply {
                qualityIndex?.let { qualityText.set(resources.getString(it.airQualityStateRes())) }
                // The explicit receiver is needed because inside apply a bare pm10 names the
                // state's reading, not this field.
                this@AirMonitorViewModel.pm10.set(pm10.takeIf { thing.isPm10Supported })
                pm25.set(pm2_5.takeIf { thing.isPm2_5Supported })
            }
        }

        // Example: with the index supported, pm10 = 35 and co2 = 800, the panel gets 35 and
        // warnings holds only Co2(800).
        val sensors = ArrayList<SensorAttribute>()
        state?.apply {
            // This is the opposite branch of the panel block above, so each PM reading lands in
            // exactly one place.
            this.takeUnless { airQualitySupported.get() }?.apply {
                pm10?.takeIf { thing.isPm10Supported }
                    ?.let { SensorAttribute.Pm10(it) }?.also { sensors.add(it) }
                pm2_5?.takeIf { thing.isPm2_5Supported }
                    ?.let { SensorAttribute.Pm2_5(it) }?.also { sensors.add(it) }
            }
            co2?.takeIf { thing.isCo2Supported }
                ?.let { SensorAttribute.Co2(it) }?.also { sensors.add(it) }
            vocs?.takeIf { thing.isVocsSupported }
                ?.let { SensorAttribute.Vocs(it) }?.also { sensors.add(it) }
            odor?.takeIf { thing.isOdorSupported }
                ?.let { SensorAttribute.Odor(it) }?.also { sensors.add(it) }
        }

        // A new list replaces the old one on every update, and it is empty when the state is null.
        warnings.set(sensors)
    }
}
