package network

import app.auth.AccessTokenManager
import app.provider.AuthApiRepository
import app.provider.HomeApiRepository
import app.provider.MelroRoApiRepository
import app.provider.TelraVikRepository
import app.provider.ThingApiRepository
import android.os.Looper
import com.kakao.i.home.data.valueobject.State
import com.kakao.i.home.data.valueobject.attribute.BoilerMode
import com.kakao.i.home.shared.domain.dto.ThingDto
import org.robolectric.Shadows.shadowOf
import java.math.BigDecimal
import com.google.firebase.database.FirebaseDatabase
import app.home.remote.DatabaseRefs
import com.kakao.i.home.data.valueobject.DisplayType
import com.kakao.i.home.shared.serializer.MoshiSerializer
import exception.RoomError
import okhttp3.Authenticator
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import retrofit2.HttpException
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class ApiClientsTest {

    private val server = MockWebServer().apply { start() }
    private val tokens = AccessTokenManager().apply { token = "t1" }
    private var refreshes = 0

    /** Answers a 401 with the request again under a new token, as TokenAuthenticator does. */
    private val refresh = Authenticator { _, response ->
        refreshes++
        tokens.token = "t2"
        response.request.newBuilder().header("Authorization", "Bearer t2").build()
    }

    private val clients: ApiClients by lazy {
        System.setProperty(SERVER_URL_PROPERTY, server.url("/api/").toString())
        try { ApiClients(tokens, refresh) } finally { System.clearProperty(SERVER_URL_PROPERTY) }
    }

    private fun answer(code: Int, body: String = "") = server.enqueue(MockResponse().setResponseCode(code).setBody(body))

    @After
    fun stop() = server.shutdown()

    @Test
    fun homesComeFromTheHostRootWithTheBearerTokenAndParse() {
        answer(200, """{"homes":[{"id":1,"name":"home","homeMembershipType":"OWNER","rooms":[]}]}""")
        val homes = HomeApiRepository(clients.apiService, clients.homeApi, MoshiSerializer(), DatabaseRefs(FirebaseDatabase.getInstance()))
            .getHomes().blockingGet()
        assertEquals("home", homes.single().name)
        val request = server.takeRequest()
        assertEquals("/homes?fields=things", request.path)
        assertEquals("Bearer t1", request.getHeader("Authorization"))
        assertTrue(request.getHeader("User-Agent")!!.endsWith("/1.14.0/73"))
    }

    @Test
    fun a401IsRetriedOnceWithTheRefreshedToken() {
        answer(401)
        answer(200, """{"latest_notice_id":7}""")
        clients.noticeApi.getLatestNoticeId().blockingGet()
        assertEquals(1, refreshes)
        assertEquals("Bearer t1", server.takeRequest().getHeader("Authorization"))
        assertEquals("Bearer t2", server.takeRequest().getHeader("Authorization"))
    }

    @Test
    fun signInSendsTheSdkTokenAndSignOutThePushToken() {
        answer(200, """{"accessToken":"a","firebaseCustomToken":"f"}""")
        answer(200)
        val auth = AuthApiRepository(clients.apiService, proxy(), proxy("getTitle" to "push-1"))
        assertEquals("f", auth.loginWithKakao("sdk").blockingGet().firebaseCustomToken)
        auth.logout().blockingAwait()
        assertEquals("""{"accessToken":"sdk"}""", server.takeRequest().body.readUtf8())
        val signOut = server.takeRequest()
        assertEquals("/users/sign-out", signOut.path)
        assertEquals("""{"pushToken":"push-1"}""", signOut.body.readUtf8())
    }

    @Test
    fun invalidResultsAndErrorStatusesFail() {
        answer(200, """{"id":null,"success":false,"error":{"code":1001,"title":"t","message":"duplicate"}}""")
        answer(200, """{"success":false,"error":{"code":1002,"message":"bad name"}}""")
        answer(403, """{"errors":[{"code":1104,"title":"t","message":"max"}]}""")
        val homes = HomeApiRepository(clients.apiService, clients.homeApi, MoshiSerializer(), DatabaseRefs(FirebaseDatabase.getInstance()))
        homes.createHome().test().awaitDone(5, TimeUnit.SECONDS).assertError { it is RoomError && it.message == "duplicate" }
        val validation = ThingApiRepository(clients.apiService).name(3, "x").blockingGet()
        assertFalse(validation.isValid)
        assertEquals(1002, validation.error?.code)
        MelroRoApiRepository(clients.apiService).getMelroRo(DisplayType.Light).test().awaitDone(5, TimeUnit.SECONDS)
            .assertError { it is HttpException && it.code() == 403 && it.response()!!.errorBody()!!.string().contains("1104") }
        assertEquals("/guide/voice/Light", server.run { takeRequest(); takeRequest(); takeRequest().path })
    }

    @Test
    fun thingCommandsGoOutAsDesiredStateAndReportedStatesComeFromTheDatabase() {
        val serializer = MoshiSerializer()
        val thing = serializer.deserialize("""{"id":12,"name":"b","displayType":"Boiler","capabilities":[],"reachable":1,
            "homeId":3,"roomId":2,"notificationYn":true,"desiredState":{},"reportedState":{}}""", ThingDto::class.java)!!.toModel(serializer)
        val things = TelraVikRepository(DatabaseRefs(FirebaseDatabase.getInstance()), clients.apiService) { MoshiSerializer.MOSHI }
        answer(200)
        things.setBoilerTemperatureAndMode(thing, BigDecimal("45.5"), BoilerMode.Water).blockingAwait()
        val request = server.takeRequest()
        assertEquals("PATCH /things/12/state/desired", "${request.method} ${request.path}")
        assertEquals("""{"boilerMode":"water","boilerSetpointWater":45.5}""", request.body.readUtf8())

        val states = things.getState(3, thing).test()
        FirebaseDatabase.getInstance().getReference("homes/3/things/12/reported").setValue(mapOf("power" to "on", "boilerMode" to "floor"))
        shadowOf(Looper.getMainLooper()).idle()
        val state = states.awaitCount(1).values().single() as State.Boiler
        assertEquals(BoilerMode.Floor, state.boilerMode)
    }
}
