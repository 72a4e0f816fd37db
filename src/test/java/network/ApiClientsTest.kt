package network

import app.auth.AccessTokenManager
import app.home.remote.DatabaseRefs
import app.provider.ChatRepository
import app.provider.ComponentRepository
import app.provider.LocalStore
import app.provider.RoomApiRepository
import app.provider.Store
import com.google.firebase.database.FirebaseDatabase
import com.kakao.i.home.data.valueobject.DisplayType
import com.kakao.i.home.shared.serializer.MoshiSerializer
import com.kakao.sdk.auth.TokenManagerProvider
import com.kakao.sdk.user.UserApiClient
import okhttp3.Authenticator
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import repository.ExtensionRepository
import retrofit2.HttpException
import standin.StandInServer
import java.util.concurrent.TimeUnit

/** The app server's clients against the stand-in server. */
@RunWith(RobolectricTestRunner::class)
class ApiClientsTest {

    private val tokens = AccessTokenManager()
    /**
     * Counts authenticator calls, so the test can require exactly one refresh.
     */
    private var refreshes = 0

    /** Answers a 401 with a new sign-in, as TokenAuthenticator's refresh does. */
    private val refresh = Authenticator { _, response ->
        refreshes++
        tokens.token = signIn()
        response.request.newBuilder().header("Authorization", "Bearer ${tokens.token}").build()
    }

    private val clients: ApiClients by lazy {
        System.setProperty(SERVER_URL_PROPERTY, StandInServer.run { start().also { reset() } })
        try { ApiClients(tokens, refresh) } finally { System.clearProperty(SERVER_URL_PROPERTY) }
    }

    /**
     * The second proxy answers getFcmToken with "push-1".
     */
    private val auth by lazy { ComponentRepository(clients.apiService, proxy(), proxy("getFcmToken" to "push-1")) }

    private val homes by lazy {
        ChatRepository(clients.apiService, clients.homeApi, MoshiSerializer(), DatabaseRefs(FirebaseDatabase.getInstance()))
    }

    private fun signIn(): String {
        UserApiClient.instance.loginWithKakaoAccount(RuntimeEnvironment.getApplication()) { _, _ -> }
        // Logs in through the Kakao SDK, then exchanges its access token for the app server's
        // token.
        return auth.loginWithKakao(TokenManagerProvider.instance.manager.getToken()!!.accessToken).blockingGet().accessToken
    }

    @Test
    fun a401IsAnsweredOnceWithARefreshedTokenThenSignOut() {
        // The stale token draws a 401, which is answered by one refresh, after which the call
        // succeeds.
        tokens.token = "stale"
        assertEquals("Home", homes.getHomes().blockingGet().first().name)
        assertEquals(1, refreshes)
        assertEquals("1", clients.noticeApi.getLatestNoticeId().blockingGet().latest)
        auth.logout().blockingAwait()
    }

    @Test
    fun validationsAndErrorBodiesComeBackParsed() {
        tokens.token = signIn()
        val home = homes.getHomes().blockingGet().first()
        val room = home.rooms.first()
        // Validates the name of a thing already in that room, which must come back invalid with
        // error code 403.
        val taken = Store(clients.apiService).validate(home.things().first { it.roomId == room.id }.name, home.id, room.id!!, null)
            .blockingGet()
        assertFalse(taken.isValid)
        assertEquals(403, taken.error?.code)
        val refused = RoomApiRepository(clients.apiService).createRoom(home.id, room.name).blockingGet()
        // Creating a room with an existing name must come back invalid, with the error title
        // "Duplicate name".
        assertEquals(false to "Duplicate name", refused.isValid to refused.error?.title)
        assertTrue(LocalStore(clients.apiService).getMelroRo(DisplayType.Light).blockingGet().usage.isNotEmpty())
        val newHome = homes.createHome("Cabin").blockingGet()
        homes.deleteHome(newHome).blockingAwait()
        // After deletion, fetching the home must fail within 5 s with an HTTP 404.
        homes.getHome(newHome).test().awaitDone(5, TimeUnit.SECONDS).assertError { it is HttpException && it.code() == 404 }
    }

    @Test
    fun linkedServicesListAndDetail() {
        tokens.token = signIn()
        val extensions = ExtensionRepository(clients.homeApi, DatabaseRefs(FirebaseDatabase.getInstance()), MoshiSerializer())
        assertEquals(listOf("Partner Lights", "Partner Climate"), extensions.listSingle().blockingGet().map { it.name })
        assertEquals(listOf("Partner bulb", "Partner switch"), extensions.get(1).blockingGet().supportedDevices)
        assertTrue(extensions.authorizeUrlForLink(1).blockingGet().isNotEmpty())
    }
}
