package network

import app.interceptor.AuthTokenInterceptor
import app.interceptor.HeaderInterceptor
import app.interceptor.TokenRefreshInterceptor
import app.kvs.UserAgentSource
import auth.ApiCallAdapterFactory
import auth.KakaoIApiDataSource
import com.squareup.moshi.Moshi
import java.util.concurrent.TimeUnit
import javax.net.ssl.SSLSocketFactory
import javax.net.ssl.TrustManager
import javax.net.ssl.X509TrustManager

class ApiFactory {
    fun createApi(
        kakaoI: UserAgentSource,
        moshi: Moshi,
        headerInterceptor: HeaderInterceptor,
        kakaoIAuthInterceptor: TokenRefreshInterceptor,
        loggingInterceptor: jk.a_2,
        socketFactory: SSLSocketFactory,
        trustManagers: Array<TrustManager>,
        authVerifyInterceptor: AuthTokenInterceptor
    ): KakaoIApiDataSource {

        val okHttpClient = wj.a0_2
            .a_2()
            .J(30L, TimeUnit.SECONDS)
            .K(socketFactory, trustManagers[0] as X509TrustManager)
            .b(loggingInterceptor)
            .a(headerInterceptor)
            .a(kakaoIAuthInterceptor)
            .a(authVerifyInterceptor)
            .d()

        val retrofit = vk.u_2
            .b_2()
            .c(kakaoI.deviceInfo.baseUrl)
            .g(okHttpClient)
            .b(yk.a_2.f(moshi))
            .a(ApiCallAdapterFactory.create())
            .e()

        return retrofit.b(KakaoIApiDataSource::class.java)
    }
}
