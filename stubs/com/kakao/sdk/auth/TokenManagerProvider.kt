// Stand-in for the sign-in SDK's token store (com.kakao.sdk, not served on Maven Central), under a
// readable name for the obfuscated provider chain td.q_2 at app/home3/AuthSessionManager.kt:60
// (provider instance -> manager -> token -> access token, i.e.
// TokenManagerProvider.instance.manager.getToken()?.accessToken). Holds the token of the last sign-in.
package com.kakao.sdk.auth

import com.kakao.sdk.auth.model.OAuthToken

class TokenManagerProvider private constructor() {
    val manager = TokenManager()

    class TokenManager internal constructor() {
        @Volatile
        private var token: OAuthToken? = null

        fun getToken(): OAuthToken? = token

        fun setToken(token: OAuthToken) {
            this.token = token
        }

        fun clear() {
            token = null
        }
    }

    companion object {
        @JvmStatic
        val instance = TokenManagerProvider()
    }
}
