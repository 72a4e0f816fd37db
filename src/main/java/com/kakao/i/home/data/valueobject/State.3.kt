package com.kakao.i.home.data.valueobject

import com.kakao.i.home.data.valueobject.attribute.ElevatorCallDirection
import com.kakao.i.home.data.valueobject.attribute.FanSpeed
import java.math.BigDecimal

// Nested state interfaces (power, temperature, fan, lock, power level) and the
// state types for floor heaters, air ventilators, electric fans, lockables,
// elevator callers and humidifiers.
sealed class State {
    interface Power {
        /**
         * A null power reads as off through power(), so an unknown power state and off look the
         * same to its callers.
         */
        val power: Boolean?
        fun power(): Boolean = power ?: false
    }

    interface Temperature {
        /**
         * targetSetpointInt drops the fraction of the setpoint, so 23.7 becomes 23.
         */
        val currentTemperature: BigDecimal?
        val targetSetpoint: BigDecimal?
        val targetSetpointInt: Int? get() = targetSetpoint?.toInt()
    }

    interface Fan {
        val fanSpeed: FanSpeed?
    }

    interface Lock {
        /**
         * isUnlocked is true only for an explicit false, so a null lock state counts as neither
         * locked nor unlocked.
         */
        val locked: Boolean?

        val isUnlocked: Boolean get() = locked == false

        fun lock(value: Boolean): State
    }

    interface PowerLevel {
        val powerLevel: Int?
    }

    data class FloorHeater(
        override val power: Boolean?,
        override val targetSetpoint: BigDecimal?,
        override val currentTemperature: BigDecimal? = null
    ) : State(),
        Power,
        Temperature
    {
        // The list holds a null entry when no temperature was given, because it defaults to null.
        override fun sensorValues() = listOf(currentTemperature)
    }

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
         * Returns a new state with the flag replaced. This instance keeps its old value.
         */
        override fun lock(value: Boolean): State = copy(locked = value)

        override fun sensorValues() = listOf(locked)
    }

    data class ElevatorCaller(val callDirection: ElevatorCallDirection? = null) : State()

    data class Humidifier(
        override val power: Boolean?,
        val currentHumidity: BigDecimal? = null,
        override val powerLevel: Int?
    ) : State(), Power, PowerLevel {
        override fun sensorValues() = listOf(currentHumidity)
    }
}
