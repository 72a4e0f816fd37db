/*
 * Maps a received notification into a Notification entity by turning the type, display type and
 * landing strings into their value types. The outer toModel chooses a branch from the parsed
 * NotificationType, and the nested MessageDto and LandingDto each convert their own part.
 */
package com.kakao.i.home.shared.domain.dto

import com.kakao.i.home.data.entity.Notification
import com.kakao.i.home.data.valueobject.DisplayType
import com.kakao.i.home.data.valueobject.LandingType
import com.kakao.i.home.data.valueobject.NotificationType
import org.threeten.bp.LocalDateTime
import org.threeten.bp.ZoneOffset

data class NotificationDto(
    val id: Long,
    val type: String,
    val message: MessageDto,
    val createdAt: String,
    val landing: LandingDto? = null
) {
    data class MessageDto(
        val body: String,
        val displayType: String?,
        val imageUrl: String?
    ) {
        /**
         * A non-null displayType wins, so imageUrl is ignored whenever displayType is set; with
         * neither present, only the body is kept.
         */
        fun toModel() = when {
            displayType != null -> Notification.Message(body, DisplayType.get(displayType))
            imageUrl != null -> Notification.Message(body, imageUrl = imageUrl)
            else -> Notification.Message(body)
        }
    }

    data class LandingDto(val type: String, val id: Long?) {
        fun toModel() = Notification.Landing(
            type = LandingType.get(type),
            id = id
        )
    }

    /**
     * An unrecognised type gives UNKNOWN and a fixed landing of LandingType.UPDATE with id 0,
     * discarding any landing that was sent. In both branches createdAt must be ISO local date-time
     * text without an offset, or parse throws.
     */
    fun toModel() = when (NotificationType.get(type)) {
        NotificationType.UNKNOWN -> Notification(
            id = id,
            type = NotificationType.UNKNOWN,
            message = message.toModel(),
            createdAt = LocalDateTime.parse(createdAt).atOffset(ZoneOffset.UTC).toLocalDateTime(),
            landing = Notification.Landing(LandingType.UPDATE, 0)
        )
        else -> Notification(
            id = id,
            type = NotificationType.get(type),
            message = message.toModel(),
            createdAt = LocalDateTime.parse(createdAt).atOffset(ZoneOffset.UTC).toLocalDateTime(),
            landing = landing?.toModel()
        )
    }
}
