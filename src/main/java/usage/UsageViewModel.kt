/*
 * Base for the per-utility usage view models. It holds the observable fields UsageBindings
 * declares and passes each incoming usage to UsageBinder.bind, which fills them. Subclasses only
 * choose which usage to hand to setUsage. Before the first bind, the view and daily section start
 * visible, but usage and daily comparison start marked unavailable.
 */
package usage

import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import ui.base.BaseViewModel
import com.kakao.i.home.data.valueobject.State
import com.kakao.i.home.data.valueobject.talnezo.NeighborUsageCompared
import com.kakao.i.home.data.valueobject.talnezo.UsageDateRange
import java.math.BigDecimal
import org.threeten.bp.LocalDate

abstract class UsageViewModel : BaseViewModel(),
    UsageBindings {
    override val visibleFlag = ObservableBoolean(true)
    override val usageAvailableFlag = ObservableBoolean(false)
    override val dailyUsageFlag = ObservableBoolean(true)
    override val dailyComparedFlag = ObservableBoolean(false)
    override val currentUsage = ObservableField<BigDecimal>()
    override val usageHistory = ObservableField<List<BigDecimal>>()
    override val billingCycle = ObservableField<LocalDate>()
    override val neighborUsageComparedValue = ObservableField<BigDecimal>()
    override val neighborUsageCompared = ObservableField<NeighborUsageCompared>()
    override val unit = ObservableField<String>()
    override val monthlyUsageDate = ObservableField<UsageDateRange>()
    override val dailyCurrentUsage = ObservableField<BigDecimal>()
    override val dailyUsageDate = ObservableField<LocalDate>()
    override val dailyNeighborComparedValue = ObservableField<BigDecimal>()
    override val dailyNeighborCompared = ObservableField<NeighborUsageCompared>()

    /**
     * Passing null sets visibleFlag to false and leaves the other fields untouched.
     */
    open fun setUsage(usage: State.CommonUsage?) = UsageBindings.UsageBinder.bind(this, usage)
}
