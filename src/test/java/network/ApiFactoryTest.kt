/*
 * Checks the client that ApiFactory.createApi builds against StandInServer: a missing token is
 * refreshed before the first call, and non-200 results surface as ApiException. The source proxy
 * answers UserAgentSource calls by method name from the token and refreshes fields. A refresh
 * signs in through the SDK and stores the new token there. The api is built on first use, after
 * the server is started and reset, and the server URL sits in a system property only while
 * createApi runs.
 */
package network

import app.interceptor.AuthTokenInterceptor
import app.interceptor.HeaderInterceptor
import app.interceptor.TokenRefreshInterceptor
import app.kvs.UserAgentSource
import auth.ApiException
import auth.AppServer
import com.kakao.i.home.shared.serializer.MoshiSerializer
import com.kakao.sdk.auth.TokenManagerProvider
import com.kakao.sdk.user.UserApiClient
import okhttp3.logging.HttpLoggingInterceptor
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import standin.SignInAccounts
import standin.StandInServer
import java.security.KeyStore
import java.util.concurrent.TimeUnit
import javax.net.ssl.SSLContext
import javax.net.ssl.TrustManagerFactory

/** The auth server's client, built by ApiFactory, against the stand-in server. */
@RunWith(RobolectricTestRunner::class)
class ApiFactoryTest {

    /**
     * Null at first, so a test that does not set it makes its first call with no token and goes
     * through refreshAccessToken.
     */
    private var token: String? = null
    private var refreshes = 0

    /** The sign-in SDK's token; a refresh signs in again. */
    private val source = proxy<UserAgentSource> {
        when (it) {
            "getDeviceInfo" -> AppServer.KAKAOI_APP_SERVER_REAL
            "getAgent" -> "agent"
            "getAccessToken" -> token
            "refreshAccessToken" -> {
                // Counted so the first test can check that exactly one refresh happened.
                refreshes++
                UserApiClient.instance.loginWithKakaoAccount(RuntimeEnvironment.getApplication()) { _, _ -> }
                token = TokenManagerProvider.instance.manager.getToken()!!.accessToken
            }
            else -> null
        }
    }

    private val api by lazy {
        System.setProperty(SERVER_URL_PROPERTY, StandInServer.run { start().also { reset() } })
        val trust = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm()).apply { init(null as KeyStore?) }
        try {
            ApiFactory().createApi(
                source, MoshiSerializer.MOSHI, HeaderInterceptor(RuntimeEnvironment.getApplication(), source),
                TokenRefreshInterceptor(source), HttpLoggingInterceptor(), SSLContext.getDefault().socketFactory,
                trust.trustManagers, AuthTokenInterceptor()
            )
        } finally {
            // Cleared even if createApi throws, so the URL does not carry over to later tests in
            // the same JVM.
            System.clearProperty(SERVER_URL_PROPERTY)
        }
    }

    @Test
    fun aMissingTokenIsRefreshedBeforeTheCallAndTheAnswerParses() {
        // Expects one refresh: token starts null, the first call refreshes it, and checkUnderAge
        // then reuses the stored token.
        assertEquals(3, api.getTerms().blockingGet().contents?.size)
        assertEquals(1, refreshes)
        assertEquals(false, api.checkUnderAge(token!!).blockingGet().underAge)
    }

    @Test
    fun aNon200ResultFailsWithApiException() {
        token = SignInAccounts.issueToken(4242)
        // awaitDone caps the wait at 5 seconds, so a call that never ends fails the test instead
        // of hanging it.
        api.getUser().test().awaitDone(5, TimeUnit.SECONDS).assertError { it is ApiException && it.isSessionInvalid() }
        token = "forged"
        api.getTerms().test().awaitDone(5, TimeUnit.SECONDS).assertError { it is ApiException && !it.isSessionInvalid() }
    }
}
