/*
 * Keeps the latest State for each thing id in memory until purge clears it. getState returns a
 * Lock state through lock(true), while getStateById returns the stored value as is.
 */
package app.home3

import cleanup.Purger
import com.kakao.i.home.data.entity.Thing
import com.kakao.i.home.data.valueobject.State
import io.reactivex.Completable

class ThingStateCache : Purger {
    private val stateMap = HashMap<Long, State>()

    fun putState(id: Long, state: State) {
        stateMap[id] = state
    }

    fun getStateById(id: Long): State? = stateMap[id]

    fun getState(thing: Thing): State? {
        val state = stateMap[thing.id]
        return if (state is State.Lock) state.lock(true) else state
    }

    private fun clearStates() {
        stateMap.clear()
    }

    override fun purge(): Completable = Completable.fromAction { clearStates() }
}
