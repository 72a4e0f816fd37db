/*
 * Request body for sign-up; Moshi writes each field under the snake_case key named in its
 * annotation.
 */
package com.kakao.i.home.kakaoiauth.api

import com.squareup.moshi.Json

data class SignUpBody(
    @Json(name = "access_token") val accessToken: String,
    @Json(name = "kakao_app_user_id") val appUserId: Long,
    @Json(name = "guardian_token") val guardianToken: String?,
    @Json(name = "approvals") val approvedTerms: List<ApprovedTerm>
) {
    /**
     * One entry per term, pairing its id with whether the user approved it, sent under approvals.
     */
    data class ApprovedTerm(
        @Json(name = "term_id") val id: Int,
        @Json(name = "approval") val approval: Boolean
    )
}
