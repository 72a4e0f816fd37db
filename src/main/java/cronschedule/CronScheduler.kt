package cronschedule

import com.cronutils.builder.CronBuilder
import com.kakao.i.home.data.util.TimeUtil
import com.kakao.i.home.data.valueobject.CronJob
import com.cronutils.model.definition.CronDefinition
import com.cronutils.model.definition.CronDefinitionBuilder
import com.cronutils.model.time.ExecutionTime
import com.cronutils.parser.CronParser
import org.threeten.bp.LocalDateTime
import org.threeten.bp.ZoneId
import org.threeten.bp.ZoneOffset
import org.threeten.bp.ZonedDateTime
import com.cronutils.model.field.expression.FieldExpressionFactory

object CronScheduler {
    val instance: CronScheduler get() = this

    private val converter = CronParser(createCronDefinition())

    private fun createCronDefinition(): CronDefinition = CronDefinitionBuilder
        .defineCron()
        .withSeconds()
        .and()
        .withMinutes()
        .and()
        .withHours()
        .and()
        .withDayOfMonth()
        .and()
        .withMonth()
        .and()
        .withDayOfWeek()
        .withValidRange(1, 7)
        .and()
        .instance()

    /**
     * 입력받은 시간을 UTC 로 변환한다.
     * 변환된 UTC 기준으로 인덱스 값은 변경될 수 있기 때문에 이를 보정한다.
     */
    private fun convertWeekIndexes(local: ZonedDateTime, weekIndexesInLocal: List<Int>): List<Int> {
        val utc = local.toUtc()
        return if (local.dayOfMonth != utc.dayOfMonth) {
            // UTC 변환으로 날짜가 바뀐 방향에 따라 요일 인덱스를 보정한다.
            if (local.minusDays(1).dayOfMonth == utc.dayOfMonth) {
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

    fun formatAfter(ldt: LocalDateTime, duration: Int): String {
        val d = ldt.plusSeconds(duration.toLong())
        return CronBuilder.cron(createCronDefinition())
            .withMonth(FieldExpressionFactory.on(d.monthValue))
            .withDoM(FieldExpressionFactory.on(d.dayOfMonth))
            .withDoW(FieldExpressionFactory.always())
            .withHour(FieldExpressionFactory.on(d.hour))
            .withMinute(FieldExpressionFactory.on(d.minute))
            .withSecond(FieldExpressionFactory.on(d.second))
            .instance()
            .asString()
    }

    /**
     * @param orderedWeekEnabled     요일별 활성 여부, index 0 이 요일 값 1 에 해당한다
     */
    fun buildCronExpression(
        current: ZonedDateTime,
        orderedWeekEnabled: List<Boolean>,
        targetHour: Int,
        targetMinute: Int
    ): String {
        val targetTime = current
            .withHour(targetHour)
            .withMinute(targetMinute)
        // Hour and minute come from the UTC form, so the weekday list is shifted to the UTC day as
        // well.
        return CronBuilder.cron(createCronDefinition())
            .withSecond(FieldExpressionFactory.on(0))
            .withMinute(FieldExpressionFactory.on(targetTime.toUtc().minute))
            .withHour(FieldExpressionFactory.on(targetTime.toUtc().hour))
            .withMonth(FieldExpressionFactory.always())
            .withDoM(FieldExpressionFactory.always())
            .withDoW(
                FieldExpressionFactory.and(
                    convertWeekIndexes(
                        current.withHour(targetHour).withMinute(targetMinute),
                        orderedWeekEnabled
                            .mapIndexed { index, it ->
                                (index + 1) to it
                            }
                            .filter { it.second }
                            .map { it.first }
                    )
                        .map { FieldExpressionFactory.on(it) }
                )
            )
            .instance()
            .asString()
    }

    /**
     * The base time is always taken in UTC, so the result needs no zone shift.
     */
    fun formatFromNow(duration: Int): String = formatAfter(LocalDateTime.now(ZoneId.of("UTC")), duration)
    fun buildCronExpressionNow(orderedWeekEnabled: List<Boolean>, hour: Int, minute: Int): String {
        return buildCronExpression(
            ZonedDateTime.now(),
            orderedWeekEnabled,
            hour,
            minute
        )
    }
    /**
     * @param expression    cron expression
     */
    fun findNearestRunTime(target: ZonedDateTime, expression: String): ZonedDateTime? {

        // Matching runs on the UTC form, and each result is converted back with target.offset.
        val utc = target.toUtc()
        val cron = converter.parse(expression)
        val parser = ExecutionTime.forCron(cron)

        val forward = parser.nextExecution(utc)
            .orElse(null)
            .let {
                it?.withZoneSameInstant(target.offset)
            }

        val reverse = parser.lastExecution(utc)
            .orElse(null)
            .let {
                it?.withZoneSameInstant(target.offset)
            }

        // The forward match wins, and reverse is used only when forward is null; null if neither
        // exists.
        return forward ?: reverse
    }

    /**
     * @param expression    cron expression
     */
    fun nextRunTimeAfter(target: ZonedDateTime, expression: String): ZonedDateTime? {

        val utc = target.toUtc()
        val cron = converter.parse(expression)
        val parser = ExecutionTime.forCron(cron)

        val forward = parser.nextExecution(utc)
            .orElse(null)
            .let {
                it?.withZoneSameInstant(target.zone)
            } ?: return null

        // Null when no run is found or when the found time fails forward.isAfter(target).
        return if (forward.isAfter(target)) forward else null
    }

    /**
     * @param expression    cron expression; the first three fields are used as the time,
     *                      the last field as days of week (numbers, comma separated, or *)
     */
    fun parseWeekDays(local: ZonedDateTime, expression: String): List<Int> {
        // Needs at least three space-separated tokens with integer values, or this throws; with
        // exactly three, the hour token is also read as the day list.
        val tokens = expression.split(" ")

        val second = tokens[0].toInt()
        val minute = tokens[1].toInt()
        val hour = tokens[2].toInt()

        // The time fields are set on the UTC form because the expression stores UTC values.
        val utc = local.toUtc()
            .withSecond(second)
            .withMinute(minute)
            .withHour(hour)

        val zdt = utc.toLocalDateTime()
        val offset = local.offset
        val days = zdt
            .atZone(ZoneOffset.UTC).withZoneSameInstant(offset)

        val dayOfWeeks = tokens.last()

        // "*" expands to all seven days; an empty entry such as "1,,2" throws on toInt.
        val src = (if (dayOfWeeks == "*") "1,2,3,4,5,6,7" else dayOfWeeks)
            .split(",")
            .map(String::toInt)

        return if (utc.dayOfMonth != days.dayOfMonth) {
            val changeDay = days.minusDays(1)
            // 변환된 시간은 받은 시간보다 시간 변경으로 인해 하루가 차이가 남, 이를 보정한다.
            if (changeDay.dayOfMonth == utc.dayOfMonth) {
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

    fun getWeekDays(job: CronJob, zdt: ZonedDateTime): List<Int> =
        parseWeekDays(local = zdt, expression = job.expression)

    fun isRunToday(job: CronJob): Boolean =
        isSameDayAsRun(ZonedDateTime.now(), job.expression)
    fun isSameDayAsRun(target: ZonedDateTime, expression: String): Boolean =
        TimeUtil.isSameDay(target, nextRunTimeAfter(target, expression))

    /**
     * Every cron field is read and written through this UTC form.
     */
    private fun ZonedDateTime.toUtc(): ZonedDateTime = withZoneSameInstant(ZoneOffset.UTC)

    // cron-utils works on java.time; the ThreeTenBP dates are converted at this boundary.
    private fun ExecutionTime.nextExecution(date: ZonedDateTime) =
        nextExecution(java.time.ZonedDateTime.parse(date.toString())).map { ZonedDateTime.parse(it.toString()) }

    private fun ExecutionTime.lastExecution(date: ZonedDateTime) =
        lastExecution(java.time.ZonedDateTime.parse(date.toString())).map { ZonedDateTime.parse(it.toString()) }
}
