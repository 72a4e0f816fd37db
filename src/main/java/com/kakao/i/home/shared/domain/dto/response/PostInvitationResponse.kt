package com.kakao.i.home.shared.domain.dto.response

/**
 * Holds a single code string returned as the response body.
 */
data class PostInvitationResponse(
    val code: String
)
