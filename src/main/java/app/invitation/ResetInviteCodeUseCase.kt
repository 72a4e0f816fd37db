/*
 * Calls reset on the local cache each time the Completable is subscribed, not when execute is
 * called; a thrown exception becomes onError.
 */
package app.invitation

import app.fetch.CompletableUseCase
import app.home.store.ThingRepository
import io.reactivex.Completable

class ResetInviteCodeUseCase(
    private val localCacheStorage: ThingRepository
) : CompletableUseCase<Unit>() {

    override fun execute(params: Unit): Completable {
        return Completable.fromAction {
            localCacheStorage.reset()
        }
    }
}
