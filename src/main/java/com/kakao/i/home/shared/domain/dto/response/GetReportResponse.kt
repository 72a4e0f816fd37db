/*
 * Holds a thing id, its notifications and a nullable more-results flag.
 */
package com.kakao.i.home.shared.domain.dto.response

import com.kakao.i.home.data.entity.Notification
import com.kakao.i.home.shared.domain.dto.NotificationDto

data class GetReportResponse(
    val thingId: Long,
    val notifications: List<NotificationDto>,
    val hasMore: Boolean?
) {

    /**
     * Builds a new Notification list in the same order, one model per item.
     */
    fun data(): List<Notification> {
        return notifications.map { it.toModel() }
    }
}
