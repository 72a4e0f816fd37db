package ui.boiler

import app.device.base.ThingCardObservable

interface BoilerControl: ThingCardObservable,
    RoomTemperatureControl, HeaterToggleControl {

    fun applyDefaultRoomTemperature() {
        // Falls back to the first listed value, and an empty list makes first() throw.
        val roomTemperature = roomTemperature ?: roomTemperatureList?.first() ?: return
        setRoomTemperatureWithFlag(roomTemperature, true)
    }
}
