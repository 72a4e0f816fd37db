/*
 * Pairs an access token with a Firebase custom token as one immutable value.
 */
package com.kakao.i.home.data.valueobject

data class AuthTokens(
    val accessToken: String,
    val firebaseCustomToken: String
)
