package cleanup

import io.reactivex.Completable

/**
 * Implementations do the removal in purge and hand back a Completable result.
 */
interface Purger {
    fun purge(): Completable
}
