package cronschedule

import com.kakao.i.home.data.util.TimeUtil
import com.kakao.i.home.data.valueobject.CronJob
import n2.b_2
import n2.c_2
import pk.g_2
import pk.q_2
import pk.r_2
import pk.t_2
import r2.f_2

object CronScheduler {
    private val converter = w2.a_2(createCronDefinition())

    private fun createCronDefinition(): b_2 = c_2
        .a()
        .i()
        .a()
        .g()
        .a()
        .f()
        .a()
        .d()
        .a()
        .h()
        .a()
        .e()
        .d(1, 7)
        .a()
        .b()

    /**
     * 입력받은 시간을 UTC 로 변환한다.
     * 변환된 UTC 기준으로 인덱스 값은 변경될 수 있기 때문에 이를 보정한다.
     */
    private fun convertWeekIndexes(local: t_2, weekIndexesInLocal: List<Int>): List<Int> {
        val utc = local.toUtc()
        return if (local.c0() != utc.c0()) {
            // UTC 변환으로 날짜가 바뀐 방향에 따라 요일 인덱스를 보정한다.
            if (local.q0(1).c0() == utc.c0()) {
                // For example, [1, 7] becomes [7, 6].
                weekIndexesInLocal
                    // 각 요일 인덱스에서 1 을 뺀다.
                    .map { it - 1 }
                    // 범위(1~7) 보정, 0 인경우 7로 바꾼다.
                    .map { if (it == 0) 7 else it }
            }
            else {
                // For example, [7, 1] becomes [1, 2].
                weekIndexesInLocal
                    // 각 요일 인덱스에 1 을 더한다.
                    .map { it + 1 }
                    // 범위(1~7) 보정, 8 인경우 1로 바꾼다.
                    .map { if (it == 8) 1 else it }

            }
        } else { weekIndexesInLocal }
    }

    fun formatAfter(ldt: g_2, duration: Int): String {
        val d = ldt.L0(duration)
        return k2.a_2.b(createCronDefinition())
            .h(f_2.c(d.j0()))
            .d(f_2.c(d.c0()))
            .e(f_2.a())
            .f(f_2.c(d.g0()))
            .g(f_2.c(d.h0()))
            .i(f_2.c(d.l0()))
            .c()
            .a()
    }

    /**
     * @param orderedWeekEnabled     요일별 활성 여부, index 0 이 요일 값 1 에 해당한다
     */
    fun buildCronExpression(
        current: t_2,
        orderedWeekEnabled: List<Boolean>,
        targetHour: Int,
        targetMinute: Int
    ): String {
        val targetTime = current
            .a1(targetHour)
            .b1(targetMinute)
        // Hour and minute come from the UTC form, so the weekday list is shifted to the UTC day as
        // well.
        return k2.a_2.b(createCronDefinition())
            .i(f_2.c(0))
            .g(f_2.c(targetTime.toUtc().h0()))
            .f(f_2.c(targetTime.toUtc().g0()))
            .h(f_2.a())
            .d(f_2.a())
            .e(
                f_2.b(
                    convertWeekIndexes(
                        current.a1(targetHour).b1(targetMinute),
                        orderedWeekEnabled
                            .mapIndexed { index, it ->
                                (index + 1) to it
                            }
                            .filter { it.second }
                            .map { it.first }
                    )
                        .map { f_2.c(it) }
                )
            )
            .c()
            .a()
    }

    /**
     * The base time is always taken in UTC, so the result needs no zone shift.
     */
    fun formatFromNow(duration: Int): String = formatAfter(g_2.u0(q_2.y("UTC")), duration)
    fun buildCronExpressionNow(orderedWeekEnabled: List<Boolean>, hour: Int, minute: Int): String {
        return buildCronExpression(
            t_2.C0(),
            orderedWeekEnabled,
            hour,
            minute
        )
    }
    /**
     * @param expression    cron expression
     */
    fun findNearestRunTime(target: t_2, expression: String): t_2? {

        // Matching runs on the UTC form, and each result is converted back with target.B().
        val utc = target.toUtc()
        val cron = converter.b(expression)
        val parser = u2.a_2.b(cron)

        val forward = parser.o(utc)
            .c()
            .let {
                it?.X0()?.z(target.B())
            }

        val reverse = parser.m(utc)
            .c()
            .let {
                it?.X0()?.z(target.B())
            }

        // The forward match wins, and reverse is used only when forward is null; null if neither
        // exists.
        return forward ?: reverse
    }

    /**
     * @param expression    cron expression
     */
    fun nextRunTimeAfter(target: t_2, expression: String): t_2? {

        val utc = target.toUtc()
        val cron = converter.b(expression)
        val parser = u2.a_2.b(cron)

        val forward = parser.o(utc)
            .c()
            .let {
                it?.X0()?.z(target.B())?.d1(target.m0())
            } ?: return null

        // Null when no run is found or when the found time fails forward.H(target).
        return if (forward.H(target)) forward else null
    }

    /**
     * @param expression    cron expression; the first three fields are used as the time,
     *                      the last field as days of week (numbers, comma separated, or *)
     */
    fun parseWeekDays(local: t_2, expression: String): List<Int> {
        // Needs at least three space-separated tokens with integer values, or this throws; with
        // exactly three, the hour token is also read as the day list.
        val tokens = expression.split(" ")

        val second = tokens[0].toInt()
        val minute = tokens[1].toInt()
        val hour = tokens[2].toInt()

        // The time fields are set on the UTC form because the expression stores UTC values.
        val utc = local.toUtc()
            .c1(second)
            .b1(minute)
            .a1(hour)

        val zdt = utc.X0()
        val offset = local.B()
        val days = zdt
            .i0(offset)

        val dayOfWeeks = tokens.last()

        // "*" expands to all seven days; an empty entry such as "1,,2" throws on toInt.
        val src = (if (dayOfWeeks == "*") "1,2,3,4,5,6,7" else dayOfWeeks)
            .split(",")
            .map(String::toInt)

        return if (utc.c0() != days.H()) {
            val changeDay = days.N(1)
            // 변환된 시간은 받은 시간보다 시간 변경으로 인해 하루가 차이가 남, 이를 보정한다.
            if (changeDay.H() == utc.c0()) {
                // 각 요일 인덱스에 1 을 더한다.
                src.map { it + 1 }
                    // 범위(1~7) 보정, 8 인경우 1로 바꾼다.
                    .map { if(it == 8) 1 else it }
            } else {
                // 각 요일 인덱스에서 1 을 뺀다.
                src.map { it - 1 }
                    // 범위(1~7) 보정, 0 인경우 7로 바꾼다.
                    .map { if(it == 0) 7 else it }
            }
        } else src

    }

    fun getWeekDays(job: CronJob, zdt: t_2): List<Int> =
        parseWeekDays(local = zdt, expression = job.expression)

    fun isRunToday(job: CronJob): Boolean =
        isSameDayAsRun(t_2.C0(), job.expression)
    fun isSameDayAsRun(target: t_2, expression: String): Boolean =
        TimeUtil.isSameDay(target, nextRunTimeAfter(target, expression))

    /**
     * Every cron field is read and written through this UTC form.
     */
    private fun t_2.toUtc(): t_2 = X0().z(r_2.v)
}
