package com.kakao.i.home.data.valueobject

import com.kakao.i.home.data.valueobject.attribute.DeviceMode
import com.kakao.i.home.data.valueobject.attribute.JobState
import java.math.BigDecimal

sealed class State {
    interface Power {
        /**
         * An unknown power state (null) reads as off through power().
         */
        val power: Boolean?
        fun power() = power ?: false
    }

    data class TemperatureHumidityMonitor(
        val currentTemperature: BigDecimal? = null,
        val currentHumidity: BigDecimal? = null
    ) : State() {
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
         * This lists only mode, temperature, filter usage and job state, in that order. The
         * outgoing quantity and both water locks are left out.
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
         * Power is left out of the sensor values.
         */
        override fun sensorValues(): List<Any?> = listOf(
            o2
        )
    }
}
