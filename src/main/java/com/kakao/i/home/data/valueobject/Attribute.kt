/*
 * Describes what a device can do as a sealed family of attribute types, each built from a few
 * shared descriptors: Availability (supported and writable value lists), RangeLimit (min, max,
 * step), ListRangeLimit and TimeFormat, all carrying a mutability string. A descriptor counts as
 * read-only when that string has no 'w'. The companion holds default bounds and helpers that take
 * a nullable Availability, so a missing capability simply yields false. It also counts the steps
 * in an integer RangeLimit.
 */
package com.kakao.i.home.data.valueobject

import com.kakao.i.home.data.valueobject.attribute.AirQualityIndex
import com.kakao.i.home.data.valueobject.attribute.BoilerMode
import com.kakao.i.home.data.valueobject.attribute.DeviceMode
import com.kakao.i.home.data.valueobject.attribute.FanSpeed
import com.kakao.i.home.data.valueobject.attribute.FanSpeedType
import com.kakao.i.home.data.valueobject.attribute.JobState
import com.kakao.i.home.data.valueobject.attribute.OpenCloseAction
import com.kakao.i.home.data.valueobject.attribute.RunState
import com.kakao.i.home.data.valueobject.attribute.ToggleItem

import kotlin.ranges.IntRange

import java.math.BigDecimal

sealed class Attribute {
    /**
     * Subclasses override mutability through their constructors. With the default empty string,
     * isReadOnly is true; "r" is read-only and "rw" is writable.
     */
    open class Mutability(open val mutability: String = "") {
        val isReadOnly: Boolean
            get() = !mutability.contains('w')
    }

    /**
     * supported and writable are separate lists. isWritable checks only writable, so a value can
     * be writable without also appearing in supported.
     */
    data class Availability<T>(
        val supported: List<T>,
        val writable: List<T>,
        override val mutability: String
    ) : Mutability()

    /**
     * Either bound may be null. In that case length() returns null instead of a count.
     */
    data class RangeLimit<T : Comparable<T>>(
        val min: T?,
        val max: T?,
        val step: T?,
        override val mutability: String
    ) : Mutability()

    /**
     * Same idea as RangeLimit, but each bound is a whole list and there is no step.
     */
    data class ListRangeLimit<T : Comparable<T>>(
        val min: List<T>?,
        val max: List<T>?,
        override val mutability: String
    ) : Mutability()

    data class TimeFormat(
        val format: String,
        override val mutability: String
    ) : Mutability()

    /**
     * powerNameList carries only a mutability and no values.
     */
    data class Power(
        val power: Availability<String>? = null,
        val powerList: Availability<List<String>>? = null,
        val powerNameList: Mutability? = null
    ) : Attribute()

    data class AirFlow(
        val fanSpeed: Availability<FanSpeed>? = null,
        val fanSpeedType: Availability<FanSpeedType>? = null
    ) : Attribute()

    /**
     * qualityIndex is the only reading that must be present; every other reading defaults to null.
     */
    data class AirQuality(
        val qualityIndex: Availability<AirQualityIndex>,
        val o2: RangeLimit<Int>? = null,
        val co2: RangeLimit<Int>? = null,
        val odor: RangeLimit<Int>? = null,
        val pm10: RangeLimit<Int>? = null,
        val vocs: RangeLimit<Int>? = null,
        val pm2_5: RangeLimit<Int>? = null,
        val pm1_0: RangeLimit<Int>? = null
    ) : Attribute()

    data class Temperature(val currentTemperature: RangeLimit<Int>? = null) : Attribute()

    data class TemperatureSetpoint(
        val targetSetpoint: Availability<BigDecimal>,
        val coolingTargetSetpoint: Availability<BigDecimal>? = null,
        val heatingTargetSetpoint: Availability<BigDecimal>? = null
    ) : Attribute()

    data class PowerLevel(val powerLevel: RangeLimit<Int>) : Attribute()

    data class AirConditionerAttribute(val mode: Availability<DeviceMode>? = null) : Attribute()

    data class ColorTemperature(val colorTemperature: RangeLimit<Int>) : Attribute()

    data class Brightness(val brightness: RangeLimit<Int>) : Attribute()

    data class OpenClose(
        val openness: RangeLimit<Int>,
        val state: Availability<OpenCloseAction>? = null,
        val stepEnabled: Availability<Boolean>? = null
    ) : Attribute()

    data class Lock(
        val locked: Availability<Boolean>? = null,
        val safeMode: Availability<Boolean>? = null
    ) : Attribute()

    data class DeviceModeAttribute(
        val mode: Availability<DeviceMode>? = null,
        val modeList: Availability<List<DeviceMode>>? = null
    ) : Attribute()

    data class DeviceStatus(val batteryLevel: RangeLimit<Int>? = null) : Attribute()

    data class Humidity(val currentHumidity: RangeLimit<Int>? = null) : Attribute()

    data class HumiditySetpointRange(
        val lowerHumiditySetpoint: RangeLimit<BigDecimal>,
        val upperHumiditySetpoint: RangeLimit<BigDecimal>
    ) : Attribute()

    data class TemperatureSetpointRange(
        val lowerSetpoint: Availability<BigDecimal>,
        val upperSetpoint: Availability<BigDecimal>
    ) : Attribute()

    data class BoilerTemperatureSetpoint(
        val boilerSetpointRoom: Availability<BigDecimal>? = null,
        val boilerSetpointFloor: Availability<BigDecimal>? = null,
        val boilerSetpointWater: Availability<BigDecimal>? = null
    ) : Attribute()

    data class Boiler(val boilerMode: Availability<BoilerMode>) : Attribute()

    data class RemoteControlState(val status: Availability<Boolean>? = null) : Attribute()

    data class OperatingCycle(val currentCycle: Availability<String>? = null) : Attribute()

    data class OperatingState(
        val state: Availability<RunState>? = null,
        val jobState: Availability<JobState>? = null,
        val completionTime: TimeFormat? = null
    ) : Attribute()

    /**
     * Defaults to an empty list, so items is never null.
     */
    data class ToggleItems(val items: List<ToggleItem> = listOf()) : Attribute()

    data class FilterUsageAttribute(val filterUsage: RangeLimit<Int>? = null) : Attribute()

    data class UtilityUsage(
        val electricityUsage: RangeLimit<Double>? = null,
        val electricityUsageList: ListRangeLimit<Double>? = null
    ) : Attribute()

    data class Limitation(
        val limitPoint: RangeLimit<Int>? = null,
        val limitPointList: ListRangeLimit<Int>? = null,
        val limitPointUnit: Availability<String>? = null
    ) : Attribute()

    companion object {
        // Fallback power level bounds, 0 to 100.
        const val DEFAULT_POWER_LEVEL_MIN = 0
        const val DEFAULT_POWER_LEVEL_MAX = 100
        const val DEFAULT_TIME_FORMAT = "YYYY-MM-DDThh:mm:ssZ"

        // Built from Double literals; these whole numbers convert to BigDecimal exactly.
        val DEFAULT_TEMPERATURE_MIN = BigDecimal(18.0)
        val DEFAULT_TEMPERATURE_MAX = BigDecimal(30.0)
        val DEFAULT_TEMPERATURE_RANGE_MIN = BigDecimal(24.0)
        val DEFAULT_TEMPERATURE_RANGE_MAX = BigDecimal(27.0)
        val DEFAULT_HUMIDITY_RANGE_MIN = BigDecimal(50.0)
        val DEFAULT_HUMIDITY_RANGE_MAX = BigDecimal(75.0)
        // Kept as Double, unlike the BigDecimal range bounds above, so mixing them needs a
        // conversion.
        const val DEFAULT_TEMPERATURE_RANGE_MIN_GAP = 1.0
        const val DEFAULT_HUMIDITY_RANGE_MIN_GAP = 10.0
        // An inclusive range: both 1000 and 10000 are inside it.
        val DEFAULT_COLOR_TEMPERATURE_RANGE = IntRange(1000, 10000)

        // A null receiver gives false. With no value, the result is true if anything is supported
        // at all. For example, supported ["on","off"] gives true for null and for "on", false for
        // "dim", and an empty list gives false for null.
        fun <T> Availability<T>?.isSupported(value: T? = null): Boolean {
            return this != null &&
                    (if (value == null) supported.isNotEmpty()
                    else supported.contains(value))
        }

        // The JvmName is required because this function and the extension above compile to the
        // same JVM signature.
        @JvmName("isSupportedOf")
        fun <T> isSupported(availability: Availability<T>?, value: T? = null) =
            availability.isSupported(value)

        // Delegates to the extension below and keeps its checkMutability default of false.
        @JvmName("isWritableOf")
        fun <T> isWritable(availability: Availability<T>?, value: T?, checkMutability: Boolean = false) =
            availability.isWritable(value, checkMutability)

        fun <T> Availability<T>?.isWritable(
            value: T?,
            checkMutability: Boolean = false
        ): Boolean {
            // The read-only check runs only when checkMutability is true. For example, writable
            // [true] with mutability "r" and value true gives true by default and false with
            // checkMutability. A null value passes only if writable itself contains null.
            return this != null && !(checkMutability && isReadOnly) &&
                    writable.contains(value)
        }

        // Number of steps between min and max; a missing or non-positive step counts as 1.
        fun RangeLimit<Int>.length(): Int? {
            // Integer division truncates. For example, min 0, max 100, step 5 gives 20; min 0, max
            // 10, step 3 gives 3; min 0, max 100, step 0 falls back to a step of 1 and gives 100.
            return if (max != null && min != null)
                (max - min) / (step?.takeIf { it > 0 } ?: 1)
            else
                null
        }
    }
}
