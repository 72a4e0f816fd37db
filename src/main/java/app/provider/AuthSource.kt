package app.provider

import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.FirebaseUser
import homeapi.TokenService
import io.reactivex.Single
import java.util.concurrent.Executor

/**
 * Implements TokenService on Firebase Auth: signs in with the custom token the app server issued,
 * and signs out.
 */
class AuthSource(
    private val firebaseAuth: FirebaseAuth
) : TokenService {

    override fun loadProfile(token: String): Single<FirebaseUser> = Single.create { emitter ->
        firebaseAuth.signInWithCustomToken(token).addOnCompleteListener(DIRECT) { task ->
            val user = if (task.isSuccessful) task.result?.user else null
            if (user != null) emitter.onSuccess(user)
            else emitter.tryOnError(task.exception ?: IllegalStateException("No user signed in"))
        }
    }

    override fun clearToken() = firebaseAuth.signOut()

    private companion object {
        /** Completes on the thread that finishes the task, so no main-thread hop is needed. */
        val DIRECT = Executor { it.run() }
    }
}
