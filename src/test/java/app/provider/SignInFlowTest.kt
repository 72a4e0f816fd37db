/*
 * Runs sign-in end to end against StandInServer: Timer().signIn yields the account's user and
 * token, authApi registers an instance, ComponentRepository exchanges the account token for API
 * tokens and a Firebase custom token, and AuthSource signs in with that. It then lists homes
 * through ChatRepository, subscribes to a switch's state, turns it on and checks that the state
 * stream reports power on. tokens is the manager handed to ApiClients, and the API token is stored
 * in it before homes are fetched.
 */
package app.provider

import android.os.Looper
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import app.auth.AccessTokenManager
import app.home.remote.DatabaseRefs
import app.interceptor.AuthTokenInterceptor
import app.interceptor.HeaderInterceptor
import app.interceptor.TokenRefreshInterceptor
import app.kvs.UserAgentSource
import auth.AppServer
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.database.FirebaseDatabase
import com.kakao.i.home.data.valueobject.DisplayType
import com.kakao.i.home.data.valueobject.State
import com.kakao.i.home.shared.serializer.MoshiSerializer
import com.kakao.sdk.auth.TokenManagerProvider
import network.ApiClients
import network.ApiFactory
import network.proxy
import okhttp3.Authenticator
import okhttp3.logging.HttpLoggingInterceptor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import standin.SignInAccounts
import standin.StandInServer
import java.security.KeyStore
import javax.net.ssl.SSLContext
import javax.net.ssl.TrustManagerFactory

/** Sign-in as LoginActivity runs it, then a thing command, against the stand-in servers. */
@RunWith(RobolectricTestRunner::class)
class SignInFlowTest {

    /**
     * Started at construction, so base exists before clients is built from it.
     */
    private val base = StandInServer.run { start().also { reset() } }
    private val tokens = AccessTokenManager()
    private val clients = ApiClients(tokens, Authenticator.NONE, baseUrl = base)
    private val refs = DatabaseRefs(FirebaseDatabase.getInstance())

    /**
     * A proxy answering by method name: device info, agent, and the SDK's current access token;
     * any other method returns null.
     */
    private fun authApi() = proxy<UserAgentSource> {
        when (it) {
            "getDeviceInfo" -> AppServer.KAKAOI_APP_SERVER_REAL
            "getAgent" -> "agent"
            "getAccessToken" -> TokenManagerProvider.instance.manager.getToken()?.accessToken
            else -> null
        }
    }.let { source ->
        System.setProperty(network.SERVER_URL_PROPERTY, base)
        // A null keystore initialises the factory with the platform's default trusted
        // certificates.
        val trust = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm()).apply { init(null as KeyStore?) }
        // The server URL property is set only while createApi runs and cleared in finally, also
        // when creation throws, so it does not stay set for later code.
        try {
            ApiFactory().createApi(source, MoshiSerializer.MOSHI, HeaderInterceptor(RuntimeEnvironment.getApplication(), source),
                TokenRefreshInterceptor(source), HttpLoggingInterceptor(), SSLContext.getDefault().socketFactory,
                trust.trustManagers, AuthTokenInterceptor())
        } finally {
            System.clearProperty(network.SERVER_URL_PROPERTY)
        }
    }

    @Test
    fun signInThenSwitchAThingOn() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val fragment = Fragment().also { activity.supportFragmentManager.beginTransaction().add(it, "login").commitNow() }
        val user = Timer().signIn(0, fragment).blockingGet()
        assertEquals(SignInAccounts.ACCOUNT_ID, user.userId)
        // Registering an instance must return a non-empty id string.
        assertTrue(authApi().addInstance().blockingGet().idString.isNotEmpty())

        val apiTokens = ComponentRepository(clients.apiService, proxy(), proxy()).loginWithKakao(user.accessToken).blockingGet()
        tokens.token = apiTokens.accessToken
        assertEquals(SignInAccounts.ACCOUNT_ID.toString(), AuthSource(FirebaseAuth.getInstance())
            .loadProfile(apiTokens.firebaseCustomToken).blockingGet().uid)

        val home = ChatRepository(clients.apiService, clients.homeApi, MoshiSerializer(), refs).getHomes().blockingGet().first()
        // The switch whose name equals its type name, Switch.
        val switch = home.things().first { it.displayType == DisplayType.Switch && it.name == DisplayType.Switch.name }
        val things = ApiClient(refs, clients.apiService, MoshiSerializer()) { MoshiSerializer.MOSHI }
        // Subscribed before setOn, so the power change arrives as a later value.
        val states = things.getState(home.id, switch).test()
        things.setOn(switch, true).blockingAwait()
        shadowOf(Looper.getMainLooper()).idle()
        // The cast fails the test if the last state is not a switch state.
        assertEquals(true, (states.values().last() as State.Switch).power)
    }
}
