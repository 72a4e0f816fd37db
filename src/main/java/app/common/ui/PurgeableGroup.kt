package app.common.ui

import cleanup.Purger
import hf.b_2

class PurgeableGroup(private val purgeables: Set<Purger>) : Purger {
    // Each purge swallows its own error so one failure does not stop the others.
    override fun purge(): b_2 =
        purgeables
            .map { it.purge().w() }
            .toList()
            .let { b_2.i(it) }
}
