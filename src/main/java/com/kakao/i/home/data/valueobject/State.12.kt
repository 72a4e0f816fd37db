package com.kakao.i.home.data.valueobject

import com.kakao.i.home.data.valueobject.attribute.BoilerMode
import com.kakao.i.home.data.valueobject.talnezo.CurrentUsage
import com.kakao.i.home.data.valueobject.talnezo.UsageDateRange

import java.math.BigDecimal

sealed class State {

    interface BoilerState : Power {
        val boilerMode: BoilerMode?
        val boilerTemperatureRoom: BigDecimal?
        val boilerTemperatureWater: BigDecimal?
        val boilerSetpointRoom: BigDecimal?
        val boilerSetpointFloor: BigDecimal?
        val boilerSetpointWater: BigDecimal?
    }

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
         * Only the measured temperatures are reported; the setpoints are left out.
         */
        override fun sensorValues(): List<Any?> = listOf(
            boilerTemperatureRoom,
            boilerTemperatureWater
        )

        // Setpoint that belongs to the current boiler mode
        val boilerModeSetpoint: BigDecimal?
            get() = when (boilerMode) {
                // A null mode or any mode not listed yields null, so callers must handle a missing
                // setpoint even when all three setpoints are set.
                BoilerMode.Room -> boilerSetpointRoom
                BoilerMode.Floor -> boilerSetpointFloor
                BoilerMode.Water -> boilerSetpointWater
                else -> null
            }
    }

    /**
     * Maps the cooling usage fields onto the generic local usage properties.
     */
    data class CommonCoolingUsage(
        override val unit: String?,
        val coolingCurrentUsage: CurrentUsage?,
        val coolingCurrentAvgUsage: CurrentUsage?,
        override val localMonthlyUsageDate: UsageDateRange?,
        override val localFirstMonthInUsageHistory: String?,
        override val localUsageHistory: List<BigDecimal?>?,
        val coolingAvgUsageHistory: List<BigDecimal?>?,
        val dailyCoolingCurrentUsage: CurrentUsage?,
        val dailyCoolingCurrentAvgUsage: CurrentUsage?
    ) : State.BaseCommonUsage() {

        /**
         * Lazy delegates sit outside the constructor, so they take no part in equals, hashCode or
         * copy. Each is read once per instance from the constructor vals, and stays null when its
         * source usage is null.
         */
        override val localBillingCycle by lazy { coolingCurrentUsage?.billingCycle }
        override val localCurrentUsage by lazy { coolingCurrentUsage?.usage }
        override val localCurrentAvgUsage by lazy { coolingCurrentAvgUsage?.usage }
        override val localDailyCurrentUsage by lazy { dailyCoolingCurrentUsage?.usage }
        override val localDailyBillingCycle by lazy { dailyCoolingCurrentUsage?.billingCycle }
        override val localDailyCurrentAvgUsage by lazy { dailyCoolingCurrentAvgUsage?.usage }

    }

}
