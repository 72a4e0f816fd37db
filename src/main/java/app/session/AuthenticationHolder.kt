/*
 * Turns an activity result into the answer of a waiting Rx caller. awaitAuthentication emits the
 * current time to observers of observeAuthentication, then returns a Single that takes the next
 * value pushed through emitAuthResult. Because both relays are PublishRelays, a result emitted
 * before that Single is subscribed is dropped.
 */
package app.session

import android.app.Activity
import io.reactivex.Observable
import io.reactivex.Single
import logging.Logger
import com.jakewharton.rxrelay2.PublishRelay

class AuthenticationHolder {

    private val authenticateSubject = PublishRelay.create<Long>()
    private val authenticateResultRelay = PublishRelay.create<Boolean>()

    fun onActivityResult(requestCode: Int, resultCode: Int) {
        // Only request code 1 is handled, and any other code leaves a pending Single waiting.
        if (requestCode == 1) {
            Logger.debug("onActivityResult $resultCode")
            if (resultCode == Activity.RESULT_OK) {
                emitAuthResult(true)
            } else {
                emitAuthResult(false)
            }
        }
    }

    fun awaitAuthentication(): Single<Boolean> {
        authenticateSubject.accept(System.currentTimeMillis())
        return authenticateResultRelay.firstOrError()
    }

    fun emitAuthResult(succeed: Boolean) {
        authenticateResultRelay.accept(succeed)
    }

    fun observeAuthentication(): Observable<Long> {
        return authenticateSubject.hide()
    }
}
