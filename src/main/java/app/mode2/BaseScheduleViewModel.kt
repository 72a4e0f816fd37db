/*
 * Holds one schedule's display state for data binding: the schedule itself, a status line of thing
 * locations, a time label and a next-run summary. subscribeToHome follows the current home and
 * switches to that home's schedule stream, applying each schedule on the main thread.
 * subscribeTicker sends clock ticks to onTick, which refreshes the texts and asks the service to
 * refresh once an enabled schedule has no run left. onToggle applies the subclass's new schedule
 * at once and rolls it back if the request fails. Callers own the returned Disposables.
 */
package app.mode2

import android.view.View
import androidx.databinding.ObservableField
import ui.base.BaseViewModel
import com.kakao.i.home.R
import com.kakao.i.home.data.entity.Home
import com.kakao.i.home.data.entity.Schedule
import app.common.ui.ErrorToaster
import app.common.ui.ClockTicker
import cronschedule.CronScheduler
import app.extension2.locationName
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import org.threeten.bp.ZonedDateTime
import org.threeten.bp.format.DateTimeFormatter
import resources.ResourceProvider
import app.home3.HomeManager
import app.home3.ScheduleService
import javax.inject.Inject

/**
 * Subclasses supply time formatting and the toggle request. The services are injected by the
 * subclasses before any subscribe, toggle or apply call.
 */
abstract class BaseScheduleViewModel(
    private val scheduleId: Long
) : BaseViewModel() {
    @Inject
    lateinit var homeService: HomeManager

    @Inject
    lateinit var scheduleService: ScheduleService

    @Inject
    lateinit var resourceProvider: ResourceProvider

    open val enabled = ObservableField<Boolean>(false)
    open val busy = ObservableField<Boolean>(false)

    /**
     * Written only through applySchedule, which also rebuilds status and the time texts.
     */
    open val schedule: ObservableField<Schedule> = ObservableField()
    open val status = ObservableField<String>()
    open val loading = ObservableField<Boolean>(false)
    open val label = ObservableField<String>()
    open val summary = ObservableField<String>()

    // Refreshes the schedules once an enabled schedule has no upcoming run left.
    private fun refreshIfPassed(t: ZonedDateTime) {
        val current = schedule.get() ?: return
        if (!current.enabled) return
        // A null result means the cron expression has no run after t.
        if (CronScheduler.nextRunTimeAfter(t, current.cronJob.expression) == null) {
            scheduleService.refresh()
        }
    }

    private fun onTick(t: ZonedDateTime) {
        updateTimeText(t)
        refreshIfPassed(t)
    }

    private fun onToggleError(v: View, e: Throwable) {
        // Re-enables the switch that onToggle disabled before showing the error.
        v.isEnabled = true
        ErrorToaster.showError(e)
    }

    abstract fun formatTime(zdt: ZonedDateTime): String

    abstract fun buildSchedule(schedule: Schedule, enabled: Boolean): Pair<Schedule, Completable>

    /**
     * Gives only the AM/PM marker of the next run. It is empty when no schedule is set or no run
     * follows zdt.
     */
    open fun getNextRunText(zdt: ZonedDateTime): String = schedule.get()?.let { schedule ->
        CronScheduler
            .nextRunTimeAfter(zdt, schedule.cronJob.expression)
            ?.let { formatAmPm(it) }
    } ?: ""

    protected fun subscribeToHome(id: Long): Disposable {
        // switchMap drops the previous home's schedule stream when the current home changes.
        return homeService
            .currentHomeFlowable()
            .switchMap { home -> fetchSchedule(id, home) }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(this::applySchedule, ErrorToaster::showError)
    }

    private fun fetchSchedule(id: Long, home: Home): Flowable<Schedule> {
        // A null element becomes an exception here, which ends the subscription through the error
        // handler in subscribeToHome.
        return scheduleService.observeScheduleInHome(home.id, id).map { it!! }
    }

    protected fun subscribeTicker(): Disposable {
        return ClockTicker.ticks
            .subscribe(this::onTick)
    }

    open fun onToggle(v: View, enabled: Boolean) {
        // Nothing happens when the schedule already has the requested state, e.g. switching on a
        // schedule that is already enabled.
        schedule.get()?.takeIf { it.enabled != enabled }?.let { origin ->
            val (scheduleToApply, action) = buildSchedule(origin, enabled)
            // Updates the UI before the request finishes. origin is kept so the change can be
            // undone.
            applySchedule(scheduleToApply)
            // Blocks further taps until the Completable completes or fails.
            v.isEnabled = false
            action.observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { v.isEnabled = true },
                    { applySchedule(origin); onToggleError(v, it) }
                )
                .autoDispose()
        }
    }

    protected open fun applySchedule(s: Schedule): Unit {
        schedule.set(s)
        when {
            // Joins location names with the default ", " separator. An empty list, or names that
            // are all blank, falls back to the "thing not exist" label.
            s.thingAndDesiredStates.joinToString(
                transform = { it.first.locationName.toString() }
            ).isBlank() -> status.set(resourceProvider.getString(R.string.label_schedule_thing_not_exist))
            else -> status.set(
                s.thingAndDesiredStates.joinToString(
                    transform = { it.first.locationName.toString() }
                )
            )
        }
        // Rebuilds label and summary for the new schedule right away instead of waiting for the
        // next tick.
        ZonedDateTime.now().also(this::updateTimeText)
    }

    open fun updateTimeText(it: ZonedDateTime) {
        // When formatTime returns empty, both label and summary keep their old values.
        formatTime(it).takeIf { text -> text.isNotEmpty() }?.let { text ->
            summary.set(getNextRunText(it))
            label.set(text)
        }
    }

    companion object {
        /**
         * Pattern "a" yields only the locale's AM/PM text, e.g. "PM" for a 15:00 time.
         */
        fun formatAmPm(zoned: ZonedDateTime): String = DateTimeFormatter.ofPattern("a").format(zoned)
    }
}
