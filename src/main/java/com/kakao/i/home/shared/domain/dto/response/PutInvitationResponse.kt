package com.kakao.i.home.shared.domain.dto.response

/**
 * Holds the home id returned as the response body.
 */
data class PutInvitationResponse(
    val homeId: Long
)
