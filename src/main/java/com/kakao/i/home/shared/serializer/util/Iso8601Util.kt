package com.kakao.i.home.shared.serializer.util

import org.threeten.bp.DateTimeUtils
import org.threeten.bp.Instant
import org.threeten.bp.format.DateTimeFormatter
import java.util.Date

/**
 * ISO 8601 date-times with an offset ("2021-03-04T05:06:07Z", "…+09:00") to and from Date.
 */
object Iso8601Util {
    /**
     * Text that is not such a date-time gives null.
     */
    fun parse(value: String): Date? = try {
        DateTimeUtils.toDate(Instant.from(DateTimeFormatter.ISO_OFFSET_DATE_TIME.parse(value)))
    } catch (e: Exception) {
        null
    }

    /**
     * Written in UTC; null gives null.
     */
    fun format(date: Date?): String? = date?.let { DateTimeFormatter.ISO_INSTANT.format(DateTimeUtils.toInstant(it)) }
}
