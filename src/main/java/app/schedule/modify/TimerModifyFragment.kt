/*
 * Edits an existing timer. The schedule id comes from the host ScheduleModifyActivity and is
 * passed to setSelectedTypeId after the base view setup. It is then sent to modifySchedule with
 * the new name, duration and thing states.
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
import timer.BaseScheduleFragment

class TimerModifyFragment : BaseScheduleFragment() {

    /**
     * Lazy because the activity is reachable only once the fragment is attached; any other host
     * type throws on the cast.
     */
    private val scheduleId by lazy { (requireActivity() as ScheduleModifyActivity).scheduleId }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setSelectedTypeId(scheduleId)
    }

    override fun onScheduleReady(name: String, durationSec: Int, thingAndDesiredStates: List<Pair<Thing, StateBluePrint>>) {
        viewModel.modifySchedule(scheduleId, name, durationSec, thingAndDesiredStates)
            .`as`(AutoDispose.autoDisposable<Any>(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY)))
            .subscribe({ requireActivity().finish() }, { ErrorToaster.showError(it) })
    }

    companion object {
        fun newInstance() = TimerModifyFragment()
    }
}
