/*
 * Tracks in memory which rooms and display types carry a new badge, together with a notified flag
 * and a tab-indicator flag. markNew sets both flags and records the room, the representative
 * display type and the relay room id. The unmark and clear methods reset one piece at a time, and
 * purge resets everything. Relay room ids are published through a BehaviorRelay, so a new
 * subscriber gets the current set at once.
 */
package app.home3

import android.view.View
import cleanup.Purger
import com.google.android.material.tabs.TabLayout
import com.kakao.i.home.R
import com.kakao.i.home.data.valueobject.DisplayType
import io.reactivex.CompletableEmitter
import io.reactivex.Observable
import io.reactivex.Completable
import app.state.toRepresentativeType
import com.jakewharton.rxrelay2.BehaviorRelay

class NewBadgeManager : Purger {
    private var notifiedNew = false
    private var tabIndicatorShown = false
    private val newRoomIds = HashSet<Long>()
    private val newDisplayTypes = HashSet<DisplayType>()
    /**
     * Starts with an empty set so its value is never null, which markNew relies on.
     */
    private val newRoomRelay = BehaviorRelay.createDefault(HashSet<Long>())

    private fun resetNewBadges(emitter: CompletableEmitter) {
        notifiedNew = false
        tabIndicatorShown = false
        newRoomIds.clear()
        newDisplayTypes.clear()
        newRoomRelay.accept(hashSetOf())
        emitter.onComplete()
    }

    /**
     * Display types are stored by toRepresentativeType, so marking one type makes every type with
     * the same representative report as new.
     */
    fun markNew(relayRoomId: Long, roomId: Long, displayType: DisplayType) {
        notifiedNew = true
        tabIndicatorShown = true
        newRoomIds.add(roomId)
        newDisplayTypes.add(displayType.toRepresentativeType())
        val rooms = newRoomRelay.value!!
        rooms.add(relayRoomId)
        newRoomRelay.accept(rooms)
    }

    fun clearNotified() {
        notifiedNew = false
    }

    fun isNotified(): Boolean = notifiedNew

    fun clearNotifiedFlag() {
        notifiedNew = false
    }

    fun unmarkNewType(displayType: DisplayType) {
        newDisplayTypes.remove(displayType.toRepresentativeType())
    }

    fun isNewDisplayType(displayType: DisplayType): Boolean =
        newDisplayTypes.contains(displayType.toRepresentativeType())

    fun unmarkNewRoom(roomId: Long) {
        newRoomIds.remove(roomId)
    }

    fun isNewRoom(roomId: Long): Boolean = newRoomIds.contains(roomId)

    fun getNewRoomRelay(): Observable<HashSet<Long>> = newRoomRelay

    fun showNewIndicator(tab: TabLayout.Tab) {
        tab.customView?.findViewById<View>(R.id.new_indicator)?.visibility = View.VISIBLE
    }

    fun hideNewIndicator(tab: TabLayout.Tab) {
        tab.customView?.findViewById<View>(R.id.new_indicator)?.visibility = View.GONE
    }

    fun isTabIndicatorShown(): Boolean = tabIndicatorShown

    override fun purge(): Completable = Completable.create { resetNewBadges(it) }
}
