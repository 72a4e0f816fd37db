/*
 * Replaces the request's whole header set with a freshly built one, so headers the caller set are
 * dropped, then proceeds. Authorization and KakaoI-User are added only when an access token is
 * present, and X-ADID falls back to "-".
 */
package app.interceptor

import android.app.Application
import app.kvs.UserAgentSource
import com.kakao.sdk.common.KakaoSdk
import com.kakao.sdk.common.util.Utility
import okhttp3.Headers
import okhttp3.Interceptor
import okhttp3.Response
import java.util.Locale

class HeaderInterceptor(
    private val application: Application,
    private val kakaoI: UserAgentSource
) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val builder = chain.request().newBuilder()
        // Accept-Language joins language and country with an underscore, for example "ko_KR".
        val headers = Headers.Builder()
            .add("KakaoI-Agent", kakaoI.agent)
            .add("Accept-Language", "${Locale.getDefault().language}_${Locale.getDefault().country}")

        headers.add("X-ADID", kakaoI.adid ?: "-")

        kakaoI.accessToken?.let {
            headers
                .add("Authorization", "Bearer ${kakaoI.accessToken}")
                .add("KakaoI-User", "AU ${kakaoI.userId}")
        }
        headers.add("KA", Utility.getKAHeader(application, KakaoSdk.Type.RX_KOTLIN))

        builder.headers(headers.build())

        return chain.proceed(builder.build())
    }

    companion object
}
