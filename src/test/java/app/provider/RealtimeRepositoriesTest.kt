/*
 * Checks repositories that read the Firebase Realtime Database and FirebaseAuth, with proxy() for
 * the remaining constructor arguments. Each stream is subscribed with test() before the database
 * write, so its first value is the one emitted before the write and the second follows it; idling
 * the main looper lets the database callbacks be delivered.
 */
package app.provider

import app.home.remote.DatabaseRefs
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.database.FirebaseDatabase
import com.kakao.i.home.shared.serializer.MoshiSerializer
import network.proxy
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import android.os.Looper
import repository.ExtensionRepository
import standin.CustomTokens
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class RealtimeRepositoriesTest {

    private val database = FirebaseDatabase.getInstance()
    private val refs = DatabaseRefs(database)

    @Test
    fun linkingStatusAndUpdatedAtFollowTheDatabase() {
        val status = ExtensionRepository(proxy(), refs, MoshiSerializer()).linkingStatus(5, 9).test()
        database.getReference("users/5/extensionServices/9/status").setValue(mapOf("linkingStatus" to "LINKED"))
        shadowOf(Looper.getMainLooper()).idle()
        // false before any status is written, true once linkingStatus is LINKED.
        status.awaitCount(2).assertValues(false, true).dispose()

        val updatedAt = ChatRepository(proxy(), proxy(), MoshiSerializer(), refs).updatedAt(41).test()
        database.getReference("homes/41/updatedAt").setValue("2026-12-16T10:00:00Z")
        shadowOf(Looper.getMainLooper()).idle()
        // The written timestamp arrives as the stream's second value.
        updatedAt.awaitCount(2).assertValues("", "2026-12-16T10:00:00Z").dispose()
    }

    @Test
    fun customTokensSignInOnlyWhenTheServerIssuedThem() {
        val tokens = AuthSource(FirebaseAuth.getInstance())
        assertEquals("u1", tokens.loadProfile(CustomTokens.issue("u1")).blockingGet().uid)
        // A token that CustomTokens did not issue ends in an error with no profile emitted.
        tokens.loadProfile("forged").test().awaitDone(5, TimeUnit.SECONDS).assertNoValues().assertError(Exception::class.java)
        // clearToken signs out, so FirebaseAuth has no current user afterwards.
        tokens.clearToken()
        assertNull(FirebaseAuth.getInstance().currentUser)
    }
}
