package com.kakao.i.home.data.valueobject

import com.kakao.i.home.data.valueobject.attribute.AirQualityIndex
import com.kakao.i.home.data.valueobject.attribute.BoilerMode
import com.kakao.i.home.data.valueobject.attribute.ColorModeValue
import com.kakao.i.home.data.valueobject.attribute.DeviceMode
import com.kakao.i.home.data.valueobject.attribute.FanSpeed
import com.kakao.i.home.data.valueobject.attribute.JobState
import com.kakao.i.home.data.valueobject.attribute.OpenCloseAction
import com.kakao.i.home.data.valueobject.attribute.PowerValue
import com.kakao.i.home.data.valueobject.attribute.RunState
import com.kakao.i.home.data.valueobject.attribute.acciioair.AcciioAirAutoOperationMode
import com.kakao.i.home.data.valueobject.attribute.acciioair.AcciioAirPower
import com.kakao.i.home.data.valueobject.talnezo.NeighborUsageCompared
import com.kakao.i.home.data.valueobject.talnezo.UsageDateRange

import java.math.BigDecimal
import date.UsageDate

sealed class State {

    /**
     * Subclasses override this to list their sensor readings. With the default empty list,
     * isSensorEnabled is always false.
     */
    protected open fun sensorValues(): List<Any?> = emptyList()

    // True when at least one sensor value is present.
    val isSensorEnabled: Boolean
        get() = sensorValues().any { it != null }

    object None : State()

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
         * A null mode allows speed control. Otherwise only Manual and Bypass do.
         */
        fun isSpeedControllable(): Boolean =
            mode == null || mode in MODE_SPEED_CONTROLLABLE

        companion object {
            val MODE_SPEED_CONTROLLABLE = setOf(DeviceMode.Manual, DeviceMode.Bypass)
        }

        /**
         * Only qualityIndex decides isSensorEnabled. A state with pm10, pm2_5 or odor values but
         * no qualityIndex reports sensors as disabled.
         */
        override fun sensorValues(): List<Any?> = listOf(qualityIndex)
    }

    interface Power {
        val power: Boolean?

        fun power() = power ?: false
    }

    interface Brightness {
        val brightness: Int?
    }

    interface Temperature {
        val currentTemperature: BigDecimal?
        val targetSetpoint: BigDecimal?
        val targetSetpointInt: Int? get() = targetSetpoint?.toInt()
    }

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

    interface Lock {
        val locked: Boolean?
        val isUnlocked get() = locked == false

        fun lock(value: Boolean): State
    }

    interface PowerLevel {
        val powerLevel: Int?
    }

    interface BoilerState : Power {
        val boilerSetpointFloor: BigDecimal?
        val boilerSetpointRoom: BigDecimal?
        val boilerSetpointWater: BigDecimal?
        val boilerTemperatureRoom: BigDecimal?
        val boilerTemperatureWater: BigDecimal?
        val boilerMode: BoilerMode?
    }

    interface RinnaiBoilerState : Power {
        val powerMaster: PowerValue?
        val powerHeater: PowerValue?
        val powerWater: PowerValue?
        override val power get() = powerMaster == PowerValue.On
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
         * Once jobState is Finish, the device is neither operating nor running, whatever its
         * RunState says.
         */
        val isOperate: Boolean get() = RunState.isOperate(state) && !isJobFinish
        val isRun: Boolean get() = RunState.isRun(state) && !isJobFinish

    }

    interface LightColorMode {
        val colorMode: ColorModeValue?
        val colorTemperature: Int?
        val color: Int?
    }

    interface Detector {
        val contactDetect: Boolean?
        val fireDetect: Boolean?
        val gasDetect: Boolean?
        val motionDetect: Boolean?
        val detectTime: String?
    }

    interface CommonUsage {
        val unit: String?
        val billingCycle: UsageDate?
        val dailyUsageDate: UsageDate?
        val monthlyUsageDate: UsageDateRange?
        val usageHistory: List<BigDecimal?>?
        val currentUsage: BigDecimal?
        val dailyCurrentUsage: BigDecimal?
        val neighborUsageCompared: NeighborUsageCompared?
        val dailyNeighborCompared: NeighborUsageCompared?
        val neighborUsageComparedValue: BigDecimal?
        val dailyNeighborComparedValue: BigDecimal?

    }
}
