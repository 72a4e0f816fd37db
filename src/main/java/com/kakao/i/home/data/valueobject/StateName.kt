/*
 * Enumerates named state keys, each paired with a string title, and resolves a raw string back to
 * its constant. Lookup compares titles exactly and is case-sensitive, so "Power" finds nothing
 * while "power" finds Power. Several titles differ from their constant names, such as Pm2p5, whose
 * title is "pm2_5".
 */
package com.kakao.i.home.data.valueobject

enum class StateName(val title: String) {
    Power("power"),
    PowerMaster("powerMaster"),
    PowerHeater("powerHeater"),
    PowerWater("powerWater"),

    FanSpeed("fanSpeed"),
    Pm2p5("pm2_5"),
    Pm10("pm10"),
    Odor("odor"),
    Vocs("vocs"),
    CurrentTemperature("currentTemperature"),
    TargetSetpoint("targetSetpoint"),
    CoolingTargetSetpoint("coolingTargetSetpoint"),
    HeatingTargetSetpoint("heatingTargetSetpoint"),
    AcciioAirPower("acciioAirPower"),

    Mode("mode"),
    CleaningMode("cleaningMode"),
    CleaningState("cleaningState"),
    State("state"),

    Brightness("brightness"),
    Color("color"),
    ColorTemperature("colorTemperature"),
    ColorMode("colorMode"),

    Locked("locked"),
    CallDirection("callDirection"),
    CurrentHumidity("currentHumidity"),
    PowerLevel("powerLevel"),
    PushButton("pushButton"),
    BatteryLevel("batteryLevel"),
    Action("action"),
    ElectricityUsage("electricityUsage"),
    QualityIndex("qualityIndex"),
    Openness("openness"),
    SafeMode("safeMode"),
    LowerSetpoint("lowerSetpoint"),
    UpperSetpoint("upperSetpoint"),
    LowerHumiditySetpoint("lowerHumiditySetpoint"),
    UpperHumiditySetpoint("upperHumiditySetpoint"),

    BoilerSetpointWater("boilerSetpointWater"),
    BoilerSetpointRoom("boilerSetpointRoom"),
    BoilerSetpointFloor("boilerSetpointFloor"),
    BoilerMode("boilerMode"),
    LimitPoint("limitPoint");

    companion object {
        /**
         * Scans every constant on each call and returns null when no title matches, so callers
         * must handle an absent result.
         */
        operator fun get(name: String) = values().find { it.title == name }
    }
}
