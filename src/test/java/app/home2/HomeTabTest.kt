package app.home2

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import app.detail.DetailFragment
import app.home.extension.ExtensionFragment
import com.google.android.material.tabs.TabLayout
import com.google.firebase.database.FirebaseDatabase
import com.kakao.i.home.HomeApplication
import com.kakao.i.home.R
import com.kakao.i.home.data.valueobject.DisplayType
import com.kakao.i.home.ui.aptcommon.AptCommonActivity
import com.kakao.i.home.ui.main.MainActivity
import com.kakao.i.home.ui.main.home.dashboard.HomeDashboardFragment
import com.kakao.i.home.ui.maintenance.MaintenanceFeeActivity
import com.kakao.i.home.ui.room.RoomActivity
import network.SERVER_URL_PROPERTY
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import room.RoomDetailFragment
import standin.StandInServer
import ui.display2.DisplayFragment

/** The Home tab of the main screen, its tabs, its dashboard card and the room screen, for the signed-in seed user. */
@RunWith(RobolectricTestRunner::class)
class HomeTabTest {

    private val component get() = HomeApplication.instance.component

    @Before
    fun signIn() {
        System.setProperty(SERVER_URL_PROPERTY, StandInServer.start())
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val fragment = Fragment().also { activity.supportFragmentManager.beginTransaction().add(it, "login").commitNow() }
        component.accessTokenProvider().signInWithFragment(fragment).blockingGet()
    }

    private fun waitFor(what: String, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (true) {
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return
            check(System.currentTimeMillis() < end) { "timed out waiting for $what" }
            Thread.sleep(20)
        }
    }

    private fun <T : View> View.find(type: Class<T>): T? = if (type.isInstance(this)) type.cast(this)
        else (this as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { g.getChildAt(it).find(type) } }

    private inline fun <reified T : View> View.find(): T? = find(T::class.java)

    private fun View.texts(): List<CharSequence> = if (this is TextView) listOf(text)
        else (this as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { g.getChildAt(it).texts() } }.orEmpty()

    private fun homeTab(): Pair<MainActivity, HomeTabFragment> {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val home = main.supportFragmentManager.fragments.filterIsInstance<HomeTabFragment>().single()
        waitFor("the room tabs") { home.view?.find<TabLayout>()?.tabCount == 3 }
        return main to home
    }

    private inline fun <reified T : Fragment> HomeTabFragment.shown(): T? =
        childFragmentManager.fragments.filterIsInstance<T>().singleOrNull { it.isAdded && !it.isHidden }

    @Test
    fun tabsPerRoomPerTypeOrAllAreRememberedAndShowTheirCards() {
        val (_, home) = homeTab()
        val tabs = home.requireView().find<TabLayout>()!!
        val rooms = component.homeManager().currentHomeFlowable().blockingFirst().rooms
        assertEquals(listOf(home.getString(R.string.tab_all_things)) + rooms.map { it.name }, (0 until 3).map { tabs.getTabAt(it)!!.text })

        tabs.getTabAt(2)!!.select()
        waitFor("the room's cards") { home.shown<DetailFragment>()?.argumentId == rooms[1].id }
        val cards = home.shown<DetailFragment>()!!.requireView().find<RecyclerView>()!!.adapter!!
        assertEquals(rooms[1].things.size, cards.itemCount)
        assertEquals(rooms[1].id, component.getPreferences().parentId)

        tabs.getTabAt(0)!!.select()
        try { waitFor("every card") { home.shown<ExtensionFragment>() != null && home.shown<DetailFragment>() == null } }
        catch (e: IllegalStateException) { throw AssertionError("${home.childFragmentManager.fragments.map { "$it ${it.isAdded} ${it.isHidden}" }} ${tabs.selectedTabPosition}") }

        // the refresh button switches to tabs per display type
        (tabs.parent as ViewGroup).getChildAt(1).performClick()
        waitFor("the type tabs") { tabs.tabCount > 3 && tabs.getTabAt(1)!!.tag is DisplayType }
        val type = tabs.getTabAt(1)!!.tag as DisplayType
        tabs.getTabAt(1)!!.select()
        waitFor("the things of one type") { home.shown<DisplayFragment>()?.displayType == type }

        // a new main screen opens on the remembered tab
        val (_, again) = homeTab()
        waitFor("the remembered tab") { again.shown<DisplayFragment>()?.displayType == type }
        (again.requireView().find<TabLayout>()!!.parent as ViewGroup).getChildAt(1).performClick()
        waitFor("the room tabs again") { again.requireView().find<TabLayout>()!!.getTabAt(1)!!.tag == rooms[0] }
    }

    @Test
    fun theHomeReloadsWhenItsRealtimeUpdateTimeChanges() {
        val (main, _) = homeTab()
        val model = ViewModelProvider(main)[HomeViewModel::class.java]
        val homeId = component.homeManager().currentHomeFlowable().blockingFirst().id
        waitFor("the home") { model.rooms.get() != null }
        Thread.sleep(300)
        val before = model.rooms.get()
        FirebaseDatabase.getInstance().getReference("homes/$homeId/updatedAt").setValue(System.currentTimeMillis() + 60_000)
        waitFor("the reloaded home") { model.rooms.get() !== before }
        assertNotSame(before, model.rooms.get())
    }

    @Test
    fun theDashboardShowsElectricityAndTheFeeAndOpensTheirScreens() {
        val (main, home) = homeTab()
        val card = home.childFragmentManager.fragments.filterIsInstance<HomeDashboardFragment>().single().requireView()
        waitFor("the electricity use") { card.findViewById<TextView>(R.id.value).text == "250" }
        assertTrue(home.getString(R.string.label_home_dashboard_energy_less) in card.texts().map { it.toString() })
        assertTrue(card.findViewById<TextView>(R.id.status).text.contains("125,000"))

        card.findViewById<View>(R.id.status).performClick()
        waitFor("the fee screen") { shadowOf(main).nextStartedActivity?.component?.className == MaintenanceFeeActivity::class.java.name }
        Thread.sleep(1100)
        card.findViewById<View>(R.id.root).performClick()
        waitFor("the facility screen") { shadowOf(main).nextStartedActivity?.component?.className == AptCommonActivity::class.java.name }
    }

    @Test
    fun theRoomScreenShowsItsRoomOrClosesForAnUnknownOne() {
        val room = component.homeManager().currentHomeFlowable().blockingFirst().rooms.first()
        val app = RuntimeEnvironment.getApplication()
        val screen = Robolectric.buildActivity(RoomActivity::class.java, RoomActivity.createIntent(app, room.id!!)).setup().get()
        waitFor("the room") { screen.supportFragmentManager.fragments.singleOrNull() is RoomDetailFragment }
        assertEquals(app.getString(R.string.title_fragment_room_detail), screen.toolbar!!.title)
        val list = screen.findViewById<View>(R.id.container).find<RecyclerView>()!!
        waitFor("its things") { list.adapter!!.itemCount == room.things.size }

        val unknown = Robolectric.buildActivity(RoomActivity::class.java, RoomActivity.createIntent(app, 999_999L)).setup().get()
        waitFor("the unknown room's screen to close") { unknown.isFinishing }
    }
}
