package com.kakao.i.home.data.valueobject

import com.kakao.i.home.data.valueobject.talnezo.CurrentUsage
import com.kakao.i.home.data.valueobject.talnezo.UsageDateRange
import java.math.BigDecimal

/**
 * Direct subclasses must sit in this module and package, so a when over State can be exhaustive
 * without an else.
 */
sealed class State {

    // Water usage of the common facilities; the local values are derived lazily from the usage figures.
    data class CommonWaterUsage(
        override val unit: String?,
        // 이번달 수도 사용량/절약량
        val waterCurrentUsage: CurrentUsage?,
        val waterCurrentAvgUsage: CurrentUsage?,
        protected override val localMonthlyUsageDate: UsageDateRange?,

        // 최근 수도사용량
        protected override val localFirstMonthInUsageHistory: String?,
        protected override val localUsageHistory: List<BigDecimal>?,

        // 지난해 우리 동네
        val waterAvgUsageHistory: List<BigDecimal>?,

        val dailyWaterCurrentUsage: CurrentUsage?,
        val dailyWaterCurrentAvgUsage: CurrentUsage?

    ) : BaseCommonUsage() {
        /**
         * Body properties stay out of the data class's equals, hashCode and copy; each is computed
         * once on first read and is null when its source is null.
         */
        override val localBillingCycle: String? by lazy {
            waterCurrentUsage?.billingCycle
        }
        override val localCurrentUsage: Double? by lazy {
            waterCurrentUsage?.usage
        }
        override val localCurrentAvgUsage: Double? by lazy {
            waterCurrentAvgUsage?.usage
        }

        override val localDailyCurrentUsage: Double? by lazy {
            dailyWaterCurrentUsage?.usage
        }
        /**
         * The daily billing cycle comes from the daily usage, not its average.
         */
        override val localDailyBillingCycle: String? by lazy {
            dailyWaterCurrentUsage?.billingCycle
        }
        override val localDailyCurrentAvgUsage: Double? by lazy {
            dailyWaterCurrentAvgUsage?.usage
        }
    }

}
