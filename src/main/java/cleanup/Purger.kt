package cleanup

import hf.b_2

/**
 * Implementations do the removal in purge and hand back a b_2 result.
 */
interface Purger {
    fun purge(): b_2
}
