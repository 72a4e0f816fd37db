package com.kakao.i.home.shared.domain.dto.response

/**
 * Holds a single authorize URL string returned as the response body.
 */
data class PostExtensionServiceLinkResponse(
    val authorizeUrl: String
)
