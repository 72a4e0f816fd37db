// Stand-in for the sign-in SDK's token client (com.kakao.sdk, not served on Maven Central; a sign-in
// service): a refresh token that standin.SignInAccounts issued buys a new access token for its
// account, which replaces the stored one; any other refresh token is refused.
package com.kakao.sdk.auth

import com.kakao.sdk.auth.model.OAuthToken
import standin.SignInAccounts
import java.util.Date

class AuthApiClient private constructor() {

    fun refreshToken(
        oldToken: OAuthToken? = TokenManagerProvider.instance.manager.getToken(),
        callback: (token: OAuthToken?, error: Throwable?) -> Unit
    ) {
        val accountId = SignInAccounts.accountFor(oldToken?.refreshToken)
        if (oldToken == null || accountId == null) {
            callback(null, IllegalStateException("Refresh token refused"))
            return
        }
        SignInAccounts.revoke(oldToken.accessToken)
        val token = oldToken.copy(
            accessToken = SignInAccounts.issueToken(accountId),
            accessTokenExpiresAt = Date(System.currentTimeMillis() + TOKEN_LIFETIME_MS)
        )
        TokenManagerProvider.instance.manager.setToken(token)
        callback(token, null)
    }

    companion object {
        private const val TOKEN_LIFETIME_MS = 12L * 60 * 60 * 1000

        @JvmStatic
        val instance = AuthApiClient()
    }
}
