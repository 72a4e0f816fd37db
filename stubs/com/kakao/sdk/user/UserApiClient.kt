// Stand-in for the sign-in SDK's login client (com.kakao.sdk, not served on Maven Central; a sign-in
// service): login succeeds at once, with no page shown, for the account standin.SignInAccounts.signingIn
// (the seed user unless a test sets another), and stores a token that the stand-in servers accept; me reports the
// account of the stored token; logout forgets the token.
package com.kakao.sdk.user

import android.content.Context
import com.kakao.sdk.auth.TokenManagerProvider
import com.kakao.sdk.auth.model.OAuthToken
import com.kakao.sdk.user.model.User
import standin.SignInAccounts
import java.util.Date

class UserApiClient private constructor() {

    fun loginWithKakaoAccount(context: Context, callback: (token: OAuthToken?, error: Throwable?) -> Unit) {
        val token = OAuthToken(
            SignInAccounts.issueToken(SignInAccounts.signingIn),
            Date(System.currentTimeMillis() + TOKEN_LIFETIME_MS),
            SignInAccounts.issueToken(SignInAccounts.signingIn)
        )
        TokenManagerProvider.instance.manager.setToken(token)
        callback(token, null)
    }

    fun me(callback: (user: User?, error: Throwable?) -> Unit) {
        val accountId = SignInAccounts.accountFor(TokenManagerProvider.instance.manager.getToken()?.accessToken)
        if (accountId == null) callback(null, IllegalStateException("Not signed in"))
        else callback(User(accountId), null)
    }

    fun logout(callback: (error: Throwable?) -> Unit) {
        TokenManagerProvider.instance.manager.getToken()?.let {
            SignInAccounts.revoke(it.accessToken)
            SignInAccounts.revoke(it.refreshToken)
        }
        TokenManagerProvider.instance.manager.clear()
        callback(null)
    }

    companion object {
        private const val TOKEN_LIFETIME_MS = 12L * 60 * 60 * 1000

        @JvmStatic
        val instance = UserApiClient()
    }
}
