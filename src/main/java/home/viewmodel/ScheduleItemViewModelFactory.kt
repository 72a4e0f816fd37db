/*
 * Creates and caches the view model for one schedule item in a fragment's store, choosing the
 * class from the schedule's type.
 */
package home.viewmodel

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.mode2.ScheduleRepeatViewModel
import app.mode2.TimerViewModel
import com.kakao.i.home.data.entity.Schedule
import com.kakao.i.home.data.valueobject.ScheduleType

class ScheduleItemViewModelFactory(private val schedule: Schedule) : ViewModelProvider.Factory {
    companion object {
        fun createViewModel(fragment: Fragment, schedule: Schedule): ViewModel {
            // ScheduleType.Schedule maps to ScheduleRepeatViewModel and ScheduleType.Timer to
            // TimerViewModel; this when has no else, so every ScheduleType constant needs a
            // branch.
            val clazz = when (schedule.type) {
                ScheduleType.Schedule -> ScheduleRepeatViewModel::class.java
                ScheduleType.Timer -> TimerViewModel::class.java
            }
            val provider = ViewModelProvider(fragment, ScheduleItemViewModelFactory(schedule))
            // The key carries the schedule id, e.g. id 3 gives "ScheduleItemViewModel:3", so each
            // schedule keeps its own instance and the factory runs only when none is stored under
            // that key.
            return provider.get(keyOfScheduleItem(schedule.id), clazz)
        }

        private fun keyOfScheduleItem(id: Long): String {
            return "ScheduleItemViewModel:" + id
        }
    }

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return when {
            modelClass.isAssignableFrom(ScheduleRepeatViewModel::class.java) -> ScheduleRepeatViewModel(schedule.id) as T
            modelClass.isAssignableFrom(TimerViewModel::class.java) -> TimerViewModel(schedule.id) as T
            else -> TODO()
        }
    }
}
