// Stand-in support: the registry of Firebase custom tokens that the stand-in server (StandInServer)
// issues at sign-in and that the Firebase Auth stand-in (com.google.firebase.auth.FirebaseAuth)
// accepts. One process, one registry: a token no server issued is refused.
package standin

import java.util.UUID
import java.util.concurrent.ConcurrentHashMap

object CustomTokens {
    private val uids = ConcurrentHashMap<String, String>()

    /** A new custom token for [uid]. */
    @JvmStatic
    fun issue(uid: String): String = "ct-" + UUID.randomUUID().toString().also { uids["ct-$it"] = uid }

    /** The uid a token was issued for, or null when no server issued it. */
    @JvmStatic
    fun uidFor(token: String?): String? = token?.let { uids[it] }
}
