/*
 * Recognises launch intents whose URI host is "start" and emits Start; every other intent emits
 * Empty. Unlike DeepLinkHandler, it never calls saveDeepLink itself.
 */
package deeplink

import android.content.Intent
import app.home.store.ThingRepository
import logging.Logger
import io.reactivex.Single
import io.reactivex.SingleEmitter

class StartDeepLinkHandler(localCacheStorage: ThingRepository) :
    BaseDeepLinkHandler(localCacheStorage) {

    override fun observeDeepLinks(intent: Intent): Single<DeepLink> = Single.create { emitter ->
        handleStartIntent(intent, emitter)
    }

    companion object {
        private fun handleStartIntent(intent: Intent, emitter: SingleEmitter<DeepLink>) {
            Logger.log(intent.data?.toString() ?: "empty intent data")
            when (intent.data?.host) {
                "start" -> emitter.onSuccess(DeepLink.Start)
                else -> emitter.onSuccess(DeepLink.Empty)
            }
        }

    }
}
