package ui.boiler

import app.device.base.ThingCardObservable

interface BoilerControl: ThingCardObservable,
    RoomTemperatureControl, HeaterToggleControl {

    fun applyDefaultRoomTemperature() {
        // Falls back to the first listed value, and returns when the list is empty.
        val roomTemperature = roomTemperature ?: roomTemperatureList?.firstOrNull() ?: return
        setRoomTemperatureWithFlag(roomTemperature, true)
    }
}
