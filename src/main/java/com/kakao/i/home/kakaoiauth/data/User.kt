/*
 * Response for a user where the id, the profile, the name and the email may each be null.
 */
package com.kakao.i.home.kakaoiauth.data

import com.kakao.i.home.kakaoiauth.api.ApiResult

data class User(
    val id: Long?,
    val profile: UserProfile?
) : ApiResult() {
    data class UserProfile(
        val name: String?,
        val email: String?
    )
}
