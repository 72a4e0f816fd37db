package app.session

import cleanup.Purger
import com.kakao.i.home.data.valueobject.DisplayType
import app.common.ui.AnalyticsLogger
import hf.d_2
import hf.p_2
import logging.Logger
import app.home.store.ThingRepository

class RoomFilterStore(private val localCacheStorage: ThingRepository): Purger {
    /**
     * Starts from the filter setting already stored in the repository.
     */
    private val filterByRoomRelay = x7.b_2.n0(localCacheStorage.isFilterByRoom())
    /**
     * Starts true when the repository holds no recent home tab tag.
     */
    private val homeTabTagMissingRelay = x7.b_2.n0(localCacheStorage.getRecentHomeTabTag() == null)

    override fun purge(): hf.b_2 = hf.b_2.j { emitter -> onPurge(this, emitter)}

    private fun setHomeTabTagMissing(missing: Boolean) {
        homeTabTagMissingRelay.f(missing)
    }

    private fun isFilterByRoomEnabled(): Boolean {
        // Throws NullPointerException whenever filterByRoomRelay.o0() returns null.
        return filterByRoomRelay.o0()!!
    }

    private class FilterCombiner : mf.b_2<Boolean, Boolean, Boolean> {
        // true when no home tab tag is cached or room filtering is off
        override fun a(tagMissing: Boolean, byRoom: Boolean): Boolean {
            return tagMissing || !byRoom
        }
    }

    fun setHomeTabTag(tag: Long?) {
        setHomeTabTagMissing(tag == null)
        localCacheStorage.setRecentHomeTabTag(tag)
    }

    fun setFilterByRoom(byRoom: Boolean) {
        AnalyticsLogger.setSelectedFilter(byRoom)
        if (byRoom) {
            AnalyticsLogger.logHomeFilterToggle(true)
        } else {
            AnalyticsLogger.logHomeFilterToggle(false)
        }

        Logger.debug("filterByRoom $byRoom cached")
        // The cached tag is a display tag when filtering by room and a DisplayType ordinal
        // otherwise, so it is cleared when the mode changes.
        localCacheStorage.setRecentHomeTabTag(null)
        localCacheStorage.setEnabled(byRoom)
        filterByRoomRelay.f(byRoom)
    }

    fun observeFilterByRoom(): p_2<Boolean> {
        AnalyticsLogger.setSelectedFilter(isFilterByRoomEnabled())
        return filterByRoomRelay
    }

    fun toggleFilterByRoom() {
        setFilterByRoom(!isFilterByRoomEnabled())
    }

    fun observeFilterReady(): p_2<Boolean> {
        // Combines both relays through FilterCombiner.
        return p_2.j(homeTabTagMissingRelay, filterByRoomRelay, FilterCombiner())
    }

    fun cacheDisplayTag(displayTag: Long, displayType: DisplayType) {
        if (filterByRoomRelay.o0()!!) {
            localCacheStorage.setRecentHomeTabTag(displayTag)
        } else {
            // The ordinal is stored, so reordering DisplayType constants changes what a cached
            // value means.
            localCacheStorage.setRecentHomeTabTag(displayType.ordinal.toLong())
        }
        // re-emit the current value so observers refresh
        filterByRoomRelay.f(filterByRoomRelay.o0())
    }

    companion object {
        private fun onPurge(filter: RoomFilterStore, emitter: d_2) {
            // Purging sets filtering by room back to true before emitter.b().
            filter.filterByRoomRelay.f(true)
            emitter.b()
        }
    }
}
