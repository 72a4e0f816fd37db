/*
 * Base for deep-link handlers: each subclass turns an Intent into a one-shot DeepLink Single, and
 * saveDeepLink writes link data into the ThingRepository.
 */
package deeplink

import android.content.Intent
import app.home.store.ThingRepository
import logging.Logger
import io.reactivex.Single

abstract class BaseDeepLinkHandler(
    open val localCacheStorage: ThingRepository
) {
    abstract fun observeDeepLinks(intent: Intent): Single<DeepLink>

    /**
     * An invite stores its code plus the current epoch-millis time, an extension stores its id,
     * and Start, Empty or null are only logged.
     */
    fun saveDeepLink(link: DeepLink?) {
        Logger.log(link.toString())
        if (link is DeepLink.Invite) {
            localCacheStorage.saveInvite(link.code)
            localCacheStorage.saveInviteTime(System.currentTimeMillis())
        } else if (link is DeepLink.Extension) {
            localCacheStorage.saveExtensionId(link.id)
        }
    }
}
