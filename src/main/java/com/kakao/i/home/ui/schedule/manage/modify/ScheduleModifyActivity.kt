/*
 * Opens the edit screen for an existing schedule or timer whose id comes from the intent. On
 * creation it takes the first current home and then the first value of that home's schedule stream
 * for the id. It then shows the modify fragment that matches the schedule's type. The chain runs
 * on the main thread and is disposed at ON_DESTROY, and load errors are shown as toasts.
 */
package com.kakao.i.home.ui.schedule.manage.modify

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.Lifecycle
import app.common.ui.ErrorToaster
import app.home3.HomeManager
import app.home3.ScheduleService
import app.schedule.modify.ScheduleModifyFragment
import app.schedule.modify.TimerModifyFragment
import com.kakao.i.home.R
import com.kakao.i.home.data.entity.Home
import com.kakao.i.home.data.entity.Schedule
import com.kakao.i.home.data.valueobject.ScheduleType
import com.uber.autodispose.AutoDispose
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider
import io.reactivex.android.schedulers.AndroidSchedulers
import ui.base.BaseActivity
import javax.inject.Inject

class ScheduleModifyActivity : BaseActivity() {

    companion object {
        fun createIntent(context: Context, id: Long): Intent =
                Intent(context, ScheduleModifyActivity::class.java).putExtra("id", id)

        /**
         * firstOrError turns the schedule stream into a Single, so only one snapshot is used and
         * an empty stream becomes an error.
         */
        private fun loadSchedule(activity: ScheduleModifyActivity, home: Home) =
                activity.scheduleService.observeScheduleInHome(home.id, activity.scheduleId).firstOrError()

        /**
         * The fragment is added only on first creation, because after recreation the fragment
         * manager has already restored it.
         */
        private fun onScheduleLoaded(savedInstanceState: Bundle?, activity: ScheduleModifyActivity, schedule: Schedule) {
            if (savedInstanceState == null) {
                activity.showScheduleScreen(schedule)
            }
        }

        private fun onLoadError(e: Throwable) {
            ErrorToaster.showError(e)
        }
    }

    @Inject
    lateinit var homeService: HomeManager
    @Inject
    lateinit var scheduleService: ScheduleService

    /**
     * The intent is read lazily because it is not available while the constructor runs. A missing
     * extra gives id 0.
     */
    private val scheduleIdLazy = lazy { intent.getLongExtra("id", 0) }
    val scheduleId get() = scheduleIdLazy.value

    private fun showScheduleScreen(schedule: Schedule) {
        replaceFragment(when (schedule.type) {
            ScheduleType.Schedule -> ScheduleModifyFragment.newInstance()
            ScheduleType.Timer -> TimerModifyFragment.newInstance()
        })
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_simple_fragment)
        setDefaultToolbar()
        // firstOrError keeps only the home current at creation, so later home changes do not
        // reload the schedule.
        homeService.currentHomeFlowable()
            .firstOrError()
            .flatMap { loadSchedule(this, it) }
            .observeOn(AndroidSchedulers.mainThread())
            .`as`(AutoDispose.autoDisposable(
                AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY)))
            .subscribe({
                onScheduleLoaded(savedInstanceState, this, it!!)
            }, { onLoadError(it) })
    }
}
