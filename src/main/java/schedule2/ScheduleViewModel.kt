package schedule2

import com.kakao.i.home.data.entity.Home
import com.kakao.i.home.data.entity.Schedule
import com.kakao.i.home.data.valueobject.ScheduleType
import cronschedule.CronScheduler
import hf.i_2
import mf.b_2
import pk.d_2
import pk.t_2
import app.mode2.ScheduleListViewModel
import java.util.concurrent.TimeUnit

class ScheduleViewModel : ScheduleListViewModel() {

    // The latest schedules are emitted again at start and then every 30 seconds.
    override val source: i_2<List<Schedule>>
        get() = i_2.n(
            homeService.currentHomeAllowEmpty()
                .G { fetchSchedules(it) },
            i_2.p(i_2.M(System.currentTimeMillis()), i_2.L(30L, TimeUnit.SECONDS)),
            TickCombiner<List<Schedule>, Long, List<Schedule>>()
        )

    private fun fetchSchedules(home: Home) = scheduleService.getSchedules(home.id)
        .O { sortSchedulesByNext(it) }

    private fun sortSchedulesByNext(items: List<Schedule>): List<Schedule> {
        // Sets today in place on the fetched items before sorting, so the emitted list carries the
        // flag.
        items.forEach { it.today = isActive(it) }
        // One t_2 value is taken per sort, so every comparison measures against the same instant.
        return items.sortedWith(comparatorAt(t_2.C0()))
    }

    /**
     * A timer counts as active only while enabled; a schedule counts when its cron job runs today.
     */
    private fun isActive(item: Schedule) = if (item.type == ScheduleType.Timer)
        item.enabled else CronScheduler.isRunToday(item.cronJob)

    // Keeps the schedules and ignores the tick value.
    class TickCombiner<T1, T2, R> : b_2<T1, T2, R> {
        @Suppress("UNCHECKED_CAST")
        override fun a(t1: T1, t2: T2): R {
            // The cast holds only when R is T1, as with List<Schedule> in source.
            return t1 as R
        }
    }

    companion object {
        private fun comparatorAt(now: t_2) = Comparator<Schedule> { a, b ->
            compareSchedules(now, a, b)
        }

        // Enabled first, timers before schedules, then by the time until the next run.
        private fun compareSchedules(now: t_2, a: Schedule, b: Schedule) = when {
            a.enabled && !b.enabled -> -1
            !a.enabled && b.enabled -> 1
            a.type == ScheduleType.Timer && b.type == ScheduleType.Schedule -> -1
            a.type == ScheduleType.Schedule && b.type == ScheduleType.Timer -> 1
            else -> millisUntilNext(now, a).compareTo(millisUntilNext(now, b))
        }

        /**
         * With no next run the result is 0, so that schedule sorts ahead of later runs in its
         * group.
         */
        private fun millisUntilNext(now: t_2, schedule: Schedule) = CronScheduler.nextRunTimeAfter(now, schedule.cronJob.expression)
            ?.let { nextRunTime -> d_2.e(now, nextRunTime).r() } ?: 0L
    }
}
