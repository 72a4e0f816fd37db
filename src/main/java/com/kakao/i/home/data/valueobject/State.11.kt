package com.kakao.i.home.data.valueobject

import com.kakao.i.home.data.valueobject.talnezo.CurrentUsage
import com.kakao.i.home.data.valueobject.talnezo.UsageDateRange
import java.math.BigDecimal

sealed class State {

    data class CommonHotWaterUsage(
        override val unit: String?,
        val hotWaterCurrentUsage: CurrentUsage?,
        val hotWaterCurrentAvgUsage: CurrentUsage?,
        override val localMonthlyUsageDate: UsageDateRange?,
        override val localFirstMonthInUsageHistory: String?,
        override val localUsageHistory: List<BigDecimal>?,
        val hotWaterAvgUsageHistory: List<BigDecimal>?,
        val dailyHotWaterCurrentUsage: CurrentUsage?,
        val dailyHotWaterCurrentAvgUsage: CurrentUsage?
    ) : BaseCommonUsage() {
        /**
         * Properties declared in the body are left out of equals, hashCode, toString and copy.
         * Each lazy value is computed once on first read and is null when its source usage is
         * null.
         */
        override val localBillingCycle by lazy { hotWaterCurrentUsage?.billingCycle }

        override val localCurrentUsage by lazy { hotWaterCurrentUsage?.usage }

        override val localCurrentAvgUsage by lazy { hotWaterCurrentAvgUsage?.usage }

        /**
         * Daily values come only from the daily fields, never from the monthly ones.
         */
        override val localDailyCurrentUsage by lazy { dailyHotWaterCurrentUsage?.usage }

        override val localDailyBillingCycle by lazy { dailyHotWaterCurrentUsage?.billingCycle }

        override val localDailyCurrentAvgUsage by lazy { dailyHotWaterCurrentAvgUsage?.usage }
    }
}
