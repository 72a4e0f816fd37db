/*
 * Models a notification whose zone-less creation time is read as UTC and, at construction, turned
 * into a local-zone date, today/yesterday flags and epoch milliseconds for display.
 */
package com.kakao.i.home.data.entity

import com.kakao.i.home.data.valueobject.DisplayType
import com.kakao.i.home.data.valueobject.LandingType
import com.kakao.i.home.data.valueobject.NotificationType
import org.threeten.bp.LocalDate
import org.threeten.bp.LocalDateTime
import org.threeten.bp.ZoneId
import org.threeten.bp.ZoneOffset

data class Notification(
        val id: Long,
        val type: NotificationType,
        val message: Message,
        val createdAt: LocalDateTime,
        val landing: Landing? = null,
) {

    /**
     * createdAt carries no zone, so it is read as UTC ("Z") and shifted to the device's default
     * zone.
     */
    val createdDate = createdAt.atZone(ZoneId.of("Z")).withZoneSameInstant(ZoneId.systemDefault())
    /**
     * Computed once when the object is built, so isToday and isYesterday go stale if the object
     * outlives midnight.
     */
    val isToday = createdDate.toLocalDate() == LocalDate.now()
    val isYesterday = createdDate.toLocalDate() == LocalDate.now().minusDays(1L)
    /**
     * Uses the same UTC reading as createdDate, so both refer to one instant.
     */
    val epochMillis = createdAt.toInstant(ZoneOffset.UTC).toEpochMilli()

    data class Message(
            val body: String,
            val displayType: DisplayType? = null,
            val imageUrl: String? = null,
    )

    data class Landing(
            val type: LandingType,
            val id: Long?,
    ) {

        // Only a type other than NONE is landable; id may still be null.
        val isLandable = type != LandingType.NONE

    }

}
