/*
 * Fills ScheduleEditFragment's hooks for a new schedule. The time starts at now, and submitting
 * creates the schedule, then closes the whole activity on success or shows a toast on error.
 */
package app.schedule.create

import android.os.Bundle
import androidx.lifecycle.Lifecycle
import app.common.ui.ErrorToaster
import com.kakao.i.home.data.entity.Thing
import com.kakao.i.home.data.valueobject.StateBluePrint
import com.uber.autodispose.AutoDispose
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider
import home.schedule2.ScheduleEditFragment
import org.threeten.bp.ZonedDateTime

class ScheduleCreateFragment : ScheduleEditFragment() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Only on a fresh start, so recreation does not reset the time back to now.
        if (savedInstanceState == null) {
            viewModel.setTime(ZonedDateTime.now())
        }
    }

    override fun submitSchedule(
        name: String,
        orderedWeekEnabled: List<Boolean>,
        hour: Int,
        minute: Int,
        thingAndDesiredStates: List<Pair<Thing, StateBluePrint>>
    ) {
        // Disposed when this fragment is destroyed, so a late result cannot finish an activity
        // that is gone.
        viewModel.createSchedule(name, orderedWeekEnabled, hour, minute, thingAndDesiredStates)
            .`as`(AutoDispose.autoDisposable<Any>(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY)))
            .subscribe({ requireActivity().finish() }, { ErrorToaster.showError(it) })
    }

    companion object {
        fun newInstance() = ScheduleCreateFragment()
    }
}
