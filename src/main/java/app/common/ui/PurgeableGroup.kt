package app.common.ui

import cleanup.Purger
import io.reactivex.Completable

class PurgeableGroup(private val purgeables: Set<Purger>) : Purger {
    // Each purge swallows its own error so one failure does not stop the others.
    override fun purge(): Completable =
        purgeables
            .map { it.purge().onErrorComplete() }
            .toList()
            .let { Completable.concat(it) }
}
