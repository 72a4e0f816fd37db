// Stand-in for RxFirebase2's auth helpers (com.androidhuman.rxfirebase2, not served on Maven Central):
// the auth state as an Observable over FirebaseAuth's listener, removed on dispose.
package com.androidhuman.rxfirebase2.auth

import com.google.firebase.auth.FirebaseAuth
import io.reactivex.Observable

object RxFirebaseAuth {
    @JvmStatic
    fun authStateChanges(auth: FirebaseAuth): Observable<FirebaseAuth> = Observable.create { emitter ->
        val listener = FirebaseAuth.AuthStateListener { emitter.onNext(it) }
        auth.addAuthStateListener(listener)
        emitter.setCancellable { auth.removeAuthStateListener(listener) }
    }
}
