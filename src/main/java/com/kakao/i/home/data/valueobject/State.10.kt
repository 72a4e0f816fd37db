package com.kakao.i.home.data.valueobject

import com.kakao.i.home.data.valueobject.talnezo.CurrentUsage
import com.kakao.i.home.data.valueobject.talnezo.UsageDateRange
import java.math.BigDecimal

sealed class State {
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
         * Body properties stay out of equals, hashCode, toString and copy; each is computed on
         * first access, then cached, and is null when its source usage is null.
         */
        override val localBillingCycle: String? by lazy { heatCurrentUsage?.billingCycle }
        override val localCurrentUsage: Double? by lazy { heatCurrentUsage?.usage }
        override val localCurrentAvgUsage: Double? by lazy { heatCurrentAvgUsage?.usage }
        /**
         * Daily values come only from the daily usage fields, never from the heat totals.
         */
        override val localDailyCurrentUsage: Double? by lazy { dailyHeaterCurrentUsage?.usage }
        override val localDailyBillingCycle: String? by lazy { dailyHeaterCurrentUsage?.billingCycle }
        override val localDailyCurrentAvgUsage: Double? by lazy { dailyHeaterCurrentAvgUsage?.usage }
    }
}
