/*
 * Answers UserAgentSource from the application's package and label, the resource provider's app
 * key, the device's locale and model, the sign-in SDK's token manager, and the ids in
 * localCacheStorage. Each getter reads its source again on every call, and nothing is kept here.
 */
package app.kvs

import android.app.Application
import android.os.Build
import app.home.store.ThingRepository
import auth.AppServer
import com.kakao.sdk.auth.AuthApiClient
import com.kakao.sdk.auth.TokenManagerProvider
import resources.ResourceProvider
import java.util.Locale
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

/**
 * The app's identity towards the auth server: its agent, the sign-in SDK's token and user, and the
 * instance id (AIID) that the session cached.
 */
class AppUserAgentSource(
    private val application: Application,
    private val resourceProvider: ResourceProvider,
    private val localCacheStorage: ThingRepository
) : UserAgentSource {
    override val deviceInfo: AppServer get() = AppServer.find("real")
    override val agent: String get() = UserAgentSource.UserAgentFactory.buildUserAgent(this)
    override val adid: String? get() = null
    /**
     * Null when the SDK holds no token.
     */
    override val accessToken: String? get() = TokenManagerProvider.instance.manager.getToken()?.accessToken
    /**
     * A stored id of 0 counts as no user and gives null; any other id is sent as its decimal
     * string, e.g. 12345 gives "12345".
     */
    override val userId: String? get() = localCacheStorage.kakaoUserId.takeIf { it != 0L }?.toString()
    override fun getBundleId(): String = application.packageName
    override fun getClientId(): String = resourceProvider.getAppKey()
    override fun getAiid(): String? = localCacheStorage.kakaoiAiid
    override fun getRegion(): String = Locale.getDefault().country
    override fun getLocale(): String = Locale.getDefault().toLanguageTag()
    override fun getAppVersion(): String = "1.14.0"
    override fun getDeviceModel(): String = Build.MODEL
    override fun getAppName(): String = application.applicationInfo.loadLabel(application.packageManager).toString()
    override fun clearCache() = localCacheStorage.clearCache()

    /** Blocks until the sign-in SDK has answered, for at most 10 seconds. */
    override fun refreshAccessToken() {
        // The callback counts the latch down on success and failure alike. The caller is held
        // until then or for 10 seconds, and afterwards it returns either way without raising an
        // error.
        val done = CountDownLatch(1)
        AuthApiClient.instance.refreshToken { _, _ -> done.countDown() }
        done.await(10, TimeUnit.SECONDS)
    }

    override fun clearAccessToken() = TokenManagerProvider.instance.manager.clear()
}
