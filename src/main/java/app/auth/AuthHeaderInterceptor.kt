/*
 * Adds headers to every outgoing request: a bearer Authorization header when AccessTokenManager
 * holds a token, plus User-Agent and Accept-Language.
 */
package app.auth

import android.os.Build
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response
import java.util.Locale

class AuthHeaderInterceptor(private val tokenManager: AccessTokenManager) : Interceptor {
    companion object {}

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val builder: Request.Builder = request.newBuilder()
        // header replaces any existing Authorization value; with a null token the request keeps
        // whatever it already carried.
        tokenManager.token?.let { token ->
            builder.header("Authorization", "Bearer $token")
        }

        // addHeader appends, so a User-Agent already set on the request stays alongside this one.
        builder.addHeader("User-Agent", buildUserAgent())
        builder.addHeader("Accept-Language", Locale.getDefault().toString())
        return chain.proceed(builder.build())
    }

    /**
     * Built once, on first use, from device brand, model and SDK level.
     */
    private val userAgent by lazy {
        Build.BRAND + "/" + Build.MODEL + "/Android " + Build.VERSION.SDK_INT + "/com.kakao.i.home/1.14.0/73"
    }

    private fun buildUserAgent() = userAgent
}
