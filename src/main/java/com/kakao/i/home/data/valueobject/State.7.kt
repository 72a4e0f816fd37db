package com.kakao.i.home.data.valueobject

import com.kakao.i.home.data.valueobject.talnezo.CurrentUsage
import com.kakao.i.home.data.valueobject.talnezo.UsageDateRange
import java.math.BigDecimal

sealed class State {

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
         * Declared in the body, so these derived values stay out of equals, hashCode, toString and
         * copy; each is computed once on first read and is null when its source usage is null.
         */
        override val localBillingCycle by lazy { electricityCurrentUsage?.billingCycle }
        override val localCurrentUsage by lazy { electricityCurrentUsage?.usage }
        override val localCurrentAvgUsage by lazy { electricityCurrentAvgUsage?.usage }
        override val localDailyCurrentUsage by lazy { dailyElectricityCurrentUsage?.usage }
        /**
         * The daily billing cycle comes from the daily current usage, never from the daily
         * average.
         */
        override val localDailyBillingCycle by lazy { dailyElectricityCurrentUsage?.billingCycle }
        override val localDailyCurrentAvgUsage by lazy { dailyElectricityCurrentAvgUsage?.usage }
    }

}
