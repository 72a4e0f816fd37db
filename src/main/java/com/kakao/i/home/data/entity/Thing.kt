package com.kakao.i.home.data.entity

import com.kakao.i.home.data.valueobject.Attribute
import com.kakao.i.home.data.valueobject.Capability
import com.kakao.i.home.data.valueobject.DisplayType
import com.kakao.i.home.data.valueobject.Reachable
import com.kakao.i.home.data.valueobject.State
import com.kakao.i.home.data.valueobject.StateName
import com.kakao.i.home.data.valueobject.attribute.BoilerMode
import com.kakao.i.home.data.valueobject.attribute.ColorModeValue
import com.kakao.i.home.data.valueobject.attribute.DeviceMode
import com.kakao.i.home.data.valueobject.attribute.FanSpeed
import com.kakao.i.home.data.valueobject.attribute.FanSpeedType
import com.kakao.i.home.data.valueobject.attribute.RunState
import com.kakao.i.home.data.valueobject.attribute.ToggleItem

import java.math.BigDecimal

sealed class Thing(
    open val displayType: DisplayType
) {
    abstract fun evict(): Thing
    abstract val id: Long
    abstract val name: String
    abstract val roomId: Long?
    abstract val homeId: Long?
    abstract val passcodeSet: Boolean?
    abstract val reportedState: State
    abstract val desiredState: State
    abstract val reachable: Reachable
    abstract val capabilities: List<Capability>

    var extensionService: IdName? = null
    open var parentId: Long? = null
    open var properties: Map<String, Any>? = null
    open var relayedBy: Relayer? = null
    var supportReport: Boolean? = null

    private fun supportedRunState(): List<RunState>? = findAttribute<Attribute.OperatingState>()?.run {
        state?.supported
    }

    fun deviceModes(): Attribute.Availability<DeviceMode>? = findAttribute<Attribute.DeviceModeAttribute>()?.mode

    /**
     * Steps to the next entry in supportedFanSpeed() order. For a list of three speeds, index 1
     * gives index 2, and index 2 gives null. A null or unlisted speed also gives null.
     */
    fun higherFanSpeed(fanSpeed: FanSpeed?): FanSpeed? {
        fanSpeed ?: return null
        return supportedFanSpeed().run {
            val current = indexOf(fanSpeed)
            if (current == -1) {
                return null
            }
            if (lastIndex == current) {
                null
            } else {
                get(current + 1)
            }
        }
    }

    /**
     * Adds one and keeps the result only within the reported maximum. With max 5, power 4 gives 5
     * and power 5 gives null. With no PowerLevel attribute or no max, it always gives null.
     */
    fun higherPowerLevel(
        power: Int?
    ): Int? = when (power) {
        null -> null
        else -> (power + 1).run {
            val max = supportedPowerLevel()?.max
            when {
                max == null -> null
                this <= max -> this
                else -> null
            }
        }
    }

    /**
     * Null and any other mode give false.
     */
    fun isColorModeSupported(colorModeValue: ColorModeValue?) = when (colorModeValue) {
        ColorModeValue.Color -> isColorRgbSupported()
        ColorModeValue.ColorTemperature -> isColorTemperatureSupported()
        else -> false
    }

    fun isSupportedBoilerMode(boilerMode: BoilerMode?): Boolean {
        if (boilerMode == null) return false

        // False when there is no Boiler attribute or no supported list.
        return findAttribute<Attribute.Boiler>()?.run {
            this.boilerMode?.supported?.contains(boilerMode)
        } ?: false
    }

    fun isSupportedSpeed(fanSpeed: FanSpeed?): Boolean {
        fanSpeed ?: return false
        return supportedFanSpeed().contains(fanSpeed)
    }

    fun lowerFanSpeed(fanSpeed: FanSpeed?): FanSpeed? {
        fanSpeed ?: return null
        return supportedFanSpeed().run {
            indexOf(fanSpeed).run {
                // The `return null` here leaves lowerFanSpeed itself, not just the `run` block, so
                // a speed missing from the list yields null. Index 0 also gives null.
                when (if (this == -1) return null else this) {
                    0 -> null
                    else -> get(this - 1)
                }
            }
        }
    }

    /**
     * Mirror of higherPowerLevel. With min 1, power 2 gives 1 and power 1 gives null.
     */
    fun lowerPowerLevel(
        power: Int?
    ): Int? = when (power) {
        null -> null
        else -> (power - 1).run {
            val min = supportedPowerLevel()?.min
            when {
                min == null -> null
                this >= min -> this
                else -> null
            }
        }
    }

    /**
     * Lowest is taken as the first entry, the same order the higher and lower steps use.
     */
    fun lowestFanSpeed() = supportedFanSpeed().firstOrNull()

    fun supportedBoilerFloorTemperatureRange(): Attribute.Availability<BigDecimal>? =
        findAttribute<Attribute.BoilerTemperatureSetpoint>()?.run {
            boilerSetpointFloor
        }

    fun supportedBoilerRoomTemperatureRange(): Attribute.Availability<BigDecimal>? =
        findAttribute<Attribute.BoilerTemperatureSetpoint>()?.run {
            boilerSetpointRoom
        }

    fun supportedBoilerWaterTemperatureRange(): Attribute.Availability<BigDecimal>? =
        findAttribute<Attribute.BoilerTemperatureSetpoint>()?.run {
            boilerSetpointWater
        }

    fun supportedBrightnessRange(): Attribute.RangeLimit<Int>? = findAttribute<Attribute.Brightness>()?.run {
        brightness
    }

    // Falls back to the default speed list of the first supported speed type when none are reported.
    open fun supportedFanSpeed(): List<FanSpeed> {
        val airFlow = findAttribute<Attribute.AirFlow>()
        // When no type is reported, the type is Type1. An empty speed list falls back just like a
        // missing one, so this never returns an empty list from the attribute.
        val type = airFlow?.fanSpeedType?.supported?.firstOrNull() ?: FanSpeedType.Type1
        return airFlow?.fanSpeed?.supported?.takeIf { it.isNotEmpty() } ?: FanSpeed.listOf(type)
    }

    fun supportedHumidityRange(): Attribute.RangeLimit<BigDecimal>? =
        findAttribute<Attribute.HumiditySetpointRange>()?.run {
            lowerHumiditySetpoint
        }

    fun supportedPowerLevel(): Attribute.RangeLimit<Int>? = findAttribute<Attribute.PowerLevel>()?.run {
        powerLevel
    }

    fun supportedTemperatureRange(): Attribute.Availability<BigDecimal>? =
        findAttribute<Attribute.TemperatureSetpointRange>()?.run {
            lowerSetpoint
        }

    fun supportedTemperatureTargetSetpoint(): Attribute.Availability<BigDecimal>? =
        findAttribute<Attribute.TemperatureSetpoint>()?.run {
            targetSetpoint
        }

    fun supportedToggleItems(): List<ToggleItem>? =
        findAttribute<Attribute.ToggleItems>()?.run { items }

    open val childThings: List<Thing> = emptyList()
    open val localAuthRequired: List<StateName> = emptyList()
    /**
     * Read once on first access, after construction, so a subclass override of localAuthRequired
     * is seen. Later changes are not seen.
     */
    val isLocalAuthRequired by lazy { localAuthRequired.isNotEmpty() }
    /**
     * Cached on first access, so a later reassignment of properties does not change it. A
     * non-String value gives null.
     */
    val iconType by lazy { properties?.get("iconType") as? String }

    inline fun <reified A : Attribute> hasAttribute(): Boolean = findAttribute<A>() != null

    inline fun <reified C : Capability> hasCapability(): Boolean = findCapability<C>() != null

    fun hasHigherPowerLevel(power: Int?): Boolean = higherPowerLevel(power) != null

    fun hasLowerPowerLevel(power: Int?): Boolean = lowerPowerLevel(power) != null

    fun isAirFlowSupported() = findCapability<Capability.AirFlow>() != null

    fun isColorRgbSupported() = findCapability<Capability.ColorRGB>() != null

    fun isColorTemperatureSupported() = findCapability<Capability.ColorTemperature>() != null

    // Attribute of the first capability whose attribute is of type A.
    inline fun <reified A : Attribute> findAttribute(): A? =
        capabilities.find { it.attribute is A }?.attribute as? A

    /**
     * Returns the first match in capabilities order.
     */
    inline fun <reified C : Capability> findCapability(): C? =
        capabilities.find { it is C } as? C
}
