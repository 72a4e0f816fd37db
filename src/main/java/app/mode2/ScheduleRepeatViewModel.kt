/*
 * Shows a repeating schedule as a label naming the weekdays its cron job runs on, plus a formatted
 * next-run time. Construction injects dependencies, then subscribes to the home's schedule and to
 * a ticker. Each applySchedule call refreshes the label. Toggling produces a copied schedule
 * paired with the service call that persists the new enabled flag.
 */
package app.mode2

import androidx.databinding.ObservableField
import app.extension2.getAppComponent
import com.kakao.i.home.R
import com.kakao.i.home.data.entity.Schedule
import com.kakao.i.home.data.valueobject.CronJob
import cronschedule.CronScheduler
import io.reactivex.Completable
import org.threeten.bp.ZonedDateTime
import resources.ResourceProvider

class ScheduleRepeatViewModel(scheduleId: Long) : BaseScheduleViewModel(scheduleId) {

    val scheduleLabel = ObservableField<String>()

    init {
        getAppComponent().inject(this)
        addDisposables(subscribeToHome(scheduleId), subscribeTicker())
    }

    private fun updateLabel(cronJob: CronJob) {
        val weekDays = CronScheduler.instance.getWeekDays(cronJob, ZonedDateTime.now())
        val label = when {
            weekDays.size == 7 -> {
                resourceProvider.getString(R.string.label_everyday)
            }
            // Five days whose last entry is 5, such as [1,2,3,4,5], count as weekdays. The next
            // branch treats days from 6 on as the weekend.
            weekDays.size == 5 && 5 == weekDays.last() -> {
                resourceProvider.getString(R.string.label_weekday)
            }
            weekDays.size == 2 && 6 == weekDays.first() -> {
                resourceProvider.getString(R.string.label_weekend)
            }
            else -> {
                // For example, weekDays [1,3] keeps array entries 0 and 2, joined with a comma.
                val array = resourceProvider.getStringArray(R.array.weekdays)
                // Day numbers are 1-based positions in R.array.weekdays
                array
                    .filterIndexed { index, _ -> weekDays.contains(index + 1) }
                    .joinToString(",")
            }
        }
        scheduleLabel.set(label)
    }

    override fun applySchedule(schedule: Schedule) {
        super.applySchedule(schedule)
        updateLabel(schedule.cronJob)
    }

    override fun formatTime(zdt: ZonedDateTime): String {
        // An empty string is shown when no schedule is loaded or the cron expression has no run
        // after zdt.
        val schedule = schedule.get() ?: return ""
        val nextRunDateTime =
            CronScheduler.instance.nextRunTimeAfter(zdt, schedule.cronJob.expression) ?: return ""

        return format2(nextRunDateTime, resourceProvider)
    }

    override fun buildSchedule(schedule: Schedule, enabled: Boolean): Pair<Schedule, Completable> {
        // The service receives the original schedule, while the caller gets the copy carrying the
        // new flag.
        return schedule.copy(enabled = enabled).to(
            scheduleService.setScheduleEnabled(schedule.homeId, schedule, enabled)
        )
    }

    companion object {

        fun format2(zoned: ZonedDateTime, res: ResourceProvider): String {
            val pattern = res.getPattern(R.string.format_repeating_time)
            return pattern.format(zoned)
        }
    }
}
