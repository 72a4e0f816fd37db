package com.kakao.i.home.data.valueobject

import com.kakao.i.home.data.valueobject.talnezo.CurrentUsage
import com.kakao.i.home.data.valueobject.talnezo.UsageDateRange
import java.math.BigDecimal

abstract class State {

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
         * Only constructor values take part in equals, hashCode and copy, so these derived figures
         * never make two states differ. A null gasCurrentUsage yields null here rather than a
         * default.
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

        /**
         * The daily billing cycle comes from the daily usage value, never from the daily average.
         */
        override val localDailyBillingCycle: String? by lazy {
            dailyGasCurrentUsage?.billingCycle
        }

        override val localDailyCurrentAvgUsage: Double? by lazy {
            dailyGasCurrentAvgUsage?.usage
        }
    }
}
