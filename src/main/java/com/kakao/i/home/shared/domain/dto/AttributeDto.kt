/*
 * Converts device attribute payloads into the `Attribute` models the app works with. Each nested
 * data class holds the raw, nullable fields of one attribute and builds its model in `toModel()`.
 * Shared defaults (value ranges, choice lists and the "rw"/"r" mutability strings) live in the
 * companion object and are passed into the field DTOs' `toModel` calls. A field read with `?.`
 * stays null when absent. A field routed through `orDefault()` always reaches `toModel`, so the
 * model gets a value built with the defaults passed at that call.
 */
package com.kakao.i.home.shared.domain.dto

import com.kakao.i.home.data.valueobject.Attribute
import com.kakao.i.home.data.valueobject.attribute.DeviceMode
import com.kakao.i.home.data.valueobject.attribute.AirQualityIndex
import com.kakao.i.home.data.valueobject.attribute.BoilerMode
import com.kakao.i.home.data.valueobject.attribute.OpenCloseAction
import com.kakao.i.home.data.valueobject.attribute.ToggleItem
import java.math.BigDecimal

/**
 * Each subclass overrides `toModel()` with an expression body, so its inferred return type is the
 * specific `Attribute` subtype. Only callers holding the base type see `Any`.
 */
sealed class AttributeDto {
    companion object {
        private const val MUTABILITY_READ_WRITE = "rw"
        private const val MUTABILITY_READ_ONLY = "r"

        /**
         * `IntRange` bounds are inclusive, so `first` is 18 and `last` is 30 when these are split
         * into min and max arguments below.
         */
        private val DEFAULT_TEMPERATURE_RANGE = IntRange(18, 30)
        private val DEFAULT_BOILER_TEMPERATURE_RANGE = IntRange(0, 90)
        private val DEFAULT_HUMIDITY_RANGE = IntRange(10, 80)

        private val DEFAULT_POWER_LEVEL_RANGE = IntRange(0, 100)
        private val DEFAULT_BATTERY_LEVEL_RANGE = IntRange(0, 100)
        private val DEFAULT_BRIGHTNESS_RANGE = IntRange(0, 100)

        /**
         * The choice list given to the air quality index. It is used only when that index goes
         * through `orDefault()`.
         */
        private val DEFAULT_AIR_QUALITY_INDICES = listOf(
            AirQualityIndex.Good,
            AirQualityIndex.Moderate,
            AirQualityIndex.Unhealthy,
            AirQualityIndex.VeryUnhealthy
        )

        private val DEFAULT_BOILER_MODES = listOf(BoilerMode.Room, BoilerMode.Floor)
        private val DEFAULT_OPEN_CLOSE_RANGE = IntRange(0, 100)
    }

    abstract fun toModel(): Any

    /**
     * Each power field gets its own mapper: one for the single value, a string-based one for the
     * list. The name list is converted without a mapper.
     */
    data class PowerDto(
        val power: AvailabilityDto? = null,
        val powerList: ListAvailabilityDto? = null,
        val powerNameList: MutabilityDto? = null
    ) : AttributeDto() {
        override fun toModel() = Attribute.Power(
            power = power?.toModel(mapper = PowerIdentity),
            powerList = powerList?.toModel(mapper = PowerStringIdentity),
            powerNameList = powerNameList?.toModel()
        )
    }

    data class AirFlowDto(
        val fanSpeed: AvailabilityDto? = null,
        val fanSpeedType: AvailabilityDto? = null
    ) : AttributeDto() {
        override fun toModel() = Attribute.AirFlow(
            fanSpeed = fanSpeed?.toModel(mapper = AirFlowFanSpeedParser),
            fanSpeedType = fanSpeedType?.toModel(mapper = AirFlowFanSpeedTypeParser)
        )
    }

    /**
     * The primary constructor gives no defaults, unlike most siblings.
     */
    data class AirQualityDto(
        val qualityIndex: AvailabilityDto?,
        val co2: RangeLimitDto?,
        val odor: RangeLimitDto?,
        val pm10: RangeLimitDto?,
        val vocs: RangeLimitDto?,
        val pm2_5: RangeLimitDto?,
        val pm1_0: RangeLimitDto?
    ) : AttributeDto() {
        /**
         * Supplies a no-argument way to build the DTO, with every field null.
         */
        constructor() : this(null, null, null, null, null, null, null)

        /**
         * Only `qualityIndex` is routed through `orDefault()`. It gets the four default indices
         * and read-only mutability, and each raw value is cast to `Any` before
         * `AirQualityIndex.from`. The pollutant fields use `?.`, so an absent one stays null.
         */
        override fun toModel() = Attribute.AirQuality(
            qualityIndex = qualityIndex.orDefault()
                .toModel(DEFAULT_AIR_QUALITY_INDICES, defaultMutability = MUTABILITY_READ_ONLY) {
                    AirQualityIndex.from(it as Any)
                },
            co2 = co2?.toModel<Int>(),
            odor = odor?.toModel<Int>(),
            pm10 = pm10?.toModel<Int>(),
            vocs = vocs?.toModel<Int>(),
            pm2_5 = pm2_5?.toModel<Int>(),
            pm1_0 = pm1_0?.toModel<Int>()
        )
    }

    data class TemperatureDto(
        val currentTemperature: RangeLimitDto? = null
    ) : AttributeDto() {
        override fun toModel() = Attribute.Temperature(
            currentTemperature = currentTemperature?.toModel<Int>()
        )
    }

    /**
     * The three setpoints are treated differently. `targetSetpoint` always yields a model, falling
     * back to 18..30. The cooling and heating setpoints stay null when absent, and when present
     * are converted with a null range.
     */
    data class TemperatureSetpointDto(
        val targetSetpoint: RangeAvailabilityDto? = null,
        val coolingTargetSetpoint: RangeAvailabilityDto? = null,
        val heatingTargetSetpoint: RangeAvailabilityDto? = null
    ) : AttributeDto() {
        override fun toModel() = Attribute.TemperatureSetpoint(
            targetSetpoint = targetSetpoint.toDefaultModel(DEFAULT_TEMPERATURE_RANGE),
            coolingTargetSetpoint = coolingTargetSetpoint?.toDefaultModel(null),
            heatingTargetSetpoint = heatingTargetSetpoint?.toDefaultModel(null)
        )

        /**
         * Passes the same range for both range parameters of `toModel`. With
         * `DEFAULT_TEMPERATURE_RANGE` that is 18..30 twice.
         */
        private fun RangeAvailabilityDto?.toDefaultModel(
            defaultRange: IntRange?
        ) = orDefault().toModel(defaultRange, defaultRange, mapper = TemperatureSetpointDefaultMapper)
    }

    data class AirConditionerDto(
        val mode: AvailabilityDto? = null
    ) : AttributeDto() {
        /**
         * The mode is only converted when present. Each raw value is cast to `Any` before
         * `DeviceMode.from`.
         */
        override fun toModel() = Attribute.AirConditionerAttribute(
            mode = mode?.toModel { DeviceMode.from(it as Any) }
        )
    }

    data class ColorTemperatureDto(
        val colorTemperature: RangeLimitDto? = null
    ) : AttributeDto() {
        /**
         * Always produces a model. The min and max come from the bounds of
         * `Attribute.DEFAULT_COLOR_TEMPERATURE_RANGE`.
         */
        override fun toModel() = Attribute.ColorTemperature(
            colorTemperature = colorTemperature.orDefault().toModel<Int>(
                Attribute.DEFAULT_COLOR_TEMPERATURE_RANGE.first,
                Attribute.DEFAULT_COLOR_TEMPERATURE_RANGE.last
            )
        )
    }

    data class OpenCloseDto(
        val openness: RangeLimitDto? = null,
        val state: AvailabilityDto? = null,
        val stepEnabled: BooleanAvailabilityDto? = null
    ) : AttributeDto() {
        /**
         * `openness` always yields a model with 0 and 100 as bounds and read-write mutability.
         * `state` and `stepEnabled` stay null when absent.
         */
        override fun toModel() = Attribute.OpenClose(
            openness = openness.orDefault().toModel<Int>(
                DEFAULT_OPEN_CLOSE_RANGE.first,
                DEFAULT_OPEN_CLOSE_RANGE.last,
                MUTABILITY_READ_WRITE
            ),
            state = state?.toModel { OpenCloseAction.from(it as Any) },
            stepEnabled = stepEnabled?.toModel()
        )
    }

    /**
     * Always produces a model, with 0 and 100 as the default bounds.
     */
    data class PowerLevelDto(
        val powerLevel: RangeLimitDto? = null
    ) : AttributeDto() {
        override fun toModel() = Attribute.PowerLevel(
            powerLevel = powerLevel.orDefault().toModel<Int>(
                DEFAULT_POWER_LEVEL_RANGE.first,
                DEFAULT_POWER_LEVEL_RANGE.last
            )
        )
    }

    data class LockDto(
        val locked: BooleanAvailabilityDto? = null,
        val safeMode: BooleanAvailabilityDto? = null
    ) : AttributeDto() {
        /**
         * Both fields receive `listOf(true, false)` as the first argument of `toModel`. Either
         * field stays null when absent.
         */
        override fun toModel() = Attribute.Lock(
            locked = locked?.toModel(listOf(true, false)),
            safeMode = safeMode?.toModel(listOf(true, false))
        )
    }

    data class DeviceModeDto(
        val mode: AvailabilityDto? = null,
        val modeList: ListAvailabilityDto? = null
    ) : AttributeDto() {
        override fun toModel() = Attribute.DeviceModeAttribute(
            mode = mode?.toModel(mapper = DeviceModeParser),
            modeList = modeList?.toModel(mapper = DeviceModeStringParser)
        )
    }

    data class DeviceStatusDto(
        val batteryLevel: RangeLimitDto? = null
    ) : AttributeDto() {
        /**
         * Unlike brightness or power level, the battery level uses `?.`. The 0..100 bounds are
         * passed only when the field is present, and an absent one stays null.
         */
        override fun toModel() = Attribute.DeviceStatus(
            batteryLevel = batteryLevel?.toModel<Int>(
                DEFAULT_BATTERY_LEVEL_RANGE.first,
                DEFAULT_BATTERY_LEVEL_RANGE.last
            )
        )
    }

    data class HumidityDto(
        val currentHumidity: RangeLimitDto? = null
    ) : AttributeDto() {
        /**
         * No default bounds are given, and an absent humidity stays null.
         */
        override fun toModel() = Attribute.Humidity(
            currentHumidity = currentHumidity?.toModel<Int>()
        )
    }

    data class HumiditySetpointRangeDto(
        val lowerHumiditySetpoint: RangeLimitDto? = null,
        val upperHumiditySetpoint: RangeLimitDto? = null
    ) : AttributeDto() {
        override fun toModel() = Attribute.HumiditySetpointRange(
            lowerHumiditySetpoint = lowerHumiditySetpoint.humidityRangeOf(),
            upperHumiditySetpoint = upperHumiditySetpoint.humidityRangeOf()
        )

        /**
         * Bounds are built as `BigDecimal` from the integers 10 and 80, and mutability defaults to
         * read-only. Both lower and upper setpoints share these same defaults.
         */
        private fun RangeLimitDto?.humidityRangeOf() = orDefault().toModel<BigDecimal>(
            BigDecimal(DEFAULT_HUMIDITY_RANGE.first),
            BigDecimal(DEFAULT_HUMIDITY_RANGE.last),
            MUTABILITY_READ_ONLY
        )
    }

    /**
     * Both setpoints always yield a model, unlike the boiler setpoints below.
     */
    data class TemperatureSetpointRangeDto(
        val lowerSetpoint: RangeAvailabilityDto? = null,
        val upperSetpoint: RangeAvailabilityDto? = null
    ) : AttributeDto() {
        override fun toModel() = Attribute.TemperatureSetpointRange(
            lowerSetpoint = lowerSetpoint.temperatureRangeOf(),
            upperSetpoint = upperSetpoint.temperatureRangeOf()
        )

        /**
         * Uses 18..30 for both range parameters and read-write mutability, with
         * `TemperatureRangeOfMapper` converting the values.
         */
        private fun RangeAvailabilityDto?.temperatureRangeOf() = orDefault().toModel(
            DEFAULT_TEMPERATURE_RANGE,
            DEFAULT_TEMPERATURE_RANGE,
            MUTABILITY_READ_WRITE,
            TemperatureRangeOfMapper
        )
    }

    /**
     * Always produces a model, with 0 and 100 as the default bounds.
     */
    data class BrightnessDto(
        val brightness: RangeLimitDto? = null
    ) : AttributeDto() {
        override fun toModel() = Attribute.Brightness(
            brightness = brightness.orDefault().toModel<Int>(
                DEFAULT_BRIGHTNESS_RANGE.first,
                DEFAULT_BRIGHTNESS_RANGE.last
            )
        )
    }

    data class BoilerTemperatureDto(
        val boilerSetpointRoom: RangeAvailabilityDto? = null,
        val boilerSetpointFloor: RangeAvailabilityDto? = null,
        val boilerSetpointWater: RangeAvailabilityDto? = null
    ) : AttributeDto() {
        /**
         * Each of the room, floor and water setpoints uses the 0..90 range for both range
         * parameters, with read-write mutability.
         */
        override fun toModel() = Attribute.BoilerTemperatureSetpoint(
            boilerSetpointRoom = boilerSetpointRoom.temperatureRangeOf(),
            boilerSetpointFloor = boilerSetpointFloor.temperatureRangeOf(),
            boilerSetpointWater = boilerSetpointWater.temperatureRangeOf()
        )

        // Unlike the other setpoints, a missing boiler setpoint stays null
        private fun RangeAvailabilityDto?.temperatureRangeOf() = this?.toModel(
            DEFAULT_BOILER_TEMPERATURE_RANGE,
            DEFAULT_BOILER_TEMPERATURE_RANGE,
            MUTABILITY_READ_WRITE,
            BoilerTemperatureRangeConverter
        )
    }

    /**
     * `boilerMode` has no default value, so it must be supplied when constructing, though it may
     * be null.
     */
    data class BoilerDto(
        val boilerMode: AvailabilityDto?
    ) : AttributeDto() {
        /**
         * Always produces a model. Room and Floor are the default modes, and each raw value is
         * cast to `Any` before `BoilerMode.from`.
         */
        override fun toModel() = Attribute.Boiler(
            boilerMode = boilerMode.orDefault().toModel(DEFAULT_BOILER_MODES) { BoilerMode.from(it as Any) }
        )
    }

    data class RemoteControlStatusDto(
        val status: BooleanAvailabilityDto? = null
    ) : AttributeDto() {
        /**
         * The status stays null when absent and is converted without a choice list.
         */
        override fun toModel() = Attribute.RemoteControlState(
            status = status?.toModel()
        )
    }

    data class OperatingCycleDto(
        val currentCycle: AvailabilityDto? = null
    ) : AttributeDto() {
        /**
         * The current cycle is reduced to its `toString()` text, with no parsing.
         */
        override fun toModel() = Attribute.OperatingCycle(
            currentCycle = currentCycle?.toModel { it.toString() }
        )
    }

    data class OperatingStateDto(
        val state: AvailabilityDto? = null,
        val jobState: AvailabilityDto? = null,
        val completionTime: TimeFormatDto? = null
    ) : AttributeDto() {
        /**
         * `state` and `jobState` use separate mappers. `completionTime` is converted on its own
         * and stays null when absent.
         */
        override fun toModel() = Attribute.OperatingState(
            state = state?.toModel(mapper = RunStateMapper),
            jobState = jobState?.toModel(mapper = JobStateMapper),
            completionTime = completionTime?.toModel()
        )
    }

    /**
     * `windfreePower` is typed `Any?`, so only its presence matters. Any non-null value, even
     * false, adds `WindfreePower`. Null gives an empty list.
     */
    data class ToggleItemsDto(
        val windfreePower: Any? = null
    ) : AttributeDto() {
        override fun toModel() = Attribute.ToggleItems(
            items = listOfNotNull(
                windfreePower?.let { ToggleItem.WindfreePower }
            )
        )
    }

    data class DeviceFilterDto(
        val filterUsage: RangeLimitDto? = null
    ) : AttributeDto() {
        /**
         * Read as `Int` with no default bounds. An absent value stays null.
         */
        override fun toModel() = Attribute.FilterUsageAttribute(
            filterUsage = filterUsage?.toModel<Int>()
        )
    }

    data class UtilityUsageDto(
        val electricityUsage: RangeLimitDto? = null,
        val electricityUsageList: ListRangeLimitDto? = null
    ) : AttributeDto() {
        /**
         * The single usage is read as `Double`, unlike the `Int` readings elsewhere. The list form
         * is converted without a type argument.
         */
        override fun toModel() = Attribute.UtilityUsage(
            electricityUsage = electricityUsage?.toModel<Double>(),
            electricityUsageList = electricityUsageList?.toModel()
        )
    }

    data class LimitationDto(
        val limitPoint: RangeLimitDto? = null,
        val limitPointList: ListRangeLimitDto? = null,
        val limitPointUnit: AvailabilityDto? = null
    ) : AttributeDto() {
        /**
         * The limit point is read as `Int`. The unit is reduced to its `toString()` text. Each of
         * the three fields stays null when absent.
         */
        override fun toModel() = Attribute.Limitation(
            limitPoint = limitPoint?.toModel<Int>(),
            limitPointList = limitPointList?.toModel(),
            limitPointUnit = limitPointUnit?.toModel { it.toString() }
        )
    }
}
