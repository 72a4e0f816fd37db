/*
 * Keeps two values as BehaviorRelays seeded from ThingRepository: whether filtering by room is on,
 * and whether the home tab tag is missing. Setters write to the repository and then emit, so
 * subscribers of observeFilterByRoom and observeFilterReady replay the latest state.
 * observeFilterReady passes both relays through FilterCombiner, and the seeds let it emit at once.
 * Filter changes are also reported to AnalyticsLogger.
 */
package app.session

import cleanup.Purger
import com.kakao.i.home.data.valueobject.DisplayType
import app.common.ui.AnalyticsLogger
import io.reactivex.CompletableEmitter
import io.reactivex.Observable
import com.jakewharton.rxrelay2.BehaviorRelay
import io.reactivex.Completable
import logging.Logger
import io.reactivex.functions.BiFunction
import app.home.store.ThingRepository

class RoomFilterStore(private val localCacheStorage: ThingRepository): Purger {
    private val filterByRoomRelay = BehaviorRelay.createDefault(localCacheStorage.isFilterByRoom)
    /**
     * Starts true when the repository holds no parentId.
     */
    private val homeTabTagMissingRelay = BehaviorRelay.createDefault(localCacheStorage.parentId == null)

    override fun purge(): Completable = Completable.create { emitter -> onPurge(this, emitter)}

    private fun setHomeTabTagMissing(missing: Boolean) {
        homeTabTagMissingRelay.accept(missing)
    }

    private fun isFilterByRoomEnabled(): Boolean {
        // Throws NullPointerException whenever filterByRoomRelay.getValue() returns null.
        return filterByRoomRelay.value!!
    }

    private class FilterCombiner : BiFunction<Boolean, Boolean, Boolean> {
        // true when no home tab tag is cached or room filtering is off
        override fun apply(tagMissing: Boolean, byRoom: Boolean): Boolean {
            return tagMissing || !byRoom
        }
    }

    fun setHomeTabTag(tag: Long?) {
        setHomeTabTagMissing(tag == null)
        localCacheStorage.saveRecentHomeTabName(tag)
    }

    fun setFilterByRoom(byRoom: Boolean) {
        AnalyticsLogger.setSelectedFilter(byRoom)
        if (byRoom) {
            AnalyticsLogger.logHomeFilterToggle(true)
        } else {
            AnalyticsLogger.logHomeFilterToggle(false)
        }

        Logger.debug("filterByRoom $byRoom cached")
        // Switching filter mode clears the saved home tab name before the new mode is stored and
        // emitted.
        localCacheStorage.saveRecentHomeTabName(null)
        localCacheStorage.isFilterByRoom = byRoom
        filterByRoomRelay.accept(byRoom)
    }

    fun observeFilterByRoom(): Observable<Boolean> {
        AnalyticsLogger.setSelectedFilter(isFilterByRoomEnabled())
        return filterByRoomRelay
    }

    fun toggleFilterByRoom() {
        setFilterByRoom(!isFilterByRoomEnabled())
    }

    fun observeFilterReady(): Observable<Boolean> {
        return Observable.combineLatest(homeTabTagMissingRelay, filterByRoomRelay, FilterCombiner())
    }

    fun cacheDisplayTag(displayTag: Long, displayType: DisplayType) {
        // With room filtering on, the tag itself is cached. Otherwise the DisplayType ordinal is
        // stored as a Long, so the enum's third constant saves 2.
        if (filterByRoomRelay.value!!) {
            localCacheStorage.saveRecentHomeTabName(displayTag)
        } else {
            localCacheStorage.saveRecentHomeTabName(displayType.ordinal.toLong())
        }
        // re-emit the current value so observers refresh
        filterByRoomRelay.accept(filterByRoomRelay.value!!)
    }

    companion object {
        private fun onPurge(filter: RoomFilterStore, emitter: CompletableEmitter) {
            // Purging sets filtering by room back to true before emitter.onComplete().
            filter.filterByRoomRelay.accept(true)
            emitter.onComplete()
        }
    }
}
