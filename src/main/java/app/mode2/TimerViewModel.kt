/*
 * Schedule view model for a countdown timer. While the timer is enabled, the time and remaining
 * text come from the next run of its cron expression. While it is disabled, they show the stored
 * duration instead. Enabling builds a cron expression for a run duration-seconds from now and
 * sends it with the enable request.
 */
package app.mode2

import androidx.databinding.ObservableField
import app.extension2.getAppComponent
import com.kakao.i.home.R
import com.kakao.i.home.data.entity.Schedule
import com.kakao.i.home.data.valueobject.CronJob
import cronschedule.CronScheduler
import io.reactivex.Completable
import org.threeten.bp.Duration
import org.threeten.bp.ZonedDateTime
import resources.ResourceProvider

class TimerViewModel(
        modeId: Long
) : BaseScheduleViewModel(modeId) {

    init {
        getAppComponent().inject(this)
        addDisposables(subscribeToHome(modeId), subscribeTicker())
    }

    /**
     * Filled on each updateTimeText call.
     */
    val remainingText = ObservableField<String>()

    override fun getNextRunText(zdt: ZonedDateTime): String {
        // Returns an empty string while no schedule has been loaded.
        val schedule = this.schedule.get() ?: return ""
        return if (schedule.enabled) {
            super.getNextRunText(zdt)
        } else {
            resourceProvider.getString(R.string.label_timer)
        }
    }

    override fun buildSchedule(s: Schedule, enabled: Boolean): Pair<Schedule, Completable> {
        return if (enabled) {
            // Enabling requires displayDurationInSeconds to be set, because a null value throws
            // here.
            val seconds = s.displayDurationInSeconds!!.toInt()
            // Builds an expression for a single run this many seconds after the current moment.
            val expression = CronScheduler.instance.formatFromNow(seconds)
            val schedule = s.copy(enabled = enabled, cronJob = CronJob(expression))
            val completable = scheduleService.setScheduleEnabled(
                    schedule.homeId, schedule, schedule.enabled, schedule.cronJob.expression)
            schedule to completable
        } else {
            // Disabling keeps the existing cronJob and sends no expression.
            s.copy(enabled = enabled) to scheduleService.setScheduleEnabled(s.homeId, s, enabled)
        }
    }

    override fun formatTime(zdt: ZonedDateTime): String {
        val schedule = this.schedule.get() ?: return ""
        if (!schedule.enabled) {
            // A duration of 90 minutes gives "1:30", and 5 minutes gives "0:05".
            return formatClock(schedule.displayDurationInMinutes)
        }
        // Without a next run time, the text is empty.
        val zoned = CronScheduler.instance.nextRunTimeAfter(zdt, schedule.cronJob.expression)
                ?: return ""
        return formatRepeating(zoned, resourceProvider)
    }

    override fun updateTimeText(zdt: ZonedDateTime) {
        super.updateTimeText(zdt)
        // This call requires a loaded schedule, because the non-null assertion throws otherwise.
        remainingText.set(formatRemaining(schedule.get()!!, zdt))
    }

    private fun formatRemaining(schedule: Schedule, zdt: ZonedDateTime): String {
        if (!schedule.enabled) {
            return formatDuration(schedule.displayDurationInMinutes, resourceProvider)
        }
        val zoned = CronScheduler.instance.nextRunTimeAfter(zdt, schedule.cronJob.expression)
                ?: return ""
        // toMinutes truncates, so a next run 89 minutes and 30 seconds away gives 89 minutes.
        val minutes = Math.abs(Duration.between(zdt, zoned).toMinutes().toInt())
        // a full day (1440 minutes) or more counts as zero
        val adjust = if (minutes >= 1440) 0 else minutes
        // Any disabled schedule has already returned, so one minute is always added here. 89
        // becomes 90, which formats as 1 h 30 min.
        return formatDuration(if (schedule.enabled) adjust + 1 else adjust, resourceProvider)
    }

    companion object DurationFormatter {
        fun formatClock(durationInMinutes: Int): String {
            // Hours are not padded and minutes are padded to two digits.
            return "${durationInMinutes / 60}:${(durationInMinutes % 60).toString().padStart(2, '0')}"
        }

        fun formatRepeating(zoned: ZonedDateTime, resourceProvider: ResourceProvider): String {
            val pattern = resourceProvider.getPattern(R.string.format_repeating_time)
            return pattern.format(zoned)
        }

        fun formatDuration(durationInMinutes: Int, resourceProvider: ResourceProvider): String {
            val h = durationInMinutes / 60
            val m = durationInMinutes % 60
            // The zero-hour case is checked first, so 0 minutes uses the minute-only format. 120
            // minutes gives hour-only 2, and 125 gives 2 and 5.
            return when {
                h == 0 -> resourceProvider
                        .getFormattedString(R.string.format_timer_duration_minute_only, m)
                m == 0 -> resourceProvider
                        .getFormattedString(R.string.format_timer_duration_hour_only, h)
                else -> resourceProvider
                        .getFormattedString(R.string.format_timer_duration, h, m)
            }
        }
    }
}
