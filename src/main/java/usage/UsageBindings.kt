/*
 * Declares the observable fields a usage screen binds to, plus a binder that copies one
 * State.CommonUsage snapshot into them. The binder first sets visibility and three flags derived
 * from the data, then writes every raw value as given. A null usage only hides the view and leaves
 * the other fields holding whatever was bound earlier.
 */
package usage

import com.kakao.i.home.data.valueobject.State
import com.kakao.i.home.data.valueobject.talnezo.NeighborUsageCompared
import com.kakao.i.home.data.valueobject.talnezo.UsageDateRange
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import java.math.BigDecimal
import org.threeten.bp.LocalDate

interface UsageBindings {
    val visibleFlag: ObservableBoolean
    val dailyUsageFlag: ObservableBoolean
    val usageAvailableFlag: ObservableBoolean
    val neighborUsageComparedValue: ObservableField<BigDecimal>
    val neighborUsageCompared: ObservableField<NeighborUsageCompared>
    val dailyComparedFlag: ObservableBoolean
    val unit: ObservableField<String>
    val currentUsage: ObservableField<BigDecimal>
    val usageHistory: ObservableField<List<BigDecimal>>
    val billingCycle: ObservableField<LocalDate>
    val monthlyUsageDate: ObservableField<UsageDateRange>
    val dailyCurrentUsage: ObservableField<BigDecimal>
    val dailyUsageDate: ObservableField<LocalDate>
    val dailyNeighborComparedValue: ObservableField<BigDecimal>
    val dailyNeighborCompared: ObservableField<NeighborUsageCompared>

    object UsageBinder {
        fun bind(bindings: UsageBindings, usage: State.CommonUsage?) {
            if (usage == null) {
                bindings.visibleFlag.set(false)
                return
            }
            bindings.visibleFlag.set(true)
            // The flag is true when currentUsage, any usageHistory entry or
            // neighborUsageComparedValue is zero or more. For example, currentUsage -1 with
            // history [-1, 0] gives true because of the 0, while all-null or all-negative values
            // give false.
            bindings.usageAvailableFlag.set(
                !(bindings.isNonNegative(usage.currentUsage).not()
                        && usage.usageHistory.any(bindings::isNonNegative).not()
                        && bindings.isNonNegative(usage.neighborUsageComparedValue).not())
            )
            // This checks only presence, so a negative dailyCurrentUsage still shows the daily
            // section while dailyComparedFlag stays false for it.
            bindings.dailyUsageFlag.set(usage.dailyCurrentUsage != null)
            // This is true if either daily value is zero or more, and false when both are null or
            // negative.
            bindings.dailyComparedFlag.set(bindings.isNonNegative(usage.dailyCurrentUsage)
                    || bindings.isNonNegative(usage.dailyNeighborComparedValue)
            )
            bindings.neighborUsageCompared.set(usage.neighborUsageCompared)
            bindings.neighborUsageComparedValue.set(usage.neighborUsageComparedValue)
            bindings.unit.set(usage.unit)
            bindings.currentUsage.set(usage.currentUsage)
            bindings.usageHistory.set(usage.usageHistory)
            bindings.billingCycle.set(usage.billingCycle)
            bindings.monthlyUsageDate.set(usage.monthlyUsageDate)
            bindings.dailyCurrentUsage.set(usage.dailyCurrentUsage)
            bindings.dailyUsageDate.set(usage.dailyUsageDate)
            bindings.dailyNeighborCompared.set(usage.dailyNeighborCompared)
            bindings.dailyNeighborComparedValue.set(usage.dailyNeighborComparedValue)
        }
    }

    /**
     * A null value counts as false and zero counts as true.
     */
    private fun isNonNegative(bigDecimal: BigDecimal?): Boolean =
        bigDecimal?.let { it >= BigDecimal.ZERO } ?: false
}
