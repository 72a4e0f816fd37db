package ui.boiler

import app.device.base.ThingCardObservable

interface BoilerTemperatureControl: ThingCardObservable,
    TemperatureControl, HeaterToggleControl {

    fun setDefaultTemperature() {
        // Falls back to the first listed value, and returns when the list is empty.
        val temperature = temperature ?: temperatureList?.firstOrNull() ?: return
        setTemperature(temperature, true)
    }
}
