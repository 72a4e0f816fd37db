/*
 * Holds the current bearer token in memory; purge returns a Completable that, when subscribed,
 * sets the token to null, logs and completes.
 */
package app.auth

import logging.Logger
import cleanup.Purger
import io.reactivex.Completable

class AccessTokenManager : Purger {
    var token: String? = null

    override fun purge(): Completable {
        return Completable.create { emitter ->
            token = null
            Logger.d("purged")
            emitter.onComplete()
        }
    }
}
