/*
 * Supplies the schedule list for the current home in display order. The schedule service's list is
 * paired with a timer stream, so the same schedules are sorted again against a fresh "now" as time
 * passes. Sorting also sets each schedule's isToday flag. Enabled items come before disabled ones,
 * and timers before cron schedules. The rest are ordered by the time left until their next run.
 */
package schedule2

import com.kakao.i.home.data.entity.Home
import com.kakao.i.home.data.entity.Schedule
import com.kakao.i.home.data.valueobject.ScheduleType
import cronschedule.CronScheduler
import io.reactivex.Flowable
import io.reactivex.functions.BiFunction
import org.threeten.bp.Duration
import org.threeten.bp.ZonedDateTime
import app.mode2.ScheduleListViewModel
import java.util.concurrent.TimeUnit

/**
 * Each read of source builds a new Flowable chain. switchMap drops the previous home's fetch
 * whenever the current home changes.
 */
class ScheduleViewModel : ScheduleListViewModel() {

    // The latest schedules are emitted again at start and then every 30 seconds.
    override val source: Flowable<List<Schedule>>
        get() = Flowable.combineLatest(
            homeService.currentHomeAllowEmpty()
                .switchMap { fetchSchedules(it) },
            Flowable.concat(Flowable.just(System.currentTimeMillis()), Flowable.interval(30L, TimeUnit.SECONDS)),
            TickCombiner<List<Schedule>, Long, List<Schedule>>()
        ).map { sortSchedulesByNext(it) }

    /**
     * Sorts on arrival. The source's map then sorts again on every combined emission.
     */
    private fun fetchSchedules(home: Home) = scheduleService.listSchedules(home.id)
        .map { sortSchedulesByNext(it) }

    /**
     * Sorting mutates the schedules in place by setting isToday on each item before the sorted
     * copy is returned.
     */
    private fun sortSchedulesByNext(items: List<Schedule>): List<Schedule> {
        items.forEach { it.isToday = isActive(it) }
        // One ZonedDateTime value is taken per sort, so every comparison measures against the same instant.
        return items.sortedWith(comparatorAt(ZonedDateTime.now()))
    }

    /**
     * A timer counts as active whenever it is enabled. Any other type asks the cron scheduler
     * whether its job runs today.
     */
    private fun isActive(item: Schedule) = if (item.type == ScheduleType.Timer)
        item.enabled else CronScheduler.isRunToday(item.cronJob)

    // Keeps the schedules and ignores the tick value.
    class TickCombiner<T1 : Any, T2 : Any, R : Any> : BiFunction<T1, T2, R> {
        // The cast only holds when R is the same type as T1, as it is in the source, where both
        // are List<Schedule>.
        @Suppress("UNCHECKED_CAST")
        override fun apply(t1: T1, t2: T2): R {
            return t1 as R
        }
    }

    companion object {
        private fun comparatorAt(now: ZonedDateTime) = Comparator<Schedule> { a, b ->
            compareSchedules(now, a, b)
        }

        // Enabled first, timers before schedules, then by the time until the next run.
        private fun compareSchedules(now: ZonedDateTime, a: Schedule, b: Schedule) = when {
            // Example: an enabled cron schedule sorts before a disabled timer, because the enabled
            // check is made before the type checks.
            a.enabled && !b.enabled -> -1
            !a.enabled && b.enabled -> 1
            a.type == ScheduleType.Timer && b.type == ScheduleType.Schedule -> -1
            a.type == ScheduleType.Schedule && b.type == ScheduleType.Timer -> 1
            else -> millisUntilNext(now, a).compareTo(millisUntilNext(now, b))
        }

        /**
         * Example: next runs 10 minutes and 2 hours away give 600000 and 7200000 ms, so the first
         * sorts earlier. A schedule with no next run counts as 0 ms.
         */
        private fun millisUntilNext(now: ZonedDateTime, schedule: Schedule) = CronScheduler.nextRunTimeAfter(now, schedule.cronJob.expression)
            ?.let { nextRunTime -> Duration.between(now, nextRunTime).toMillis() } ?: 0L
    }
}
