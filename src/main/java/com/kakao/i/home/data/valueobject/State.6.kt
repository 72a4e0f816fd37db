package com.kakao.i.home.data.valueobject

import com.kakao.i.home.data.util.TimeUtil
import com.kakao.i.home.data.valueobject.talnezo.NeighborUsageCompared
import com.kakao.i.home.data.valueobject.talnezo.UsageDateRange
import com.kakao.i.home.data.valueobject.talnezo.emptyUsage
import java.math.BigDecimal
import kotlin.math.abs
import pk.f_2
import tk.b_2

// The common usage interface and its base implementation, which computes usage values,
// neighbor comparisons and usage history.
abstract class State {
    interface CommonUsage {
        val currentUsage: BigDecimal?
        val unit: String
        val billingCycle: f_2

        val dailyUsageDate: f_2?
        val monthlyUsageDate: UsageDateRange
        val usageHistory: List<BigDecimal>
        val neighborUsageComparedValue: BigDecimal?
        val neighborUsageCompared: NeighborUsageCompared
        val dailyCurrentUsage: BigDecimal?
        val dailyNeighborComparedValue: BigDecimal?
        val dailyNeighborCompared: NeighborUsageCompared
    }

    abstract class BaseCommonUsage : State(), CommonUsage {

        protected abstract val localCurrentUsage: Double?
        protected abstract val localCurrentAvgUsage: Double?
        protected abstract val localBillingCycle: String?
        protected abstract val localUsageHistory: List<BigDecimal>?
        protected abstract val localFirstMonthInUsageHistory: String?
        protected abstract val localMonthlyUsageDate: UsageDateRange

        protected abstract val localDailyCurrentUsage: Double?
        protected abstract val localDailyCurrentAvgUsage: Double?
        protected abstract val localDailyBillingCycle: String?

        override val currentUsage: BigDecimal? by lazy {
            // These values are lazy, so the abstract inputs are read on first access after
            // subclass initialization, not during base construction. Each value is computed only
            // once.
            localCurrentUsage?.toBigDecimal()
        }

        override val billingCycle: f_2 by lazy {
            TimeUtil.convertBillingCycle(localBillingCycle)
        }

        override val monthlyUsageDate: UsageDateRange by lazy {
            localMonthlyUsageDate
        }

        override val neighborUsageComparedValue: BigDecimal? by lazy {
            when (neighborUsageCompared) {
                // When the comparison is ERROR, no percentage is exposed, even where a ratio could
                // be computed.
                NeighborUsageCompared.ERROR -> null
                else -> calcNeighborUsageComparedValue(
                    currentUsage = localCurrentUsage,
                    neighborAvgValue = localCurrentAvgUsage
                )?.toBigDecimal()
            }
        }

        override val usageHistory: List<BigDecimal> by lazy {
            calibrateUsageHistory(localBillingCycle, localFirstMonthInUsageHistory, localUsageHistory)
        }

        override val neighborUsageCompared: NeighborUsageCompared by lazy {
            calcNeighborUsageCompared(
                currentUsage = localCurrentUsage,
                neighborAvgValue = localCurrentAvgUsage
            )
        }

        override val dailyCurrentUsage: BigDecimal? by lazy {
            localDailyCurrentUsage?.toBigDecimal()
        }

        override val dailyUsageDate: f_2? by lazy {
            localDailyBillingCycle?.let { TimeUtil.parseNumericDate(it) }
        }

        override val dailyNeighborCompared: NeighborUsageCompared by lazy {
            calcNeighborUsageCompared(
                currentUsage = localDailyCurrentUsage,
                neighborAvgValue = localDailyCurrentAvgUsage
            )
        }

        override val dailyNeighborComparedValue: BigDecimal? by lazy {
            when (dailyNeighborCompared) {
                NeighborUsageCompared.ERROR -> null
                else -> calcNeighborUsageComparedValue(
                    currentUsage = localDailyCurrentUsage,
                    neighborAvgValue = localDailyCurrentAvgUsage
                )?.toBigDecimal()
            }
        }

        private fun calcNeighborUsageCompared(
            currentUsage: Double?,
            neighborAvgValue: Double?
        ): NeighborUsageCompared {
            // The value -1.0 is treated like a missing value and reported as ERROR.
            if (currentUsage == null || neighborAvgValue == null || currentUsage == -1.0 || neighborAvgValue == -1.0) {
                return NeighborUsageCompared.ERROR
            }

            return calcNeighborUsageComparedValue(
                currentUsage = currentUsage,
                neighborAvgValue = neighborAvgValue
            )?.run {
                when {
                    // Within ±5%, inclusive, counts as SIMILAR. For example, 104 against 100 gives
                    // 0.04, so SIMILAR, and 106 gives 0.06, so MORE.
                    abs(this) <= 0.05 -> NeighborUsageCompared.SIMILAR
                    this >= 0 -> NeighborUsageCompared.MORE
                    else -> NeighborUsageCompared.LESS
                }
            } ?: NeighborUsageCompared.ERROR
        }

        private fun calcNeighborUsageComparedValue(
            currentUsage: Double?,
            neighborAvgValue: Double?
        ): Double? {
            // A negative current usage, or an average of zero or below, yields null, which avoids
            // dividing by zero. The result is the relative difference: current 110 against average
            // 100 gives 0.1.
            return currentUsage.takeIf { it == null || it >= 0 }?.let { cur ->
                neighborAvgValue.takeIf { it == null || it > 0 }?.let { neighbor ->
                    cur / neighbor - 1.0
                }
            }
        }

        // Aligns the history to the 12 months ending a year after the billing cycle,
        // padding with empty usage where data is missing.
        private fun calibrateUsageHistory(
            billingCycle: String?,
            localFirstMonthInUsageHistory: String?,
            usageHistory: List<BigDecimal>?
        ): List<BigDecimal> {
            return when {
                // If any of the three inputs is null, the result falls through to 12 empty
                // entries.
                localFirstMonthInUsageHistory != null && billingCycle != null && usageHistory != null -> {
                    val baseMonth = TimeUtil.convertBillingCycle(localFirstMonthInUsageHistory)
                    val predictEndOfBaseMonth = TimeUtil.convertBillingCycle(billingCycle).B0(12L)
                    val diff = b_2.MONTHS.f(
                        baseMonth,
                        predictEndOfBaseMonth
                    ).toInt()

                    val tmp = mutableListOf<BigDecimal>().apply {
                        when {
                            // A negative diff puts |diff| empty entries before the history. A
                            // positive diff drops the first diff entries instead. For example,
                            // diff 3 with 10 entries leaves 7, which are then padded with 5
                            // empties.
                            diff < 0 -> addAll(List(abs(diff)) {
                                emptyUsage
                            })
                                .also {
                                    addAll(usageHistory)
                                }
                            else -> addAll(usageHistory.drop(diff))
                        }.also {
                            if (size >= 12) {
                                // This return exits calibrateUsageHistory itself, not just the
                                // apply block, so at most the first 12 entries are returned. For
                                // example, diff -2 with 11 history entries gives 13 entries,
                                // trimmed to 12.
                                return take(12)
                            } else {
                                // Pads the tail with empty usage so the result always has exactly
                                // 12 entries.
                                addAll(List(12 - size) { emptyUsage })
                            }
                        }
                    }

                    tmp
                }

                else -> mutableListOf<BigDecimal>().apply {
                    addAll(List(12) {
                        emptyUsage
                    })
                }
            }
        }
    }

}
