/*
 * Drives StandInServer through raw OkHttp requests and the Firebase classes, checking three
 * things. Writes show in the next read, a desired state becomes the reported state and reaches
 * database listeners, and custom-token sign-in takes only tokens the server issued. Each test
 * signs in as the app does, with the SDK token first and then POST /users/sign-in, and uses the
 * tokens from that answer.
 */
package standin

import android.os.Looper
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.database.ValueEventListener
import com.kakao.i.home.shared.domain.dto.response.GetHomesResponse
import com.kakao.i.home.shared.serializer.MoshiSerializer
import com.kakao.sdk.auth.TokenManagerProvider
import com.kakao.sdk.user.UserApiClient
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class StandInServerTest {
    /**
     * JUnit makes a new instance for each test, so each test starts the server and resets it to
     * its seed data. call appends paths without their leading slash, so "/homes" becomes base +
     * "homes".
     */
    private val base = StandInServer.run { start().also { reset() } }
    private val http = OkHttpClient()
    private val serializer = MoshiSerializer()

    /**
     * Returns the status code and the whole body text. A null token sends no Authorization header,
     * and a null json sends no body.
     */
    private fun call(method: String, path: String, token: String?, json: String? = null): Pair<Int, String> {
        val body = json?.toRequestBody("application/json".toMediaType())
        val request = Request.Builder().url(base + path.removePrefix("/")).method(method, body)
            .apply { token?.let { header("Authorization", "Bearer $it") } }.build()
        return http.newCall(request).execute().use { it.code to it.body!!.string() }
    }

    /** Signs in as the app does: the SDK's token, then POST /users/sign-in. */
    private fun signIn(): Map<String, Any?> {
        UserApiClient.instance.loginWithKakaoAccount(RuntimeEnvironment.getApplication()) { _, _ -> }
        val sdkToken = TokenManagerProvider.instance.manager.getToken()!!.accessToken
        // The answer carries accessToken for the REST calls and firebaseCustomToken for
        // FirebaseAuth, as the tests read them.
        return serializer.deserializeAsMap(call("POST", "/users/sign-in", null, """{"accessToken":"$sdkToken"}""").second)!!
    }

    private fun homes(token: String) =
        serializer.deserialize(call("GET", "/homes?fields=things", token).second, GetHomesResponse::class.java)!!.homes

    @Test
    fun writesShowInTheNextReadAndADuplicateRoomNameGetsTheErrorBody() {
        val token = signIn()["accessToken"] as String
        assertEquals(401, call("GET", "/homes?fields=things", "forged").first)
        val home = homes(token).single()
        // every seeded thing converts into the app's model, one card per display type
        home.toModel(serializer)
        // A difference of 0 from 200 means the room was created.
        assertEquals(0, call("POST", "/homes/${home.id}/rooms", token, """{"name":"Study"}""").first - 200)
        assertTrue(homes(token).single().rooms!!.any { it.name == "Study" })
        // The second POST with the same name still answers HTTP 200; the refusal is the error
        // object in the body. Moshi parses its code as a Double, hence 403.0.
        val (status, refused) = call("POST", "/homes/${home.id}/rooms", token, """{"name":"Study"}""")
        assertEquals(200, status)
        assertEquals(403.0, (serializer.deserializeAsMap(refused)!!["error"] as Map<*, *>)["code"])

        val mode = """{"name":"Night","thingAndDesiredStates":[]}"""
        assertEquals(200, call("POST", "/homes/${home.id}/modes", token, mode).first)
        // The id arrives as a Double through the untyped map, so it is turned into a Long, 12.0
        // becoming 12, before it goes into the path.
        val modeId = (call("GET", "/homes/${home.id}/modes", token).second.let { serializer.deserializeAsMap(it)!! }["modes"] as List<*>)
            .map { it as Map<*, *> }.single { it["name"] == "Night" }["id"].let { (it as Double).toLong() }
        assertEquals(200, call("DELETE", "/homes/${home.id}/modes/$modeId", token).first)
        assertFalse(call("GET", "/homes/${home.id}/modes", token).second.contains("Night"))
    }

    @Test
    fun aDesiredStateBecomesReportedAndReachesADatabaseListener() {
        val token = signIn()["accessToken"] as String
        val home = homes(token).single()
        val light = home.rooms!!.flatMap { it.things }.first { it.displayType == "Light" }
        val seen = mutableListOf<Any?>()
        val reported = FirebaseDatabase.getInstance().getReference("homes/${home.id}/things/${light.id}").child("reported")
        // Registered before the PATCH, so the first delivery records the seeded power, "off", and
        // the delivery after the PATCH records "on".
        reported.addValueEventListener(object : ValueEventListener {
            override fun onDataChange(snapshot: DataSnapshot) {
                seen.add(snapshot.child("power").getValue(String::class.java))
            }

            override fun onCancelled(error: DatabaseError) = Unit
        })
        val updatedAt = FirebaseDatabase.getInstance().getReference("homes/${home.id}/updatedAt")
        var before: Long? = null
        updatedAt.addListenerForSingleValueEvent(object : ValueEventListener {
            override fun onDataChange(snapshot: DataSnapshot) { before = snapshot.getValue(Long::class.java) }
            override fun onCancelled(error: DatabaseError) = Unit
        })
        // Robolectric's main looper is paused, so callbacks posted to it run only when it idles.
        // This idle delivers the first reported value and fills before.
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(200, call("PATCH", "/things/${light.id}/state/desired", token, """{"power":"on"}""").first)
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(listOf("off", "on"), seen)
        // The REST read must show the same reported power that the database listener saw.
        val after = homes(token).single().rooms!!.flatMap { it.things }.first { it.id == light.id }
        assertEquals("on", after.reportedState.power)
        updatedAt.addListenerForSingleValueEvent(object : ValueEventListener {
            // Runs at the next idle and compares with the timestamp read before the PATCH, so the
            // write must have advanced updatedAt.
            override fun onDataChange(snapshot: DataSnapshot) { assertTrue(snapshot.getValue(Long::class.java)!! > before!!) }
            override fun onCancelled(error: DatabaseError) = Unit
        })
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun customTokenSignInTakesOnlyATokenTheServerIssued() {
        val auth = FirebaseAuth.getInstance()
        // FirebaseAuth is one shared instance, so a user left over from an earlier test is signed
        // out first; this keeps the null check below meaningful.
        auth.signOut()
        // The task is checked at once because FirebaseAuth here completes it before returning.
        assertFalse(auth.signInWithCustomToken("ct-forged").isSuccessful)
        assertEquals(null, auth.currentUser)
        val issued = signIn()["firebaseCustomToken"] as String
        val result = auth.signInWithCustomToken(issued)
        // The uid is the seed account's id as text.
        assertEquals(SignInAccounts.ACCOUNT_ID.toString(), result.result!!.user!!.uid)
    }
}
