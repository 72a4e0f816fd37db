/*
 * Wraps NotificationDto values and turns them into Notification models on request.
 */
package com.kakao.i.home.shared.domain.dto.response

import com.kakao.i.home.data.entity.Notification
import com.kakao.i.home.shared.domain.dto.NotificationDto

data class GetNotificationsResponse(
    val notifications: List<NotificationDto>
) {

    /**
     * Maps each item with toModel, keeping order; an empty list gives an empty list.
     */
    fun data(): List<Notification> {
        return notifications.map { it.toModel() }
    }
}
