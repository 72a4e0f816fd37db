/*
 * Pairs a user id with an access token; equality compares both fields.
 */
package com.kakao.i.home.data.entity

data class KakaoUser(
    val userId: Long,
    val accessToken: String
)
