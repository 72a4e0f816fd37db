package com.kakao.i.home.data.valueobject

import com.kakao.i.home.data.valueobject.attribute.CleaningMode
import com.kakao.i.home.data.valueobject.attribute.CleaningState
import com.kakao.i.home.data.valueobject.attribute.ColorModeValue
import com.kakao.i.home.data.valueobject.attribute.DeviceMode
import com.kakao.i.home.data.valueobject.attribute.FanSpeed
import com.kakao.i.home.data.valueobject.attribute.ToggleItem
import java.math.BigDecimal

abstract class State {
    /**
     * A null power reading is reported as off by power().
     */
    interface Power {
        val power: Boolean?

        fun power() = power ?: false
    }

    interface Brightness {
        val brightness: Int?
    }

    /**
     * targetSetpointInt drops any fraction toward zero, so a setpoint of 23.5 gives 23.
     */
    interface Temperature {
        val currentTemperature: BigDecimal?
        val targetSetpoint: BigDecimal?
        val targetSetpointInt: Int?
            get() = targetSetpoint?.toInt()
    }

    interface Fan {
        val fanSpeed: FanSpeed?
    }

    interface LightColorMode {
        val color: Int?
        val colorTemperature: Int?
        val colorMode: ColorModeValue?
    }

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
         * Only the measured temperature is returned here; setpoints are targets, not readings.
         */
        override fun sensorValues(): List<Any?> = listOf(currentTemperature)

        companion object {
            val MODE_TEMPERATURE_CONTROLLABLE: Set<DeviceMode> = setOf(
                DeviceMode.Auto,
                DeviceMode.SmartCooling,
                DeviceMode.Cool,
                DeviceMode.Heat,
                DeviceMode.Dehumidify,
                DeviceMode.ClearCooling,
                DeviceMode.ClearDehumidify
            )
            // FanOnly and Clear allow fan speed changes but not setpoint changes, while Dehumidify
            // allows the reverse.
            val MODE_SPEED_CONTROLLABLE: Set<DeviceMode> = setOf(
                DeviceMode.Cool,
                DeviceMode.Heat,
                DeviceMode.FanOnly,
                DeviceMode.Clear,
                DeviceMode.ClearCooling
            )
            // Modes outside this set must not offer the wind-free option.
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
         * Always true for a cleaner, whatever its power or cleaning state.
         */
        override val isSensorEnabled: Boolean
            get() = true

        /**
         * Reports on only while the cleaning state is running, so the stored power flag never
         * affects this answer.
         */
        override fun power() = cleaningState?.isRunning() == true

    }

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

    data class ColorLightDimmer(
        override val power: Boolean?,
        override val brightness: Int?,
        override val color: Int? = null,
        override val colorTemperature: Int? = null,
        override val colorMode: ColorModeValue? = null,
        val mode: DeviceMode? = null
    ) : State(), Power, Brightness, LightColorMode
}
