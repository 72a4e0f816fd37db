/*
 * Contract for bindable list state: the schedules, plus observable emptiness and enabled flags.
 */
package app.mode2

import androidx.databinding.ObservableField
import androidx.lifecycle.LiveData
import com.kakao.i.home.data.entity.Schedule

interface ScheduleListState {

    val schedules: ObservableField<List<Schedule>>

    val isEmpty: LiveData<Boolean>

    val enabledFlow: LiveData<Boolean>
}
