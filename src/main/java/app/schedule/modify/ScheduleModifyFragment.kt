/*
 * Edits an existing schedule on top of ScheduleEditFragment. It takes the schedule id from its
 * host activity and hands it to setSelectedTypeId once the view exists. Submitting calls
 * updateSchedule under that id, then finishes the activity on success or toasts the error.
 */
package app.schedule.modify

import android.os.Bundle
import android.view.View
import androidx.lifecycle.Lifecycle
import app.common.ui.ErrorToaster
import com.kakao.i.home.data.entity.Thing
import com.kakao.i.home.data.valueobject.StateBluePrint
import com.kakao.i.home.ui.schedule.manage.modify.ScheduleModifyActivity
import com.uber.autodispose.AutoDispose
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider
import home.schedule2.ScheduleEditFragment

class ScheduleModifyFragment : ScheduleEditFragment() {

    /**
     * Read on first use from the host, which must be a ScheduleModifyActivity, or the cast throws.
     */
    private val scheduleId by lazy { (requireActivity() as ScheduleModifyActivity).scheduleId }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setSelectedTypeId(scheduleId)
    }

    override fun submitSchedule(
        name: String,
        orderedWeekEnabled: List<Boolean>,
        hour: Int,
        minute: Int,
        thingAndDesiredStates: List<Pair<Thing, StateBluePrint>>
    ) {
        viewModel.updateSchedule(scheduleId, name, orderedWeekEnabled, hour, minute, thingAndDesiredStates)
            .`as`(AutoDispose.autoDisposable<Any>(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY)))
            .subscribe({ requireActivity().finish() }, { ErrorToaster.showError(it) })
    }

    companion object {
        fun newInstance() = ScheduleModifyFragment()
    }
}
