/*
 * OkHttp calls authenticate after a 401 response; returning a request retries with that request,
 * and returning null gives up. Auth endpoints are never retried. A request whose Authorization
 * differs from the current token is resent with that token, or the user is logged out if no token
 * remains. Otherwise the thread blocks for up to 10 seconds on a new token, and any failure shows
 * a toast and logs out.
 */
package app.auth

import logging.Logger
import app.common.ui.ErrorToaster
import app.extension2.getAppComponent
import com.kakao.i.home.HomeApplication
import com.kakao.i.home.R
import okhttp3.Authenticator
import okhttp3.Request
import okhttp3.Response
import okhttp3.Route
import java.util.concurrent.TimeUnit

class TokenAuthenticator(private val tokenManager: AccessTokenManager) : Authenticator {
    override fun authenticate(route: Route?, response: Response): Request? {
        val isAuthPath = ApiService.isAuthPath(response.request.url.encodedPath)

        // A failed sign-in, sign-out or refresh returns null, so a 401 from the refresh call
        // itself cannot start another refresh.
        if (isAuthPath) {
            return null
        }

        // The request was sent with a token other than the current one: it goes again with the
        // current token, or, once signed out, the user is logged out.
        response.request.header("Authorization")?.let {
            val token = tokenManager.token
            // Example: sent "Bearer abc" while the manager holds "xyz", so the retry carries
            // "Bearer xyz". A request with no Authorization header skips this block and goes to
            // the refresh.
            if (it != "Bearer $token") {
                if (token == null) {
                    logout()
                    return null
                }
                return response.request.newBuilder()
                        .header("Authorization", "Bearer $token")
                        .build()
            }
        }

        // Refresh your access_token using a synchronous api request
        return try {
            val dispatcher = getAppComponent().accessTokenProvider()
            // blockingGet waits on OkHttp's calling thread; a timeout or error is thrown and lands
            // in the catch below.
            val accessToken: String? = dispatcher.issueAccessToken()
                    .timeout(10, TimeUnit.SECONDS)
                    .blockingGet()
            Logger.d("Api access token retrieved")
            Logger.d("Authenticating for response: $response")
            response.request.newBuilder()
                    .header("Authorization", "Bearer $accessToken")
                    .build()
        } catch (t: Exception) {
            // Every Exception, including the timeout, ends here, and null stops OkHttp from
            // retrying.
            ErrorToaster.instance.showStringResource(R.string.toast_error_auth_expired)
            logout()
            null
        }
    }

    private fun logout() {
        HomeApplication.instance.tick()
    }
}
