package network

import app.auth.AccessTokenManager
import app.auth.ApiService
import app.auth.AuthHeaderInterceptor
import app.home.remote.HomeApi
import app.home.remote.NoticeApi
import auth.AppServer
import com.kakao.i.home.shared.serializer.MoshiSerializer
import com.squareup.moshi.Moshi
import io.reactivex.schedulers.Schedulers
import okhttp3.Authenticator
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.moshi.MoshiConverterFactory
import java.util.concurrent.TimeUnit

/** System property that points the app and auth servers at another host, such as a stand-in on this machine. */
const val SERVER_URL_PROPERTY = "app.server.url"

/** The server's URL, unless [SERVER_URL_PROPERTY] is set. */
fun serverUrl(server: AppServer): String = System.getProperty(SERVER_URL_PROPERTY) ?: server.getUrl()

/**
 * The app server's APIs on one client: the bearer token and agent headers on every request, and
 * [authenticator] answering 401s. Calls run on the io scheduler, as no caller subscribes on another.
 */
class ApiClients(
    tokenManager: AccessTokenManager,
    authenticator: Authenticator,
    moshi: Moshi = MoshiSerializer.MOSHI,
    baseUrl: String = serverUrl(AppServer.find("real"))
) {
    private val retrofit = Retrofit.Builder()
        .baseUrl(baseUrl)
        .client(
            OkHttpClient.Builder()
                .readTimeout(30L, TimeUnit.SECONDS)
                .addInterceptor(AuthHeaderInterceptor(tokenManager))
                .authenticator(authenticator)
                .build()
        )
        .addConverterFactory(MoshiConverterFactory.create(moshi))
        .addCallAdapterFactory(RxJava2CallAdapterFactory.createWithScheduler(Schedulers.io()))
        .build()

    val homeApi: HomeApi = retrofit.create(HomeApi::class.java)

    val apiService: ApiService = retrofit.create(ApiService::class.java)

    val noticeApi: NoticeApi = retrofit.create(NoticeApi::class.java)
}
