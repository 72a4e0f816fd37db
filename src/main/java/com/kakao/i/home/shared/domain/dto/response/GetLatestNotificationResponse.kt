package com.kakao.i.home.shared.domain.dto.response

/**
 * The id of the home's latest notification.
 */
data class GetLatestNotificationResponse(
    val id: Long
)
