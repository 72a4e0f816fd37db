/*
 * Sends the request and, on a 401, synchronously refreshes the token and retries exactly once with
 * the Authorization header replaced. The retry's response is returned whatever its code, so there
 * is no refresh loop.
 */
package app.interceptor

import android.annotation.SuppressLint
import app.kvs.UserAgentSource
import okhttp3.Interceptor
import okhttp3.Response
import java.io.IOException
import java.net.HttpURLConnection

class TokenRefreshInterceptor(
    private val kakaoI: UserAgentSource
): Interceptor {

    @SuppressLint("CheckResult")
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        var response = chain.proceed(request)
        // 401 응답이면 토큰을 갱신해 한 번 더 요청하고, 실패하면 토큰을 지운다
        if (response.code == HttpURLConnection.HTTP_UNAUTHORIZED) {
            try {
                kakaoI.refreshAccessToken()
                val newAccessToken = kakaoI.accessToken
                val newRequest = request.newBuilder()
                    .header("Authorization", "Bearer $newAccessToken")
                    .build()
                // The 401 response is closed before the retry so its connection is released.
                response.close()
                response = chain.proceed(newRequest)
            } catch (e: IOException) {
                // IOExceptions are rethrown, so the call fails as a network error and the token is
                // not cleared.
                response.close()
                throw e
            } catch (e: Exception) {
                // On other failures the token is cleared and the first 401 response is returned.
                kakaoI.clearAccessToken()
            }
        }
        return response
    }
}
