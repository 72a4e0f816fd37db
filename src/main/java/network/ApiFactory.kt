/*
 * Builds the authentication API client: an OkHttp client with TLS settings and interceptors,
 * wrapped by Retrofit with Moshi conversion and a custom call adapter.
 */
package network

import app.interceptor.AuthTokenInterceptor
import app.interceptor.HeaderInterceptor
import app.interceptor.TokenRefreshInterceptor
import app.kvs.UserAgentSource
import auth.ApiCallAdapterFactory
import auth.AuthApi
import com.squareup.moshi.Moshi
import java.util.concurrent.TimeUnit
import javax.net.ssl.SSLSocketFactory
import javax.net.ssl.TrustManager
import javax.net.ssl.X509TrustManager
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory

class ApiFactory {
    fun createApi(
        kakaoI: UserAgentSource,
        moshi: Moshi,
        headerInterceptor: HeaderInterceptor,
        kakaoIAuthInterceptor: TokenRefreshInterceptor,
        loggingInterceptor: HttpLoggingInterceptor,
        socketFactory: SSLSocketFactory,
        trustManagers: Array<TrustManager>,
        authVerifyInterceptor: AuthTokenInterceptor
    ): AuthApi {

        val okHttpClient = OkHttpClient
            .Builder()
            .readTimeout(30L, TimeUnit.SECONDS)
            .sslSocketFactory(socketFactory, trustManagers[0] as X509TrustManager)
            .addNetworkInterceptor(loggingInterceptor)
            .addInterceptor(headerInterceptor)
            .addInterceptor(kakaoIAuthInterceptor)
            .addInterceptor(authVerifyInterceptor)
            .build()

        val retrofit = Retrofit
            .Builder()
            .baseUrl(serverUrl(kakaoI.deviceInfo))
            .client(okHttpClient)
            .addConverterFactory(MoshiConverterFactory.create(moshi))
            .addCallAdapterFactory(ApiCallAdapterFactory.create())
            .build()

        return retrofit.create(AuthApi::class.java)
    }
}
