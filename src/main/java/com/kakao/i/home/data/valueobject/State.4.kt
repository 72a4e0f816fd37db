package com.kakao.i.home.data.valueobject

import com.kakao.i.home.data.valueobject.attribute.DeviceMode
import com.kakao.i.home.data.valueobject.attribute.OpenCloseAction
import com.kakao.i.home.data.valueobject.attribute.PushButtonAction
import java.math.BigDecimal

sealed class State {
    /**
     * Counts entries, not non-null values, so any override returning a list reports enabled even
     * when every entry is null; only the default empty list yields false.
     */
    open fun isSensorEnabled(): Boolean = sensorValues().isNotEmpty()

    protected open fun sensorValues(): List<Any?> = listOf<Any?>()

    interface Power {
        val power: Boolean?

        fun power(): Boolean = power ?: false
    }

    interface Lock {
        val locked: Boolean?

        fun isUnlocked(): Boolean = locked == false

        fun lock(value: Boolean): State
    }

    interface OpenClose {
        val openness: Int?
        val state: OpenCloseAction?
        val stepEnabled: Boolean?

        fun isOpen(): Boolean = (openness ?: 0) > 0

        fun isStepEnabled(): Boolean = stepEnabled ?: false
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
         * Always three entries, so every outlet reports sensors enabled even when all three are
         * null.
         */
        override fun sensorValues(): List<Any?> = listOf(electricityUsage, act_pwr, acc_pos_act_pwr)
    }

    data class PushButton(val pushButton: PushButtonAction? = null) : State()

    data class AlphaSensor(
        val br: Double? = null,
        val currentTemperature: BigDecimal? = null
    ) : State() {
        override fun sensorValues(): List<Any?> = listOf(br, currentTemperature)
    }

    data class DoorLock(
        override val locked: Boolean?,
        val batteryLevel: Int? = null,
        val safeMode: Boolean?
    ) : State(), Lock {
        /**
         * copy keeps batteryLevel and safeMode unchanged.
         */
        override fun lock(value: Boolean): State = copy(locked = value)

        override fun sensorValues(): List<Any?> = listOf(locked, batteryLevel)
    }

    data class Blind(
        override val openness: Int?,
        override val state: OpenCloseAction?,
        override val stepEnabled: Boolean?
    ) : State(), OpenClose {
        /**
         * Enabled regardless of sensorValues, which stays empty here.
         */
        override fun isSensorEnabled(): Boolean = true
    }

    data class Curtain(
        override val openness: Int?,
        override val state: OpenCloseAction?,
        override val stepEnabled: Boolean?
    ) : State(), OpenClose {
        override fun isSensorEnabled(): Boolean = true
    }

}
