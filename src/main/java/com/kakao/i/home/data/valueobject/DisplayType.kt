/*
 * Enumerates device display kinds and maps raw name strings onto them, falling back to Undefined
 * for unknown or null names.
 */
package com.kakao.i.home.data.valueobject

enum class DisplayType {
    AlphaSensor,
    FloorHeater,
    Boiler,
    RinnaiBoiler,
    AcciioAirConditioner,
    AirConditioner,
    FCU,
    ElectricFan,
    AirPurifier,
    Humidifier,
    ColorLightDimmer,
    LightDimmer,
    Light,
    Switch,
    VirtualRelayedSwitch,
    GroupSwitch,
    DoorLock,
    Blind,
    Curtain,
    PowerOutlet,
    Button,
    RobotCleaner,
    AirVentilator,
    GasValve,
    Induction,
    ElevatorCaller,
    Washer,
    Dryer,
    DishWasher,
    SteamCloset,
    AirMonitor,
    TemperatureHumidityMonitor,
    WaterPurifier,
    ContactSensor,
    MotionSensor,
    GasSensor,
    Sensor,
    OxygenConcentrator,
    Undefined
    ;

    companion object {
        /**
         * Follows declaration order minus Undefined, so reordering the entries above reorders this
         * list.
         */
        val THING_ORDER: List<DisplayType> = values().filter { it != Undefined }

        /**
         * Not derived from the enum, so a newly added kind counts as schedulable unless it is
         * listed here.
         */
        val NON_SCHEDULABLE_THING = listOf(
            DoorLock, AlphaSensor, Washer, Dryer, DishWasher, SteamCloset, AirMonitor, TemperatureHumidityMonitor, WaterPurifier, ContactSensor, MotionSensor, GasSensor,
        )

        /**
         * Built once from each entry's exact name, so lookup is case-sensitive: "Light" gives
         * Light, "light" gives Undefined.
         */
        private val KEY_MAP = values().map {
            it.name to it
        }.toMap()

        /**
         * A null key misses the map and also yields Undefined.
         */
        operator fun get(name: String?) = KEY_MAP[name] ?: Undefined
    }
}
