/*
 * Concrete schedule row that picks a layout for each row kind: header, repeating schedule or
 * timer.
 */
package adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import app.home.binding.ItemTotalTimerBinding
import app.home.binding.TotalHeaderItemBinding
import app.home.binding.TotalRepeatingItemBinding
import com.kakao.i.home.data.entity.Schedule

class TypedScheduleItem(host: Fragment, item: Schedule, isHeader: Boolean = false) : ScheduleItem(host, item, isHeader)  {
    override fun createBinding(parent: ViewGroup): ViewDataBinding {
        // The when is exhaustive over the enum, so adding a row kind needs a new layout branch
        // here. Because the type is fixed at construction, a given item always inflates the same
        // binding.
        return when(type) {
            ScheduleItemType.Header -> TotalHeaderItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            ScheduleItemType.Schedule -> TotalRepeatingItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            ScheduleItemType.Timer -> ItemTotalTimerBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        }
    }
}
