package app.ui.binding

import app.extension2.getAppComponent
import app.state.getDisplayNameRes
import app.state.toRepresentativeType
import com.google.android.material.tabs.TabLayout
import com.kakao.i.home.R
import com.kakao.i.home.data.entity.Room
import com.kakao.i.home.data.valueobject.DisplayType

/** The tabs of the home screen. */
object HomeTabBindings {

    /**
     * The tab of every thing (no tag), then one per room (tagged with the room) or, when not filtered by room, one per
     * representative display type of the home's things (tagged with the type); the tab remembered by the room filter
     * store is selected (a room id, or a type's ordinal).
     */
    @JvmStatic
    fun setTabs(tabs: TabLayout, rooms: List<Room>?, byRoom: Boolean) {
        tabs.removeAllTabs()
        tabs.addTab(tabs.newTab().setText(R.string.tab_all_things), false)
        val tags: List<Any> = if (byRoom) rooms.orEmpty()
        else DisplayType.THING_ORDER.filter { type -> rooms.orEmpty().any { room -> room.things.any { it.displayType.toRepresentativeType() == type } } }
        tags.forEach { tag ->
            val text = if (tag is Room) tag.name else tabs.context.getString((tag as DisplayType).getDisplayNameRes())
            tabs.addTab(tabs.newTab().setText(text).setTag(tag), false)
        }
        val recent = getAppComponent().getPreferences().parentId
        val index = tags.indexOfFirst { recent == if (it is Room) it.id else (it as DisplayType).ordinal.toLong() }
        tabs.getTabAt(index + 1)?.select()
    }
}
