package com.kakao.i.home.data.valueobject

import com.kakao.i.home.data.util.TimeUtil
import com.kakao.i.home.data.valueobject.attribute.BoilerMode
import com.kakao.i.home.data.valueobject.attribute.PowerValue
import java.math.BigDecimal

sealed class State {
    interface Power {
        val power: Boolean?
        fun power(): Boolean {
            // A null power counts as off.
            return power ?: false
        }
    }

    interface RinnaiBoilerState : Power {
        val boilerMode: BoilerMode?
        val powerMaster: PowerValue?
        val powerHeater: PowerValue?
        val powerWater: PowerValue?
        val boilerTemperatureRoom: BigDecimal?
        val boilerTemperatureFloor: BigDecimal?
        val boilerTemperatureWater: BigDecimal?
        val boilerSetpointRoom: BigDecimal?
        val boilerSetpointFloor: BigDecimal?
        val boilerSetpointWater: BigDecimal?

        override val power: Boolean?
            get() = powerMaster == PowerValue.On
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
         * Replaces the interface getter, so this stays null when powerMaster is null; power() then
         * reads that as off.
         */
        override val power: Boolean? = powerMaster?.state



        override fun sensorValues(): List<Any?> = listOf(boilerTemperatureRoom, boilerTemperatureWater)
    }

    data class MaintenanceFee(
            val maintenanceCurrentFee: Bill?,
            val maintenanceCurrentFeeDetail: List<Cost>?,
            val maintenanceNumMonthsInFeeHistory: Int?,
            val maintenanceFirstMonthInFeeHistory: String?,
            val maintenanceFeeHistory: List<BigDecimal>?,
            val detailFeeHistory: List<List<Cost>>?) : State() {
        fun latestValidBill(): Bill? {
            maintenanceCurrentFee?.let {
                // A null or negative current fee falls through to the history.
                if (it.fee?.let { it >= BigDecimal.ZERO } == true) {
                    return it
                }
            }

            // Falls back to the most recent non-negative entry of the fee history
            var numMonths: Int? = null
            maintenanceFeeHistory
                    ?.let { it.listIterator(it.size) }
                    ?.let {
                        while (it.hasPrevious()) {
                            if (it.previous().compareTo(BigDecimal.ZERO) >= 0) {
                                // After previous(), nextIndex() is the index of the entry just
                                // returned. For history [10, -1, -1] the scan goes back to 10,
                                // giving 0.
                                numMonths = it.nextIndex()
                                break
                            }
                        }
                    }

            // Null when the history is null, empty or all negative.
            return numMonths?.let {
                // The index counts months from the first history month: index 2 on a first month
                // of January gives March.
                val period = TimeUtil.convertBillingCycle(maintenanceFirstMonthInFeeHistory).plusMonths(it.toLong())
                // The !! holds because numMonths is only set while iterating a non-null history.
                Bill(TimeUtil.monthString(period), maintenanceFeeHistory!![it])
            }
        }



        data class Bill(
                val billingCycle: String?,
                val fee: BigDecimal?)

        data class Cost(
                val key: String?,
                val value: String?,
                val upDown: String?)
    }

    object GroupSwitch : State()
}
