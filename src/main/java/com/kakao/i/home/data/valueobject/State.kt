/*
 * Models the last-known state of home devices and shared facilities as a sealed hierarchy, so a
 * `when` over State can be exhaustive. Small capability interfaces give common read-only views,
 * such as on/off, temperature, locking, openness, run state and utility usage, and several add
 * derived flags that turn unknown (null) values into defaults. Each subclass lists the readings
 * that count as sensor data through sensorValues, which decides isSensorEnabled and the base
 * hashCode and toString. The usage classes map raw CurrentUsage fields into BaseCommonUsage, which
 * lazily derives decimal figures, a comparison with the neighbour average and a fixed 12-entry
 * monthly history. MaintenanceFee picks the most recent bill whose fee is not negative.
 */
package com.kakao.i.home.data.valueobject

import com.kakao.i.home.data.util.TimeUtil
import com.kakao.i.home.data.valueobject.attribute.AirQualityIndex
import com.kakao.i.home.data.valueobject.attribute.BoilerMode
import com.kakao.i.home.data.valueobject.attribute.CleaningMode
import com.kakao.i.home.data.valueobject.attribute.CleaningState
import com.kakao.i.home.data.valueobject.attribute.ColorModeValue
import com.kakao.i.home.data.valueobject.attribute.DeviceMode
import com.kakao.i.home.data.valueobject.attribute.ElevatorCallDirection
import com.kakao.i.home.data.valueobject.attribute.FanSpeed
import com.kakao.i.home.data.valueobject.attribute.JobState
import com.kakao.i.home.data.valueobject.attribute.OpenCloseAction
import com.kakao.i.home.data.valueobject.attribute.PowerValue
import com.kakao.i.home.data.valueobject.attribute.PushButtonAction
import com.kakao.i.home.data.valueobject.attribute.RunState
import com.kakao.i.home.data.valueobject.attribute.ToggleItem
import com.kakao.i.home.data.valueobject.attribute.acciioair.AcciioAirAutoOperationMode
import com.kakao.i.home.data.valueobject.attribute.acciioair.AcciioAirPower
import com.kakao.i.home.data.valueobject.talnezo.CurrentUsage
import com.kakao.i.home.data.valueobject.talnezo.NeighborUsageCompared
import com.kakao.i.home.data.valueobject.talnezo.ParcelLocation
import com.kakao.i.home.data.valueobject.talnezo.ParkingLocation
import com.kakao.i.home.data.valueobject.talnezo.UsageDateRange
import com.kakao.i.home.data.valueobject.talnezo.emptyUsage

import java.math.BigDecimal
import kotlin.math.abs
import org.threeten.bp.LocalDate
import org.threeten.bp.temporal.ChronoUnit

/**
 * All subclasses are nested here and expose only vals; Lock.lock is the one operation that yields
 * a changed state, and both of its implementations return a copy rather than altering the
 * receiver.
 */
sealed class State {

    /**
     * Subclasses override this to list their sensor readings. With the default empty list,
     * isSensorEnabled is false unless a subclass overrides it.
     */
    protected open fun sensorValues(): List<Any?> = emptyList()

    // True when at least one sensor value is present.
    open val isSensorEnabled: Boolean
        get() = sensorValues().any { it != null }

    /**
     * These overrides are not final, so data subclasses generate their own hashCode and toString;
     * the two here take effect only for the objects None and GroupSwitch, whose hash is that of an
     * empty list, 1.
     */
    override fun hashCode(): Int = sensorValues().hashCode()

    /**
     * Simple class name followed by the sensor list, e.g. "None[]" for None.
     */
    override fun toString(): String = "${javaClass.simpleName}${sensorValues()}"

    /**
     * Device with no known state; it has no sensor values, so isSensorEnabled is false.
     */
    object None : State()

    /**
     * Air purifier state; power and fanSpeed fill the Power and Fan views, and the particulate and
     * odor readings are carried alongside.
     */
    data class AirPurifier(
        override val power: Boolean?,
        override val fanSpeed: FanSpeed?,
        val mode: DeviceMode? = null,
        val pm10: Double? = null,
        val pm2_5: Double? = null,
        val odor: Double? = null,
        val qualityIndex: AirQualityIndex? = null
    ) : State(), Power, Fan {

        /**
         * True when no mode is reported or the mode is in MODE_SPEED_CONTROLLABLE; e.g. Manual
         * gives true, and any mode outside the set gives false.
         */
        fun isSpeedControllable(): Boolean =
            mode == null || mode in MODE_SPEED_CONTROLLABLE

        companion object {
            /**
             * Modes in which the fan speed is adjustable; read by isSpeedControllable.
             */
            val MODE_SPEED_CONTROLLABLE = setOf(DeviceMode.Manual, DeviceMode.Bypass)
        }

        /**
         * Only qualityIndex counts, so a purifier that reports pm10, pm2_5 or odor but no
         * qualityIndex still has isSensorEnabled false.
         */
        override fun sensorValues(): List<Any?> = listOf(qualityIndex)
    }

    /**
     * Shared on/off view; power() reads an unknown (null) power as false. RobotCleaner overrides
     * power(), and RinnaiBoilerState and AcciioAirState derive power from other fields.
     */
    interface Power {
        val power: Boolean?

        fun power() = power ?: false
    }

    interface Brightness {
        val brightness: Int?
    }

    /**
     * targetSetpointInt drops the fraction through BigDecimal's int conversion, so 23.5 becomes
     * 23, and it stays null when no setpoint is known.
     */
    interface Temperature {
        val currentTemperature: BigDecimal?
        val targetSetpoint: BigDecimal?
        val targetSetpointInt: Int? get() = targetSetpoint?.toInt()
    }

    /**
     * currentTemperature has the same name and type as in Temperature, so a class with both views,
     * such as AcciioAir, fills both with one property.
     */
    interface TemperatureRange {
        val currentTemperature: BigDecimal?
        val lowerSetpoint: BigDecimal?
        val upperSetpoint: BigDecimal?
    }

    interface HumidityRange {
        val currentHumidity: BigDecimal?
        val lowerHumiditySetpoint: BigDecimal?
        val upperHumiditySetpoint: BigDecimal?
    }

    interface Fan {
        val fanSpeed: FanSpeed?
    }

    /**
     * isUnlocked holds only for an explicit false; an unknown (null) lock state counts as neither
     * locked nor unlocked by this test.
     */
    interface Lock {
        val locked: Boolean?
        val isUnlocked get() = locked == false

        fun lock(value: Boolean): State
    }

    interface PowerLevel {
        val powerLevel: Int?
    }

    /**
     * Boiler view with a setpoint and temperature per target and a mode that picks the active
     * setpoint; see Boiler.boilerModeSetpoint.
     */
    interface BoilerState : Power {
        val boilerSetpointFloor: BigDecimal?
        val boilerSetpointRoom: BigDecimal?
        val boilerSetpointWater: BigDecimal?
        val boilerTemperatureRoom: BigDecimal?
        val boilerTemperatureWater: BigDecimal?
        val boilerMode: BoilerMode?
    }

    /**
     * The default power getter looks only at the master switch: true when powerMaster is On, false
     * otherwise (null included), whatever powerHeater and powerWater say. RinnaiBoiler replaces
     * this getter with its own value.
     */
    interface RinnaiBoilerState : Power {
        val powerMaster: PowerValue?
        val powerHeater: PowerValue?
        val powerWater: PowerValue?
        override val power: Boolean? get() = powerMaster == PowerValue.On
        val boilerMode: BoilerMode?

        val boilerSetpointFloor: BigDecimal?
        val boilerSetpointRoom: BigDecimal?
        val boilerSetpointWater: BigDecimal?

        val boilerTemperatureFloor: BigDecimal?
        val boilerTemperatureRoom: BigDecimal?
        val boilerTemperatureWater: BigDecimal?
    }

    interface AcciioAirState : Temperature, TemperatureRange, HumidityRange, Fan, Power {
        val acciioAirPower: AcciioAirPower?
        override val power get() = acciioAirPower != AcciioAirPower.Off
        val acciioAirAutoPowerStatus: PowerValue?
        val acciioAirAutoOperationMode: AcciioAirAutoOperationMode?
        val acciioAirAutoFanSpeed: FanSpeed?
        val acciioAirAutoTargetTemperature: Double?
        val acciioAirAutoComfort: Boolean?
        val mode: DeviceMode?
    }

    /**
     * isRemoteEnable reads an unknown status as disabled.
     */
    interface RemoteControlState {
        val status: Boolean?
        val isRemoteEnable get() = status ?: false
    }

    interface OpenClose {
        val openness: Int?
        val state: OpenCloseAction?
        val stepEnabled: Boolean?
        val isOpen: Boolean get() = (openness ?: 0) > 0
        val isStepEnabled get() = stepEnabled ?: false

    }

    interface OperatingState {
        val completionTime: String?
        val currentCycle: String?
        val jobState: JobState?
        val state: RunState?
        val isJobFinish: Boolean get() = jobState == JobState.Finish
        /**
         * A finished job overrides the run state: once jobState is Finish, isOperate and isRun are
         * both false whatever RunState reports.
         */
        val isOperate: Boolean get() = RunState.isOperate(state) && !isJobFinish
        val isRun: Boolean get() = RunState.isRun(state) && !isJobFinish

    }

    interface LightColorMode {
        val colorMode: ColorModeValue?
        val colorTemperature: Int?
        val color: Int?
    }

    /**
     * Raw detector flags; DetectState combines them into isDetected.
     */
    interface Detector {
        val contactDetect: Boolean?
        val fireDetect: Boolean?
        val gasDetect: Boolean?
        val motionDetect: Boolean?
        val detectTime: String?
    }

    /**
     * Read-only usage view filled by BaseCommonUsage: figures for the current billing cycle, a
     * 12-entry monthly history, and the same current-versus-neighbour comparison for a single day.
     */
    interface CommonUsage {
        val currentUsage: BigDecimal?
        val unit: String?
        val billingCycle: LocalDate

        val dailyUsageDate: LocalDate?
        val monthlyUsageDate: UsageDateRange?
        val usageHistory: List<BigDecimal>
        /**
         * Fractional difference from the neighbour average, e.g. 0.1 for 10% more; null whenever
         * neighborUsageCompared is ERROR.
         */
        val neighborUsageComparedValue: BigDecimal?
        val neighborUsageCompared: NeighborUsageCompared
        val dailyCurrentUsage: BigDecimal?
        val dailyNeighborComparedValue: BigDecimal?
        val dailyNeighborCompared: NeighborUsageCompared
    }

    /**
     * Air-conditioner state; targetSetpoint and mode have no default and must be passed, while the
     * cooling and heating setpoints and options are optional.
     */
    data class AirConditioner(
        override val power: Boolean?,
        override val fanSpeed: FanSpeed?,
        override val currentTemperature: BigDecimal? = null,
        override val targetSetpoint: BigDecimal?,
        val coolingTargetSetpoint: BigDecimal? = null,
        val heatingTargetSetpoint: BigDecimal? = null,
        val mode: DeviceMode?,
        val options: Set<ToggleItem>? = null
    ) : State(), Power, Temperature, Fan {

        /**
         * Only the room temperature counts as a reading; setpoints, mode and options do not.
         */
        override fun sensorValues(): List<Any?> = listOf(currentTemperature)

        companion object {
            // The three mode sets overlap: Cool is in all of them, Dehumidify allows a temperature
            // and wind-free but not a fan speed, and FanOnly allows only a fan speed.
            val MODE_TEMPERATURE_CONTROLLABLE: Set<DeviceMode> = setOf(
                DeviceMode.Auto,
                DeviceMode.SmartCooling,
                DeviceMode.Cool,
                DeviceMode.Heat,
                DeviceMode.Dehumidify,
                DeviceMode.ClearCooling,
                DeviceMode.ClearDehumidify
            )
            val MODE_SPEED_CONTROLLABLE: Set<DeviceMode> = setOf(
                DeviceMode.Cool,
                DeviceMode.Heat,
                DeviceMode.FanOnly,
                DeviceMode.Clear,
                DeviceMode.ClearCooling
            )
            val MODE_WIND_FREE_AVAILABLE: Set<DeviceMode> = setOf(
                DeviceMode.Cool,
                DeviceMode.Clear,
                DeviceMode.Dehumidify,
                DeviceMode.ClearCooling,
                DeviceMode.ClearDehumidify
            )
        }
    }

    data class RobotCleaner(
        override val power: Boolean?,
        val cleaningMode: CleaningMode?,
        val cleaningState: CleaningState?
    ) : State(), Power {

        /**
         * A robot cleaner is always sensor-enabled, even with every field null.
         */
        override val isSensorEnabled: Boolean
            get() = true

        /**
         * Power comes from the cleaning state, not the power field: on only when cleaningState
         * reports isRunning true, and a null state gives false.
         */
        override fun power() = cleaningState?.isRunning == true

    }

    /**
     * Plain on/off devices such as this and Light have no sensor readings, so isSensorEnabled is
     * false.
     */
    data class Switch(
        override val power: Boolean?
    ) : State(), Power

    data class Light(
        override val power: Boolean?
    ) : State(), Power

    data class LightDimmer(
        override val power: Boolean?,
        override val brightness: Int?,
        val mode: DeviceMode? = null
    ) : State(), Power, Brightness

    /**
     * Adds the LightColorMode fields to the dimmer; none of them counts as a sensor reading.
     */
    data class ColorLightDimmer(
        override val power: Boolean?,
        override val brightness: Int?,
        override val color: Int? = null,
        override val colorTemperature: Int? = null,
        override val colorMode: ColorModeValue? = null,
        val mode: DeviceMode? = null
    ) : State(), Power, Brightness, LightColorMode

    data class FloorHeater(
        override val power: Boolean?,
        override val targetSetpoint: BigDecimal?,
        override val currentTemperature: BigDecimal? = null
    ) : State(),
        Power,
        Temperature
    {
        // The current temperature is the only reading; the setpoint is not.
        override fun sensorValues() = listOf(currentTemperature)
    }

    /**
     * Fan devices with power and speed only; no sensor values.
     */
    data class AirVentilator(
        override val power: Boolean?,
        override val fanSpeed: FanSpeed?
    ) : State(),
        Power,
        Fan

    data class ElectricFan(
        override val power: Boolean?,
        override val fanSpeed: FanSpeed?
    ) : State(),
        Power,
        Fan

    // 잠금 장치
    data class Lockable(override val locked: Boolean?) : State(), Lock {
        /**
         * Copy with only locked changed; the receiver keeps its value.
         */
        override fun lock(value: Boolean): State = copy(locked = value)

        /**
         * The lock flag counts as a reading, so a known lock state is enough for isSensorEnabled.
         */
        override fun sensorValues() = listOf(locked)
    }

    /**
     * Holds only the requested direction; no sensor values.
     */
    data class ElevatorCaller(val callDirection: ElevatorCallDirection? = null) : State()

    data class Humidifier(
        override val power: Boolean?,
        val currentHumidity: BigDecimal? = null,
        override val powerLevel: Int?
    ) : State(), Power, PowerLevel {
        /**
         * Humidity is the reading; powerLevel is a control value and is not counted.
         */
        override fun sensorValues() = listOf(currentHumidity)
    }

    data class PowerOutlet(
        override val power: Boolean?,
        val powerList: List<Boolean>? = null,
        val powerNameList: List<String>? = null,
        val electricityUsage: Double? = null,
        val electricityUsageList: List<Double>? = null,
        val limitPoint: Int? = null,
        val limitPointList: List<Int>? = null,
        val limitPointUnit: String? = null,
        val mode: DeviceMode? = null,
        val modeList: List<DeviceMode>? = null,
        val act_pwr: Double? = null,
        val acc_pos_act_pwr: Double? = null
    ) : State(), Power {
        /**
         * Only these three single values count, so a state carrying only the per-outlet lists,
         * limits or modes has isSensorEnabled false.
         */
        override fun sensorValues(): List<Any?> = listOf(electricityUsage, act_pwr, acc_pos_act_pwr)
    }

    /**
     * Carries only the last button action; no sensor values.
     */
    data class PushButton(val pushButton: PushButtonAction? = null) : State()

    data class AlphaSensor(
        val br: Double? = null,
        val currentTemperature: BigDecimal? = null
    ) : State() {
        /**
         * Either br or currentTemperature being present enables the sensor view.
         */
        override fun sensorValues(): List<Any?> = listOf(br, currentTemperature)
    }

    data class DoorLock(
        override val locked: Boolean?,
        val batteryLevel: Int? = null,
        val safeMode: Boolean?
    ) : State(), Lock {
        /**
         * Copy with the new lock flag; batteryLevel and safeMode carry over.
         */
        override fun lock(value: Boolean): State = copy(locked = value)

        /**
         * batteryLevel counts too, so a lock that reports only its battery is still
         * sensor-enabled; safeMode does not count.
         */
        override fun sensorValues(): List<Any?> = listOf(locked, batteryLevel)
    }

    data class Blind(
        override val openness: Int?,
        override val state: OpenCloseAction?,
        override val stepEnabled: Boolean?
    ) : State(), OpenClose {
        /**
         * Always sensor-enabled, even when openness and state are unknown.
         */
        override val isSensorEnabled: Boolean
            get() = true
    }

    data class Curtain(
        override val openness: Int?,
        override val state: OpenCloseAction?,
        override val stepEnabled: Boolean?
    ) : State(), OpenClose {
        /**
         * Same rule as Blind: always sensor-enabled.
         */
        override val isSensorEnabled: Boolean
            get() = true
    }

    // common facility
    data class CommonParking(
        val parkingLocations: List<ParkingLocation>,
    ): State()

    /**
     * Neither the parking nor the parcel state lists sensor values, so both have isSensorEnabled
     * false.
     */
    data class CommonParcel(
        val parcelLocations: List<ParcelLocation>,
    ): State()

    /**
     * A single currentTemperature satisfies both Temperature and TemperatureRange through
     * AcciioAirState.
     */
    data class AcciioAir(
        override val targetSetpoint: BigDecimal?,
        override val lowerSetpoint: BigDecimal?,
        override val upperSetpoint: BigDecimal?,
        override val lowerHumiditySetpoint: BigDecimal?,
        override val upperHumiditySetpoint: BigDecimal?,
        override val fanSpeed: FanSpeed?,
        override val mode: DeviceMode?,
        override val acciioAirPower: AcciioAirPower?,
        override val acciioAirAutoComfort: Boolean?,
        override val acciioAirAutoFanSpeed: FanSpeed?,
        override val acciioAirAutoPowerStatus: PowerValue?,
        override val acciioAirAutoOperationMode: AcciioAirAutoOperationMode?,
        override val acciioAirAutoTargetTemperature: Double?,
        override val currentTemperature: BigDecimal?,
        override val currentHumidity: BigDecimal?
    ) : AcciioAirState, State() {
        /**
         * Current temperature and humidity are the readings; setpoints and the auto settings are
         * not.
         */
        override fun sensorValues(): List<Any?> =
            listOf(currentTemperature, currentHumidity)
    }

    data class DetectState(
        override val contactDetect: Boolean?,
        override val fireDetect: Boolean?,
        override val gasDetect: Boolean?,
        override val motionDetect: Boolean?,
        override val detectTime: String?
    ): Detector, State() {
        // Detected when the contact sensor or any other sensor reports true
        val isDetected: Boolean
            get() = contactDetect == true
                    || listOf(fireDetect, gasDetect, motionDetect).any { it == true }

        /**
         * Always sensor-enabled, whichever flags are set.
         */
        override val isSensorEnabled: Boolean
            get() = true
    }

    /**
     * Subclasses supply raw figures through the protected local properties. Every public value
     * here is lazy: computed on first read, once the subclass is fully built, then cached. Plain
     * initializers would run during base construction, before the subclass's own lazy properties
     * exist.
     */
    abstract class BaseCommonUsage : State(), CommonUsage {

        /**
         * -1.0 in a usage or an average is read as missing by calcNeighborUsageCompared, the same
         * as null.
         */
        protected abstract val localCurrentUsage: Double?
        protected abstract val localCurrentAvgUsage: Double?
        protected abstract val localBillingCycle: String?
        protected abstract val localUsageHistory: List<BigDecimal>?
        protected abstract val localFirstMonthInUsageHistory: String?
        protected abstract val localMonthlyUsageDate: UsageDateRange?

        protected abstract val localDailyCurrentUsage: Double?
        protected abstract val localDailyCurrentAvgUsage: Double?
        protected abstract val localDailyBillingCycle: String?

        override val currentUsage: BigDecimal? by lazy {
            // Kotlin's Double.toBigDecimal goes through the decimal string, so 0.1 becomes exactly
            // 0.1 rather than its binary expansion.
            localCurrentUsage?.toBigDecimal()
        }

        override val billingCycle: LocalDate by lazy {
            // Never null here; handling of a null or malformed localBillingCycle rests with
            // TimeUtil.convertBillingCycle.
            TimeUtil.convertBillingCycle(localBillingCycle)
        }

        override val monthlyUsageDate: UsageDateRange? by lazy {
            localMonthlyUsageDate
        }

        override val neighborUsageComparedValue: BigDecimal? by lazy {
            // Reads neighborUsageCompared first, so missing inputs give null; otherwise the ratio
            // minus one, e.g. 120 against an average of 100 gives 0.2.
            when (neighborUsageCompared) {
                NeighborUsageCompared.ERROR -> null
                else -> calcNeighborUsageComparedValue(
                    currentUsage = localCurrentUsage,
                    neighborAvgValue = localCurrentAvgUsage
                )?.toBigDecimal()
            }
        }

        override val usageHistory: List<BigDecimal> by lazy {
            // Built from the raw billing-cycle string rather than billingCycle, and always holds
            // exactly 12 entries.
            calibrateUsageHistory(localBillingCycle, localFirstMonthInUsageHistory, localUsageHistory)
        }

        override val neighborUsageCompared: NeighborUsageCompared by lazy {
            calcNeighborUsageCompared(
                currentUsage = localCurrentUsage,
                neighborAvgValue = localCurrentAvgUsage
            )
        }

        override val dailyCurrentUsage: BigDecimal? by lazy {
            localDailyCurrentUsage?.toBigDecimal()
        }

        override val dailyUsageDate: LocalDate? by lazy {
            // Null when no daily billing cycle is reported; otherwise parsed by
            // TimeUtil.parseNumericDate.
            localDailyBillingCycle?.let { TimeUtil.parseNumericDate(it) }
        }

        override val dailyNeighborCompared: NeighborUsageCompared by lazy {
            // Daily counterpart of neighborUsageCompared with the same thresholds.
            calcNeighborUsageCompared(
                currentUsage = localDailyCurrentUsage,
                neighborAvgValue = localDailyCurrentAvgUsage
            )
        }

        override val dailyNeighborComparedValue: BigDecimal? by lazy {
            // Null for ERROR, else the daily ratio minus one, as for the monthly value.
            when (dailyNeighborCompared) {
                NeighborUsageCompared.ERROR -> null
                else -> calcNeighborUsageComparedValue(
                    currentUsage = localDailyCurrentUsage,
                    neighborAvgValue = localDailyCurrentAvgUsage
                )?.toBigDecimal()
            }
        }

        private fun calcNeighborUsageCompared(
            currentUsage: Double?,
            neighborAvgValue: Double?
        ): NeighborUsageCompared {
            // A null figure, or one equal to -1.0, is ERROR before any division.
            if (currentUsage == null || neighborAvgValue == null || currentUsage == -1.0 || neighborAvgValue == -1.0) {
                return NeighborUsageCompared.ERROR
            }

            // A null ratio, from a negative current usage or an average of zero or below, also
            // ends as ERROR. E.g. 104 against 100 gives 0.04, SIMILAR; 110 gives 0.1, MORE; 80
            // gives -0.2, LESS.
            return calcNeighborUsageComparedValue(
                currentUsage = currentUsage,
                neighborAvgValue = neighborAvgValue
            )?.run {
                when {
                    abs(this) <= 0.05 -> NeighborUsageCompared.SIMILAR
                    // Reached only when the ratio is beyond ±0.05, so the sign alone splits MORE
                    // from LESS.
                    this >= 0 -> NeighborUsageCompared.MORE
                    else -> NeighborUsageCompared.LESS
                }
            } ?: NeighborUsageCompared.ERROR
        }

        private fun calcNeighborUsageComparedValue(
            currentUsage: Double?,
            neighborAvgValue: Double?
        ): Double? {
            // takeIf lets null through and the next ?.let skips it, so a null input yields null. A
            // negative current usage or an average at or below zero also yields null, which rules
            // out division by zero. A current usage of zero is allowed and gives -1.0.
            return currentUsage.takeIf { it == null || it >= 0 }?.let { cur ->
                neighborAvgValue.takeIf { it == null || it > 0 }?.let { neighbor ->
                    cur / neighbor - 1.0
                }
            }
        }

        // Aligns the history to the 12 months starting a year before the billing cycle,
        // padding with empty usage where data is missing.
        private fun calibrateUsageHistory(
            billingCycle: String?,
            localFirstMonthInUsageHistory: String?,
            usageHistory: List<BigDecimal>?
        ): List<BigDecimal> {
            return when {
                // All three inputs are needed for alignment; if any is null, the else branch
                // returns twelve empty entries.
                localFirstMonthInUsageHistory != null && billingCycle != null && usageHistory != null -> {
                    val baseMonth = TimeUtil.convertBillingCycle(localFirstMonthInUsageHistory)
                    // Start of the 12-month window: one year before the billing cycle.
                    val predictEndOfBaseMonth = TimeUtil.convertBillingCycle(billingCycle).minusMonths(12L)
                    // Whole months from the history's first month to the window start: positive
                    // when the history begins earlier, negative when it begins later.
                    val diff = ChronoUnit.MONTHS.between(
                        baseMonth,
                        predictEndOfBaseMonth
                    ).toInt()

                    val tmp = mutableListOf<BigDecimal>().apply {
                        when {
                            // A history that starts after the window gets |diff| empty entries in
                            // front, e.g. diff -2 puts two before the first reported month.
                            // Otherwise the first diff months fall before the window and are
                            // dropped; drop gives an empty list when diff exceeds the size.
                            diff < 0 -> addAll(List(abs(diff)) {
                                emptyUsage
                            })
                                .also {
                                    addAll(usageHistory)
                                }
                            else -> addAll(usageHistory.drop(diff))
                        }.also {
                            // apply is inline, so this return leaves calibrateUsageHistory with
                            // the first 12 entries; a shorter list is padded at the end. E.g. 13
                            // entries with diff 3 leave 10, which get 2 empties.
                            if (size >= 12) {
                                return take(12)
                            } else {
                                addAll(List(12 - size) { emptyUsage })
                            }
                        }
                    }

                    tmp
                }

                else -> mutableListOf<BigDecimal>().apply {
                    // Twelve emptyUsage entries, so callers always get exactly 12 values.
                    addAll(List(12) {
                        emptyUsage
                    })
                }
            }
        }
    }

    // Electricity usage of a common facility; the local values are derived lazily from the current usages.
    data class CommonElectricityUsage(
        override val unit: String?,
        val electricityCurrentUsage: CurrentUsage?,
        val electricityCurrentAvgUsage: CurrentUsage?,
        override val localMonthlyUsageDate: UsageDateRange?,
        override val localFirstMonthInUsageHistory: String?,
        override val localUsageHistory: List<BigDecimal>?,
        val electricityAvgUsageHistory: List<BigDecimal>?,
        val dailyElectricityCurrentUsage: CurrentUsage?,
        val dailyElectricityCurrentAvgUsage: CurrentUsage?
    ) : BaseCommonUsage() {
        /**
         * Each local value reads one field of the current, average or daily CurrentUsage; a
         * missing CurrentUsage makes it null, which the base treats as missing data.
         */
        override val localBillingCycle by lazy { electricityCurrentUsage?.billingCycle }
        override val localCurrentUsage by lazy { electricityCurrentUsage?.usage }
        override val localCurrentAvgUsage by lazy { electricityCurrentAvgUsage?.usage }
        override val localDailyCurrentUsage by lazy { dailyElectricityCurrentUsage?.usage }
        override val localDailyBillingCycle by lazy { dailyElectricityCurrentUsage?.billingCycle }
        override val localDailyCurrentAvgUsage by lazy { dailyElectricityCurrentAvgUsage?.usage }
    }

    // Holds gas usage values and derives the local usage figures lazily from them.
    data class CommonGasUsage(
        override val unit: String?,
        val gasCurrentUsage: CurrentUsage?,
        val gasCurrentAvgUsage: CurrentUsage?,
        override val localMonthlyUsageDate: UsageDateRange?,
        override val localFirstMonthInUsageHistory: String?,
        override val localUsageHistory: List<BigDecimal>?,
        val gasAvgUsageHistory: List<BigDecimal>?,
        val dailyGasCurrentUsage: CurrentUsage?,
        val dailyGasCurrentAvgUsage: CurrentUsage?,
    ) : BaseCommonUsage() {
        /**
         * Same mapping from the gas usage fields; the billing cycle and current usage come from
         * the same gasCurrentUsage.
         */
        override val localBillingCycle: String? by lazy {
            gasCurrentUsage?.billingCycle
        }

        override val localCurrentUsage: Double? by lazy {
            gasCurrentUsage?.usage
        }

        override val localCurrentAvgUsage: Double? by lazy {
            gasCurrentAvgUsage?.usage
        }

        override val localDailyCurrentUsage: Double? by lazy {
            dailyGasCurrentUsage?.usage
        }

        override val localDailyBillingCycle: String? by lazy {
            dailyGasCurrentUsage?.billingCycle
        }

        override val localDailyCurrentAvgUsage: Double? by lazy {
            dailyGasCurrentAvgUsage?.usage
        }
    }

    // Water usage of the common facilities; the local values are derived lazily from the usage figures.
    data class CommonWaterUsage(
        override val unit: String?,
        // 이번달 수도 사용량/절약량
        val waterCurrentUsage: CurrentUsage?,
        val waterCurrentAvgUsage: CurrentUsage?,
        protected override val localMonthlyUsageDate: UsageDateRange?,

        // 최근 수도사용량
        protected override val localFirstMonthInUsageHistory: String?,
        protected override val localUsageHistory: List<BigDecimal>?,

        // 지난해 우리 동네
        val waterAvgUsageHistory: List<BigDecimal>?,

        val dailyWaterCurrentUsage: CurrentUsage?,
        val dailyWaterCurrentAvgUsage: CurrentUsage?

    ) : BaseCommonUsage() {
        /**
         * Water usage follows the same mapping: cycle and usage from waterCurrentUsage, the
         * average from waterCurrentAvgUsage.
         */
        override val localBillingCycle: String? by lazy {
            waterCurrentUsage?.billingCycle
        }
        override val localCurrentUsage: Double? by lazy {
            waterCurrentUsage?.usage
        }
        override val localCurrentAvgUsage: Double? by lazy {
            waterCurrentAvgUsage?.usage
        }

        override val localDailyCurrentUsage: Double? by lazy {
            dailyWaterCurrentUsage?.usage
        }
        override val localDailyBillingCycle: String? by lazy {
            dailyWaterCurrentUsage?.billingCycle
        }
        override val localDailyCurrentAvgUsage: Double? by lazy {
            dailyWaterCurrentAvgUsage?.usage
        }
    }

    data class CommonHeaterUsage(
        override val unit: String?,
        val heatCurrentUsage: CurrentUsage?,
        val heatCurrentAvgUsage: CurrentUsage?,
        override val localMonthlyUsageDate: UsageDateRange?,
        override val localFirstMonthInUsageHistory: String?,
        override val localUsageHistory: List<BigDecimal>?,
        val heatAvgUsageHistory: List<BigDecimal>?,
        val dailyHeaterCurrentUsage: CurrentUsage?,
        val dailyHeaterCurrentAvgUsage: CurrentUsage?
    ) : BaseCommonUsage() {
        /**
         * Heating usage mapped the same way, with daily values from dailyHeaterCurrentUsage.
         */
        override val localBillingCycle: String? by lazy { heatCurrentUsage?.billingCycle }
        override val localCurrentUsage: Double? by lazy { heatCurrentUsage?.usage }
        override val localCurrentAvgUsage: Double? by lazy { heatCurrentAvgUsage?.usage }
        override val localDailyCurrentUsage: Double? by lazy { dailyHeaterCurrentUsage?.usage }
        override val localDailyBillingCycle: String? by lazy { dailyHeaterCurrentUsage?.billingCycle }
        override val localDailyCurrentAvgUsage: Double? by lazy { dailyHeaterCurrentAvgUsage?.usage }
    }

    data class CommonHotWaterUsage(
        override val unit: String?,
        val hotWaterCurrentUsage: CurrentUsage?,
        val hotWaterCurrentAvgUsage: CurrentUsage?,
        override val localMonthlyUsageDate: UsageDateRange?,
        override val localFirstMonthInUsageHistory: String?,
        override val localUsageHistory: List<BigDecimal>?,
        val hotWaterAvgUsageHistory: List<BigDecimal>?,
        val dailyHotWaterCurrentUsage: CurrentUsage?,
        val dailyHotWaterCurrentAvgUsage: CurrentUsage?
    ) : BaseCommonUsage() {
        /**
         * Hot-water usage mapped the same way as the other usage classes.
         */
        override val localBillingCycle by lazy { hotWaterCurrentUsage?.billingCycle }

        override val localCurrentUsage by lazy { hotWaterCurrentUsage?.usage }

        override val localCurrentAvgUsage by lazy { hotWaterCurrentAvgUsage?.usage }

        override val localDailyCurrentUsage by lazy { dailyHotWaterCurrentUsage?.usage }

        override val localDailyBillingCycle by lazy { dailyHotWaterCurrentUsage?.billingCycle }

        override val localDailyCurrentAvgUsage by lazy { dailyHotWaterCurrentAvgUsage?.usage }
    }

    /**
     * Boiler state with separate setpoints for room, floor and water, and temperatures for room
     * and water.
     */
    data class Boiler(
        override val power: Boolean?,
        override val boilerMode: BoilerMode?,
        override val boilerTemperatureRoom: BigDecimal?,
        override val boilerTemperatureWater: BigDecimal?,
        override val boilerSetpointRoom: BigDecimal?,
        override val boilerSetpointFloor: BigDecimal?,
        override val boilerSetpointWater: BigDecimal?
    ) : State(), BoilerState {

        /**
         * Only room and water temperatures count as readings.
         */
        override fun sensorValues(): List<Any?> = listOf(
            boilerTemperatureRoom,
            boilerTemperatureWater
        )

        // Setpoint that belongs to the current boiler mode
        val boilerModeSetpoint: BigDecimal?
            get() = when (boilerMode) {
                // A null mode, or any mode other than these three, yields null.
                BoilerMode.Room -> boilerSetpointRoom
                BoilerMode.Floor -> boilerSetpointFloor
                BoilerMode.Water -> boilerSetpointWater
                else -> null
            }
    }

    /**
     * Cooling usage; unlike the other usage classes, its average history allows null entries.
     */
    data class CommonCoolingUsage(
        override val unit: String?,
        val coolingCurrentUsage: CurrentUsage?,
        val coolingCurrentAvgUsage: CurrentUsage?,
        override val localMonthlyUsageDate: UsageDateRange?,
        override val localFirstMonthInUsageHistory: String?,
        override val localUsageHistory: List<BigDecimal>?,
        val coolingAvgUsageHistory: List<BigDecimal?>?,
        val dailyCoolingCurrentUsage: CurrentUsage?,
        val dailyCoolingCurrentAvgUsage: CurrentUsage?
    ) : State.BaseCommonUsage() {

        override val localBillingCycle by lazy { coolingCurrentUsage?.billingCycle }
        override val localCurrentUsage by lazy { coolingCurrentUsage?.usage }
        override val localCurrentAvgUsage by lazy { coolingCurrentAvgUsage?.usage }
        override val localDailyCurrentUsage by lazy { dailyCoolingCurrentUsage?.usage }
        override val localDailyBillingCycle by lazy { dailyCoolingCurrentUsage?.billingCycle }
        override val localDailyCurrentAvgUsage by lazy { dailyCoolingCurrentAvgUsage?.usage }

    }

    data class RinnaiBoiler(
        override val boilerMode: BoilerMode?,
        override val powerMaster: PowerValue?,
        override val powerHeater: PowerValue?,
        override val powerWater: PowerValue?,
        override val boilerTemperatureRoom: BigDecimal?,
        override val boilerTemperatureFloor: BigDecimal?,
        override val boilerTemperatureWater: BigDecimal?,
        override val boilerSetpointRoom: BigDecimal?,
        override val boilerSetpointFloor: BigDecimal?,
        override val boilerSetpointWater: BigDecimal?
    ) : State(), RinnaiBoilerState {
        /**
         * Set once at construction from powerMaster. It replaces the RinnaiBoilerState getter, so
         * power follows PowerValue.state rather than the On comparison. A null powerMaster gives
         * null, which power() reads as false.
         */
        override val power: Boolean? = powerMaster?.state



        /**
         * Room and water temperatures are the readings; the floor temperature is not counted.
         */
        override fun sensorValues(): List<Any?> = listOf(boilerTemperatureRoom, boilerTemperatureWater)
    }

    /**
     * Current bill with its breakdown, plus a monthly fee history that starts at
     * maintenanceFirstMonthInFeeHistory and has per-month detail lists.
     */
    data class MaintenanceFee(
            val maintenanceCurrentFee: Bill?,
            val maintenanceCurrentFeeDetail: List<Cost>?,
            val maintenanceNumMonthsInFeeHistory: Int?,
            val maintenanceFirstMonthInFeeHistory: String?,
            val maintenanceFeeHistory: List<BigDecimal>?,
            val detailFeeHistory: List<List<Cost>>?) : State() {
        fun latestValidBill(): Bill? {
            // A current fee of zero or more wins; a null or negative fee falls through to the
            // history.
            maintenanceCurrentFee?.let {
                if (it.fee?.let { it >= BigDecimal.ZERO } == true) {
                    return it
                }
            }

            // Falls back to the most recent non-negative entry of the fee history
            var numMonths: Int? = null
            // Scans from the newest entry backwards. After previous() returns an entry,
            // nextIndex() is that entry's index, so numMonths is the index of the latest
            // non-negative fee. E.g. for [10, 20, -1], -1 is skipped and 20 matches at index 1.
            maintenanceFeeHistory
                    ?.let { it.listIterator(it.size) }
                    ?.let {
                        while (it.hasPrevious()) {
                            // compareTo ignores scale, so 0 and 0.00 both count as non-negative.
                            if (it.previous().compareTo(BigDecimal.ZERO) >= 0) {
                                numMonths = it.nextIndex()
                                break
                            }
                        }
                    }

            // The bill month is the first history month plus the index, e.g. index 1 is the month
            // after the first. A null history, or one with no non-negative entry, gives null. The
            // !! holds because numMonths is set only when the history is non-null.
            return numMonths?.let {
                val period = TimeUtil.convertBillingCycle(maintenanceFirstMonthInFeeHistory).plusMonths(it.toLong())
                Bill(TimeUtil.monthString(period), maintenanceFeeHistory!![it])
            }
        }



        /**
         * fee may be null; latestValidBill skips a current bill without a fee.
         */
        data class Bill(
                val billingCycle: String?,
                val fee: BigDecimal?)

        data class Cost(
                val key: String?,
                val value: String?,
                val upDown: String?)
    }

    /**
     * No sensor values, so isSensorEnabled is false.
     */
    object GroupSwitch : State()

    /**
     * Remote-controllable appliance whose run state is its only reading: a known state enables the
     * sensor view, but status, jobState and the time fields do not.
     */
    data class Washer(
        override val status: Boolean?,
        override val state: RunState?,
        override val jobState: JobState?,
        override val completionTime: String?,
        override val currentCycle: String?
    ) : State(), RemoteControlState, OperatingState {
        override fun sensorValues(): List<Any?> {
            return listOf(
                state
            )
        }
    }

    /**
     * Same shape and sensor rule as Washer.
     */
    data class Dryer(
        override val status: Boolean?,
        override val state: RunState?,
        override val jobState: JobState?,
        override val completionTime: String?,
        override val currentCycle: String?
    ) : State(), RemoteControlState, OperatingState {
        override fun sensorValues(): List<Any?> {
            return listOf(
                state
            )
        }
    }

    /**
     * Same shape and sensor rule as Washer.
     */
    data class DishWasher(
        override val status: Boolean?,
        override val state: RunState?,
        override val jobState: JobState?,
        override val completionTime: String?,
        override val currentCycle: String?
    ) : State(), RemoteControlState, OperatingState {
        override fun sensorValues(): List<Any?> {
            return listOf(
                state
            )
        }
    }

    /**
     * Same shape and sensor rule as Washer.
     */
    data class SteamCloset(
        override val status: Boolean?,
        override val state: RunState?,
        override val jobState: JobState?,
        override val completionTime: String?,
        override val currentCycle: String?
    ) : State(), RemoteControlState, OperatingState {
        override fun sensorValues(): List<Any?> {
            return listOf(
                state
            )
        }
    }

    data class AirMonitor(
        val currentTemperature: BigDecimal? = null,
        val currentHumidity: BigDecimal? = null,
        val co2: Double? = null,
        val vocs: Double? = null,
        val odor: Double? = null,
        val pm2_5: Double? = null,
        val pm10: Double? = null,
        val qualityIndex: AirQualityIndex? = null
    ) : State() {
        /**
         * Only temperature and humidity count; co2, vocs, odor, the particulates or qualityIndex
         * alone leave isSensorEnabled false.
         */
        override fun sensorValues(): List<Any?> {
            return listOf(
                currentTemperature,
                currentHumidity
            )
        }
    }

    data class TemperatureHumidityMonitor(
        val currentTemperature: BigDecimal? = null,
        val currentHumidity: BigDecimal? = null
    ) : State() {
        /**
         * Either temperature or humidity enables the sensor view.
         */
        override fun sensorValues(): List<Any?> = listOf(
            currentTemperature,
            currentHumidity
        )
    }

    data class WaterPurifier(
        val filterUsage: Double? = null,
        val outgoingQuantity: Double? = null,
        val mode: DeviceMode? = null,
        val jobState: JobState? = null,
        val currentTemperature: Double? = null,
        val coldWaterLock: Boolean? = null,
        val hotWaterLock: Boolean? = null
    ) : State() {
        /**
         * Any of mode, temperature, filterUsage or jobState enables the sensor view;
         * outgoingQuantity and the water locks do not.
         */
        override fun sensorValues(): List<Any?> = listOf(
            mode,
            currentTemperature,
            filterUsage,
            jobState
        )
    }

    data class OxygenConcentrator(
        override val power: Boolean?,
        val o2: Double?
    ) : State(), Power {
        /**
         * o2 alone decides isSensorEnabled; power does not count.
         */
        override fun sensorValues(): List<Any?> = listOf(
            o2
        )
    }
}
