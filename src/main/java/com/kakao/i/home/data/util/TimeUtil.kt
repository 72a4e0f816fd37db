/*
 * Converts between strings, instants and dates with ThreeTen backport types. Lazily built
 * formatters handle numeric year-month and date strings and Korean display text. The parsing
 * helpers return null instead of throwing.
 */
package com.kakao.i.home.data.util

import org.threeten.bp.Duration
import org.threeten.bp.Instant
import org.threeten.bp.LocalDate
import org.threeten.bp.ZoneId
import org.threeten.bp.ZonedDateTime
import org.threeten.bp.format.DateTimeFormatter
import org.threeten.bp.temporal.TemporalAccessor

object TimeUtil {
    private val MONTH_FORMAT_NUMERIC by lazy { DateTimeFormatter.ofPattern("yyyyMM") }
    private val DATE_FORMAT_NUMERIC by lazy { DateTimeFormatter.ofPattern("yyyyMMdd") }
    val DATE_FORMAT_DISPLAY by lazy { DateTimeFormatter.ofPattern("M월 d일") }
    val TIME_FORMAT_DISPLAY by lazy { DateTimeFormatter.ofPattern("a h시 m분") }

    /**
     * Takes a yyyyMM cycle, e.g. "202403" gives 2024-03-01. Null or any other length gives the
     * first day of the current month. Non-digit text or a month such as 13 throws.
     */
    fun convertBillingCycle(billingCycle: String?): LocalDate {
        return if (billingCycle != null && billingCycle.length == 6) {
            LocalDate.now().withDayOfMonth(1).withYear(billingCycle.take(4).toInt()).withMonth(billingCycle.takeLast(2).toInt())
        } else {
            LocalDate.now().withDayOfMonth(1)
        }
    }

    /**
     * True only when the two times are less than 24 hours apart and share a day of month. For
     * example, 23:00 and 01:00 the next day are 2 hours apart but fall on different days, so the
     * result is false.
     */
    fun isSameDay(t1: ZonedDateTime, t2: ZonedDateTime?): Boolean {
        if (t2 == null) return false
        // Bring t2 to t1's offset so both are compared on the same calendar
        val otherTime = t2.toOffsetDateTime().withOffsetSameInstant(t1.offset)
        return Duration.between(t1, otherTime).toDays() == 0L &&
                t1.dayOfMonth == otherTime.dayOfMonth
    }

    /**
     * Takes the date in this value's own zone and compares it with today's date in the system
     * zone.
     */
    fun ZonedDateTime.isToday(): Boolean {
        return toLocalDate() == LocalDate.now()
    }

    fun monthString(temporal: TemporalAccessor): String {
        return MONTH_FORMAT_NUMERIC.format(temporal)
    }

    /**
     * Any parse failure, including null input, yields null.
     */
    fun parseIsoString(time: String?): Instant? {
        return try {
            Instant.from(DateTimeFormatter.ISO_INSTANT.parse(time))
        } catch (e: Throwable) {
            null
        }
    }

    /**
     * Expects yyyyMMdd, e.g. "20240315" gives 2024-03-15. A null or malformed value gives null.
     */
    fun parseNumericDate(value: String?): LocalDate? {
        return try {
            LocalDate.parse(value, DATE_FORMAT_NUMERIC)
        } catch (e: Exception) {
            null
        }
    }

    fun Instant.toZonedDateTime(zone: ZoneId = ZoneId.systemDefault()): ZonedDateTime {
        return ZonedDateTime.ofInstant(this, zone)
    }
}
