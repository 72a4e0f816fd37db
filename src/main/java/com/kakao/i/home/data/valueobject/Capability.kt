/*
 * Models a device capability as a closed set of data classes, each pairing a capability name with
 * an optional attribute type specific to that kind. The base class exposes the attribute as an
 * open property that each subclass overrides, so callers can read name and attribute generically
 * or match on the subclass to get the narrowed attribute type. Because the hierarchy is sealed, an
 * exhaustive when over Capability must cover every subclass, and adding one affects all such
 * expressions.
 */
package com.kakao.i.home.data.valueobject

/**
 * The attribute defaults to null; Undefined, RobotCleaner, ColorRGB and ColorMode do not override
 * it, so it stays null for them. Every other subclass overrides it, and reading attribute then
 * returns the subclass's own value regardless of what reaches this constructor.
 */
sealed class Capability(open val attribute: Attribute? = null) {
    abstract val name: String

    /**
     * Holds only a name and has no attribute.
     */
    data class Undefined(override val name: String): Capability()
    /**
     * Data-class equality compares both name and attribute, so two Power values with the same name
     * but different attributes are unequal.
     */
    data class Power(override val name: String, override val attribute: Attribute.Power?): Capability(attribute)
    data class AirQuality(override val name: String, override val attribute: Attribute.AirQuality?): Capability(attribute)
    data class AirFlow(override val name: String, override val attribute: Attribute.AirFlow?): Capability(attribute)
    data class AirConditioner(override val name: String, override val attribute: Attribute.AirConditionerAttribute?): Capability(attribute)
    data class RobotCleaner(override val name: String): Capability()
    data class Temperature(override val name: String, override val attribute: Attribute.Temperature?): Capability(attribute)
    data class TemperatureSetpoint(override val name: String, override val attribute: Attribute.TemperatureSetpoint?): Capability(attribute)
    /**
     * Passes nothing to the base constructor, but attribute still returns this class's value
     * because the property is overridden.
     */
    data class Brightness(override val name: String, override val attribute: Attribute.Brightness?): Capability()
    data class ColorRGB(override val name: String): Capability()
    data class ColorMode(override val name: String): Capability()
    data class ColorTemperature(override val name: String, override val attribute: Attribute.ColorTemperature?): Capability(attribute)
    data class PowerLevel(override val name: String, override val attribute: Attribute.PowerLevel?): Capability(attribute)
    data class OpenClose(override val name: String, override val attribute: Attribute.OpenClose?): Capability(attribute)
    data class Lock(override val name: String, override val attribute: Attribute.Lock?): Capability(attribute)
    /**
     * Like Brightness, it passes nothing to the base constructor, yet attribute still reads the
     * overridden value.
     */
    data class DeviceMode(override val name: String, override val attribute: Attribute.DeviceModeAttribute?) : Capability()
    data class DeviceStatus(override val name: String, override val attribute: Attribute.DeviceStatus?) : Capability(attribute)
    data class TemperatureSetpointRange(override val name: String, override val attribute: Attribute.TemperatureSetpointRange?) : Capability(attribute)
    data class Humidity(override val name: String, override val attribute: Attribute.Humidity?) : Capability(attribute)
    data class HumiditySetpointRange(override val name: String, override val attribute: Attribute.HumiditySetpointRange?) : Capability(attribute)
    data class BoilerTemperatureSetpoint(override val name: String, override val attribute: Attribute.BoilerTemperatureSetpoint?) : Capability(attribute)
    data class BoilerMode(override val name: String, override val attribute: Attribute.Boiler?) : Capability(attribute)
    data class RemoteControlStatus(override val name: String, override val attribute: Attribute.RemoteControlState?): Capability(attribute)

    /**
     * These three cycle kinds share Attribute.OperatingCycle, so only the subclass tells them
     * apart.
     */
    data class WasherCycle(override val name: String, override val attribute: Attribute.OperatingCycle?) : Capability(attribute)
    data class DryerCycle(override val name: String, override val attribute: Attribute.OperatingCycle?) : Capability(attribute)
    data class SteamClosetCycle(override val name: String, override val attribute: Attribute.OperatingCycle?) : Capability(attribute)

    data class DeviceOperatingState(override val name: String, override val attribute: Attribute.OperatingState?) : Capability(attribute)
    data class ToggleItems(override val name: String, override val attribute: Attribute.ToggleItems?) : Capability(attribute)
    data class DeviceFilter(override val name: String, override val attribute: Attribute.FilterUsageAttribute?) : Capability(attribute)
    data class UtilityUsage(override val name: String, override val attribute: Attribute.UtilityUsage?) : Capability(attribute)
    data class Limitation(override val name: String, override val attribute: Attribute.Limitation?): Capability(attribute)
}
