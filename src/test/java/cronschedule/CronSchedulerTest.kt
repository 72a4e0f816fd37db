/*
 * Checks that CronScheduler turns a local weekly time into a cron expression in UTC, then reads
 * both the weekdays and the next run time back in local time.
 */
package cronschedule

import org.junit.Assert.assertEquals
import org.junit.Test
import org.threeten.bp.DayOfWeek
import org.threeten.bp.ZoneOffset
import org.threeten.bp.ZonedDateTime

class CronSchedulerTest {

    // Tuesday noon at UTC+9; 05:00 local on Tuesday is 20:00 UTC on Monday.
    private val tuesdayNoon = ZonedDateTime.of(2024, 1, 2, 12, 0, 0, 0, ZoneOffset.ofHours(9))
    /**
     * Seven day flags with only the second set; the test expects parseWeekDays to read this back
     * as day 2.
     */
    private val tuesdayOnly = listOf(false, true, false, false, false, false, false)

    @Test
    fun expressionIsStoredInUtcAndReadBackInLocalTime() {
        val expression = CronScheduler.buildCronExpression(tuesdayNoon, tuesdayOnly, 5, 0)

        // The fields are seconds 0, minutes 0, hour 20 and day-of-week 1. The hour is 05 - 9 = 20
        // UTC, on the previous day.
        assertEquals("0 0 20 * * 1", expression)
        assertEquals(listOf(2), CronScheduler.parseWeekDays(tuesdayNoon, expression))
        val next = CronScheduler.nextRunTimeAfter(tuesdayNoon, expression)!!
        assertEquals(DayOfWeek.TUESDAY, next.dayOfWeek)
        // Tuesday 05:00 of the reference week is already before noon, so the next run is the
        // following Tuesday at 05:00 at UTC+9, one week later.
        assertEquals(tuesdayNoon.plusWeeks(1).withHour(5), next)
    }
}
