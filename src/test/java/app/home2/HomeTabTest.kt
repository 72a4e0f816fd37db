/*
 * Drives the Home tab of MainActivity under Robolectric for the seed user, who signs in before
 * each test through the component's access token provider against StandInServer. Each test builds
 * the screen with homeTab, which records its ActivityController in screens so that close can
 * destroy it afterwards. Because home data, database reads and fragment changes arrive
 * asynchronously, every check goes through waitFor, which idles the main looper and polls. Views
 * are found by walking the hierarchy depth-first with find, texts and clickableWithText rather
 * than by id where ids are not shared across layouts.
 */
package app.home2

import android.os.Looper
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import app.detail.DetailFragment
import app.home.extension.ExtensionFragment
import app.home.extension.ExtensionViewModel
import com.google.android.material.tabs.TabLayout
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.database.ValueEventListener
import com.jaygoo.widget.RangeSeekBar
import com.kakao.i.home.HomeApplication
import com.kakao.i.home.R
import com.kakao.i.home.data.valueobject.DisplayType
import com.kakao.i.home.ui.aptcommon.AptCommonActivity
import com.kakao.i.home.ui.base.SimpleWebViewActivity
import com.kakao.i.home.ui.extension.ExtensionActivity
import com.kakao.i.home.ui.manage.room.RoomModifyActivity
import com.kakao.i.home.ui.main.MainActivity
import com.kakao.i.home.ui.main.home.dashboard.HomeDashboardFragment
import com.kakao.i.home.ui.maintenance.MaintenanceFeeActivity
import com.kakao.i.home.ui.room.RoomActivity
import network.SERVER_URL_PROPERTY
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import org.robolectric.fakes.RoboMenuItem
import org.robolectric.Shadows.shadowOf
import room.RoomDetailFragment
import standin.StandInServer
import ui.display2.DisplayFragment

/** The Home tab of the main screen, its tabs, its dashboard card and the room screen, for the signed-in seed user. */
@RunWith(RobolectricTestRunner::class)
class HomeTabTest {

    /**
     * A getter, so every use reads the component of the current HomeApplication instance, which
     * Robolectric creates anew for each test.
     */
    private val component get() = HomeApplication.instance.component

    @Before
    fun signIn() {
        // The server is reset and its URL set before signing in, so each test starts from the same
        // server data.
        System.setProperty(SERVER_URL_PROPERTY, StandInServer.run { start().also { reset() } })
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // signInWithFragment receives a fragment already attached to a resumed activity; commitNow
        // adds it synchronously before the call.
        val fragment = Fragment().also { activity.supportFragmentManager.beginTransaction().add(it, "login").commitNow() }
        // blockingGet waits for sign-in to finish, so every test body runs signed in.
        component.accessTokenProvider().signInWithFragment(fragment).blockingGet()
    }

    /**
     * Polls for up to 30 seconds: each round first idles the main looper so posted work and
     * fragment transactions run, then checks the condition, then sleeps 20 ms to let background
     * threads deliver. A timeout throws IllegalStateException naming what was awaited. Side
     * effects inside the condition, such as selecting a tab, are repeated every round.
     */
    private fun waitFor(what: String, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 30_000
        while (true) {
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return
            check(System.currentTimeMillis() < end) { "timed out waiting for $what" }
            Thread.sleep(20)
        }
    }

    /**
     * Depth-first, pre-order: this view if it is a T, otherwise the first match among the children
     * in child order; a leaf that is not a T gives null.
     */
    private fun <T : View> View.find(type: Class<T>): T? = if (type.isInstance(this)) type.cast(this)
        else (this as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { g.getChildAt(it).find(type) } }

    private inline fun <reified T : View> View.find(): T? = find(T::class.java)

    /**
     * Texts of every TextView in the subtree in depth-first order, subclasses such as buttons
     * included; other leaves contribute an empty list through orEmpty.
     */
    private fun View.texts(): List<CharSequence> = if (this is TextView) listOf(text)
        else (this as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { g.getChildAt(it).texts() } }.orEmpty()

    /** The innermost view with a click listener that shows [text]. */
    private fun View.clickableWithText(text: String): View? =
        (this as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { g.getChildAt(it).clickableWithText(text) } }
            ?: takeIf { isShown && hasOnClickListeners() && texts().any { it.toString() == text } }

    /**
     * Controllers of the screens built during a test, destroyed in order by close.
     */
    private val screens = mutableListOf<ActivityController<*>>()

    /** Closes the screens, so that their subscriptions end with the test. */
    @After
    fun close() = screens.forEach { it.pause().stop().destroy() }

    /**
     * setup() runs the activity up to resumed; single fails unless exactly one HomeTabFragment
     * exists. The test starts only once the tab strip holds more than one tab.
     */
    private fun homeTab(): Pair<MainActivity, HomeTabFragment> {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().also { screens += it }.get()
        val home = main.supportFragmentManager.fragments.filterIsInstance<HomeTabFragment>().single()
        waitFor("the tabs") { (home.view?.find<TabLayout>()?.tabCount ?: 0) > 1 }
        return main to home
    }

    /**
     * Null when no such fragment is added and visible, or when more than one is, so a hidden
     * fragment of the same type left in the child manager does not count.
     */
    private inline fun <reified T : Fragment> HomeTabFragment.shown(): T? =
        childFragmentManager.fragments.filterIsInstance<T>().singleOrNull { it.isAdded && !it.isHidden }

    @Test
    fun theLinkButtonOpensTheLinkedServicesOnceEvenWhenTheCardsAreBuiltAgain() {
        val (main, home) = homeTab()
        // Selecting tab 0 inside the condition repeats the choice every round, so a reload that
        // reselects another tab is overridden until the extension cards have a view.
        waitFor("every card") { home.requireView().find<TabLayout>()!!.getTabAt(0)!!.run { if (!isSelected) select() }
            home.shown<ExtensionFragment>()?.view != null }
        // Drains the activities started so far, so the next assertion sees only the one started by
        // the click.
        while (shadowOf(main).nextStartedActivity != null) Unit
        // ViewModelProvider over main returns the activity-scoped ExtensionViewModel, and its
        // onClick is called directly with the home view.
        ViewModelProvider(main)[ExtensionViewModel::class.java].onClick(home.requireView())
        assertEquals(ExtensionActivity::class.java.name, shadowOf(main).nextStartedActivity.component!!.className)

        // the cards' view is built again, as on coming back from a back stack
        val cards = home.shown<ExtensionFragment>()!!
        // Detach then attach destroys and recreates the cards' view while the fragment and the
        // activity-scoped model survive; if the rebuilt view replayed the earlier click, a second
        // ExtensionActivity would start and the null check below would fail.
        home.childFragmentManager.beginTransaction().detach(cards).commitNow()
        home.childFragmentManager.beginTransaction().attach(cards).commitNow()
        waitFor("every card again") { cards.view != null }
        assertEquals(null, shadowOf(main).nextStartedActivity)
    }

    @Test
    fun tabsPerRoomPerTypeOrAllAreRememberedAndShowTheirCards() {
        val (_, home) = homeTab()
        val tabs = home.requireView().find<TabLayout>()!!
        val rooms = component.homeManager().currentHomeFlowable().blockingFirst().rooms
        // Three tabs: the all-things tab plus one per room of the seed home.
        waitFor("the room tabs") { tabs.tabCount == 3 }
        assertEquals(View.VISIBLE, (tabs.parent as View).visibility)
        assertEquals(listOf(home.getString(R.string.tab_all_things)) + rooms.map { it.name }, (0 until 3).map { tabs.getTabAt(it)!!.text })

        tabs.getTabAt(2)!!.select()
        // Tab 2 is the second room, rooms[1], because tab 0 is all things; argumentId tells which
        // room the shown DetailFragment holds.
        waitFor("the room's cards") { home.shown<DetailFragment>()?.argumentId == rooms[1].id }
        val cards = home.shown<DetailFragment>()!!.requireView().find<RecyclerView>()!!.adapter!!
        // One card per thing of the room.
        assertEquals(rooms[1].things.size, cards.itemCount)
        assertEquals(View.VISIBLE, home.shown<DetailFragment>()!!.requireView().find<RecyclerView>()!!.visibility)
        // The selected room's id is stored as parentId in the preferences, which a new screen
        // reads to reopen it.
        assertEquals(rooms[1].id, component.getPreferences().parentId)

        tabs.getTabAt(0)!!.select()
        // a reload of the home may reselect the remembered room before the choice lands
        waitFor("every card") { tabs.getTabAt(0)!!.run { if (!isSelected) select() }
            home.shown<ExtensionFragment>() != null && home.shown<DetailFragment>() == null }
        // a home with things shows its cards, not its empty state
        assertEquals(listOf(View.VISIBLE, View.GONE), home.shown<ExtensionFragment>()!!.requireView()
            .run { listOf(findViewById<View>(R.id.recycler_view).visibility, findViewById<View>(R.id.error_state).visibility) })

        // the refresh button switches to tabs per display type
        (tabs.parent as ViewGroup).getChildAt(1).performClick()
        // Type tabs are recognised by a DisplayType tag and more than three tabs, so the room tab
        // strip still on screen does not satisfy this.
        waitFor("the type tabs") { tabs.tabCount > 3 && tabs.getTabAt(1)!!.tag is DisplayType }
        val type = tabs.getTabAt(1)!!.tag as DisplayType
        // Selects tab 1 every round for the same reason as tab 0 above.
        waitFor("the things of one type") { tabs.getTabAt(1)!!.run { if (!isSelected) select() }
            home.shown<DisplayFragment>()?.displayType == type }

        // a new main screen opens on the remembered tab
        val (_, again) = homeTab()
        // No tab is chosen on this second screen, so the type tab it opens on can only come from
        // what the first screen stored.
        waitFor("the remembered tab") { again.shown<DisplayFragment>()?.displayType == type }
        (again.requireView().find<TabLayout>()!!.parent as ViewGroup).getChildAt(1).performClick()
        // The refresh button toggles back to room tabs; tab 1 then carries the first room as its
        // tag.
        waitFor("the room tabs again") { again.requireView().find<TabLayout>()!!.getTabAt(1)!!.tag == rooms[0] }
    }

    @Test
    fun theAcciioCardsRangeBarSendsTheChosenRange() {
        val (_, home) = homeTab()
        val tabs = home.requireView().find<TabLayout>()!!
        (tabs.parent as ViewGroup).getChildAt(1).performClick()
        // A lambda, so the tabs are searched afresh on every call; null until a tab tagged
        // AirConditioner exists.
        val acciio = { (0 until tabs.tabCount).map { tabs.getTabAt(it)!! }.firstOrNull { it.tag == DisplayType.AirConditioner } }
        waitFor("the type tabs") { acciio() != null }
        acciio()!!.select()
        // the range bars are the auto panels' own: the card switched to auto, then its temperature tab
        fun tap(label: String) = waitFor("the card's $label") {
            // A non-null result means a shown, clickable view with the label was found and
            // clicked; otherwise waitFor tries again next round.
            home.shown<DisplayFragment>()?.view?.clickableWithText(label)?.performClick() != null }
        tap(home.getString(R.string.air_conditioner_mode_auto))
        tap(home.getString(R.string.label_temperature_control))
        var bar: RangeSeekBar? = null
        // Waits for layout: with zero width the touch coordinates below would fall outside the
        // bar.
        waitFor("the card's range bar") { bar = home.shown<DisplayFragment>()?.view?.find<RangeSeekBar>(); (bar?.width ?: 0) > 0 }
        val seekBar = bar!!
        // The upper end of the bar's range, matching the 18..30 range the drag below relies on.
        assertEquals(30f, seekBar.maxProgress)

        // the right thumb dragged to the middle of 18..30
        fun touch(action: Int, x: Float) = seekBar.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, seekBar.height / 2f, 0))
        // Pressing at the right edge grabs the right thumb; moving to half the width and releasing
        // gives 18 + (30 - 18) / 2 = 24, the upperSetpoint awaited below.
        touch(MotionEvent.ACTION_DOWN, seekBar.width - 1f)
        touch(MotionEvent.ACTION_MOVE, seekBar.width / 2f)
        touch(MotionEvent.ACTION_UP, seekBar.width / 2f)
        val homeId = component.homeManager().currentHomeFlowable().blockingFirst().id
        val thing = component.homeManager().currentHomeFlowable().blockingFirst().things().first { it.displayType == DisplayType.AcciioAirConditioner }
        var reported: Map<*, *>? = null
        // Each round registers a new single-value listener on the thing's reported node and idles
        // the looper so a delivered snapshot is stored in reported; the loop ends once
        // upperSetpoint reads 24.
        waitFor("the new range at the server") {
            FirebaseDatabase.getInstance().getReference("homes/$homeId/things/${thing.id}/reported").addListenerForSingleValueEvent(object : ValueEventListener {
                override fun onDataChange(snapshot: DataSnapshot) { reported = snapshot.value as Map<*, *>? }
                override fun onCancelled(error: DatabaseError) {}
            })
            shadowOf(Looper.getMainLooper()).idle()
            reported?.get("upperSetpoint").toString() == "24"
        }
        // The left thumb was never touched; its setpoint is read from the same snapshot.
        assertEquals("20", reported?.get("lowerSetpoint").toString())
    }

    @Test
    fun theHelpBannerAndTheMenuLeadOn() {
        val (main, home) = homeTab()
        // The banner is found by position as the fourth child of container_room's parent.
        val banner = (home.requireView().findViewById<View>(R.id.container_room).parent as ViewGroup).getChildAt(3) as ViewGroup
        assertEquals(View.VISIBLE, banner.visibility)
        banner.getChildAt(0).performClick()
        waitFor("the help article") { shadowOf(main).nextStartedActivity?.component?.className == SimpleWebViewActivity::class.java.name }
        // After the click the banner is gone and the group store records that the main help banner
        // is not shown again.
        assertEquals(View.GONE, banner.visibility)
        assertFalse(component.groupStore().shouldShowMainHelpBanner)

        // Menu items are passed as RoboMenuItem straight to onOptionsItemSelected, without
        // inflating a menu.
        home.onOptionsItemSelected(RoboMenuItem(R.id.action_setting))
        assertEquals(RoomModifyActivity::class.java.name, shadowOf(main).nextStartedActivity.component!!.className)
        home.onOptionsItemSelected(RoboMenuItem(R.id.action_parking))
        assertEquals(AptCommonActivity::class.java.name, shadowOf(main).nextStartedActivity.component!!.className)
    }

    @Test
    fun theHomeReloadsWhenItsRealtimeUpdateTimeChanges() {
        val (main, _) = homeTab()
        val model = ViewModelProvider(main)[HomeViewModel::class.java]
        val homeId = component.homeManager().currentHomeFlowable().blockingFirst().id
        waitFor("the home") { model.rooms.get() != null }
        // A pause after the first rooms arrive so that loads still in flight land before the
        // baseline is taken and cannot pass the identity check by themselves.
        Thread.sleep(300)
        val before = model.rooms.get()
        // A time one minute ahead makes the stored updatedAt differ from any earlier value.
        FirebaseDatabase.getInstance().getReference("homes/$homeId/updatedAt").setValue(System.currentTimeMillis() + 60_000)
        // Identity, not equality: any newly loaded rooms object counts as a reload, even with the
        // same content.
        waitFor("the reloaded home") { model.rooms.get() !== before }
        assertNotSame(before, model.rooms.get())
    }

    @Test
    fun theDashboardShowsElectricityAndTheFeeAndOpensTheirScreens() {
        val (main, home) = homeTab()
        val card = home.childFragmentManager.fragments.filterIsInstance<HomeDashboardFragment>().single().requireView()
        // The electricity value text is awaited, since the card fills in after its data loads.
        waitFor("the electricity use") { card.findViewById<TextView>(R.id.value).text == "250" }
        assertTrue(home.getString(R.string.label_home_dashboard_energy_less) in card.texts().map { it.toString() })
        assertTrue(card.findViewById<TextView>(R.id.status).text.contains("125,000"))

        card.findViewById<View>(R.id.status).performClick()
        // Clicking the status text opens the fee screen, while clicking the card root below opens
        // the facility screen.
        waitFor("the fee screen") { shadowOf(main).nextStartedActivity?.component?.className == MaintenanceFeeActivity::class.java.name }
        Thread.sleep(1100)
        card.findViewById<View>(R.id.root).performClick()
        waitFor("the facility screen") { shadowOf(main).nextStartedActivity?.component?.className == AptCommonActivity::class.java.name }
    }

    @Test
    fun theRoomScreenShowsItsRoomOrClosesForAnUnknownOne() {
        val room = component.homeManager().currentHomeFlowable().blockingFirst().rooms.first()
        val app = RuntimeEnvironment.getApplication()
        // Started with the first room's id; room.id!! fails the test if that room has no id.
        val screen = Robolectric.buildActivity(RoomActivity::class.java, RoomActivity.createIntent(app, room.id!!)).setup().also { screens += it }.get()
        // The room is shown once RoomDetailFragment is the activity's only fragment.
        waitFor("the room") { screen.supportFragmentManager.fragments.singleOrNull() is RoomDetailFragment }
        assertEquals(app.getString(R.string.title_fragment_room_detail), screen.toolbar!!.title)
        val list = screen.findViewById<View>(R.id.container).find<RecyclerView>()!!
        waitFor("its things") { list.adapter!!.itemCount == room.things.size }
        assertEquals(View.VISIBLE, list.visibility)

        // An id that the home does not hold makes the screen finish itself.
        val unknown = Robolectric.buildActivity(RoomActivity::class.java, RoomActivity.createIntent(app, 999_999L)).setup().get()
        waitFor("the unknown room's screen to close") { unknown.isFinishing }
    }
}
