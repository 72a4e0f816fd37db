// Stand-in for the sign-in SDK's token (com.kakao.sdk, not served on Maven Central): the access token
// that standin.SignInAccounts issued and the stand-in servers accept.
package com.kakao.sdk.auth.model

import java.util.Date

data class OAuthToken(
    val accessToken: String,
    val accessTokenExpiresAt: Date,
    val refreshToken: String
)
