package ui.boiler

import app.device.base.ThingCardObservable

interface BoilerTemperatureControl: ThingCardObservable,
    TemperatureControl, HeaterToggleControl {

    fun setDefaultTemperature() {
        // Falls back to the first listed value, and an empty list makes first() throw.
        val temperature = temperature ?: temperatureList?.first() ?: return
        setTemperature(temperature, true)
    }
}
