/*
 * Creates a timer from the name, duration in seconds and thing states that BaseScheduleFragment
 * hands over, then finishes the activity or toasts the error.
 */
package app.schedule.create

import androidx.lifecycle.Lifecycle
import app.common.ui.ErrorToaster
import com.kakao.i.home.data.entity.Thing
import com.kakao.i.home.data.valueobject.StateBluePrint
import com.uber.autodispose.AutoDispose
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider
import timer.BaseScheduleFragment

class TimerCreateFragment : BaseScheduleFragment() {

    override fun onScheduleReady(name: String, durationSec: Int, thingAndDesiredStates: List<Pair<Thing, StateBluePrint>>) {
        // Disposed at this fragment's ON_DESTROY, so no result arrives after that.
        viewModel.createSchedule(name, durationSec, thingAndDesiredStates)
            .`as`(AutoDispose.autoDisposable<Any>(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY)))
            .subscribe({ requireActivity().finish() }, { ErrorToaster.showError(it) })
    }

    companion object {
        fun newInstance() = TimerCreateFragment()
    }
}
