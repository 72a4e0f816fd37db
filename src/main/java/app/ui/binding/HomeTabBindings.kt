package app.ui.binding

import com.google.android.material.tabs.TabLayout
import com.kakao.i.home.data.entity.Room

/** The room tabs of the home screen. */
object HomeTabBindings {

    /** One tab per room, named after it; while the rooms are edited the tabs take no clicks. */
    @JvmStatic
    fun setTabs(tabs: TabLayout, rooms: List<Room>?, editable: Boolean) {
        tabs.removeAllTabs()
        rooms?.forEach { tabs.addTab(tabs.newTab().setText(it.name)) }
        for (i in 0 until tabs.tabCount) tabs.getTabAt(i)?.view?.isEnabled = !editable
    }
}
