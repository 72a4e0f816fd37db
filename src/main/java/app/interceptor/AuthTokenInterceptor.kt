/*
 * Stops requests to paths containing "/auth/" or starting with "/v1/instructions" when they carry
 * no usable bearer token, and answers them with a locally built empty 401 so they never reach the
 * network; every other request passes through unchanged. The proceed call runs while holding a
 * lock kept in the companion object, so requests through all instances go one at a time.
 */
package app.interceptor

import logging.Logger
import okhttp3.Interceptor
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import java.io.IOException
import java.net.HttpURLConnection

class AuthTokenInterceptor : Interceptor {

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()

        val path = request.url.encodedPath
        val isAuthPath = path.contains("/auth/")
        val isInstructions = path.startsWith("/v1/instructions")

        // Authorization 헤더가 필요한 API 경로 체크
        val needsAuth = isAuthPath || isInstructions

        // For example, "Bearer abc" gives "abc", a bare "Bearer" gives "" and counts as blank, and
        // a missing header gives null.
        val accessToken = request.header("Authorization")
            ?.removePrefix("Bearer")
            ?.trim()

        synchronized(lock) {
            return when {
                // Authorization 헤더가 필요한데 토큰이 없는 경우
                needsAuth && accessToken.isNullOrBlank() -> {
                    Logger.log("AccessToken is empty")
                    buildUnauthorizedResponse(request)
                }
                else -> chain.proceed(request)
            }
        }
    }

    private fun buildUnauthorizedResponse(request: Request): Response {
        return Response.Builder()
            .code(HttpURLConnection.HTTP_UNAUTHORIZED)
            .body(ByteArray(0).toResponseBody(null))
            .request(request)
            .protocol(Protocol.HTTP_1_1)
            .message("")
            .build()
    }

    companion object {
        private val lock = Any()
    }
}
