/*
 * Carries a numeric notice id and exposes it as text.
 */
package com.kakao.i.home.shared.domain.dto.response

data class GetNoticeVersionResponse(
    private val latest_notice_id: Long
) {
    /**
     * Computed once at construction, so an id of 42 gives "42".
     */
    val latest: String = latest_notice_id.toString()
}
