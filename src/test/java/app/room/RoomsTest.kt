/*
 * Exercises room management for the seed user, signed in before each test: the list and saved
 * order in RoomModifyActivity, create and rename in RoomNameActivity, and removal through
 * RoomRemoveFragment. The helpers wait for the asynchronous screens: rows waits for the adapter
 * and forces a layout so every row has a holder, and viewWithText waits for a text to appear.
 * Outcomes are checked against serverRoomNames, which drops the device's copy first, so what is
 * compared comes from the server and not from the cache.
 */
package app.room

import android.app.Activity
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.rooms.RoomListViewModelImpl
import com.kakao.i.home.HomeApplication
import com.kakao.i.home.R
import com.kakao.i.home.ui.manage.room.RoomModifyActivity
import com.kakao.i.home.ui.manage.room.modify.RoomNameActivity
import com.kakao.i.home.ui.room.RoomActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import testing.idleUntil
import testing.signInSeedUser
import java.util.concurrent.TimeUnit

/** The rooms of the signed-in user's home: list and order, create and rename, remove. */
@RunWith(RobolectricTestRunner::class)
class RoomsTest {

    private val homes get() = HomeApplication.instance.component.homeManager()

    @Before
    fun signIn() {
        signInSeedUser()
    }

    /** The rooms as the server keeps them: the device's copy is dropped and the current home fetched again. */
    private fun serverRoomNames(): List<String> {
        // purge completes before the fetch, so currentHomeFlowable has to load the home again; the
        // timeout fails the test after 5 seconds.
        homes.purge().blockingAwait()
        return homes.currentHomeFlowable().timeout(5, TimeUnit.SECONDS).blockingFirst().rooms.map { it.name }
    }

    private fun rows(activity: FragmentActivity): List<View> {
        idleUntil { ((activity.supportFragmentManager.findFragmentById(R.id.container) as? BaseRoomFragment)?.getSelectionAdapter()?.itemCount ?: 0) > 0 }
        val list = activity.findViewById<RecyclerView>(R.id.recycler_view)!!.apply {
            // Measured at an exact width of 1000 with an unspecified height, then laid out at the
            // measured height so every row is bound; findViewHolderForAdapterPosition gives null
            // for an unbound row, which !! turns into a failure.
            measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), 0); layout(0, 0, 1000, measuredHeight) }
        return (0 until list.adapter!!.itemCount).map { list.findViewHolderForAdapterPosition(it)!!.itemView }
    }

    private fun View.name() = findViewById<TextView>(R.id.name)!!.text.toString()

    private fun Activity.viewWithText(text: String): View = ArrayList<View>().also {
        // Searches the whole window, so dialogs and menus attached to the decor view count too.
        idleUntil { window.decorView.findViewsWithText(it, text, View.FIND_VIEWS_WITH_TEXT); it.isNotEmpty() }
    }.first()

    @Test
    fun theListShowsTheRoomsInTheOrderSavedOnTheDevice() {
        val first = Robolectric.buildActivity(RoomModifyActivity::class.java).setup()
        // With nothing saved yet, the rows follow the server order.
        assertEquals(listOf("Living room", "Bedroom"), rows(first.get()).map { it.name() })
        (first.get().supportFragmentManager.findFragmentById(R.id.container) as RoomManageFragment).viewModel
            .saveOrder(homes.getCurrentHome()!!.rooms.map { it.id!! }.reversed())
        // The first screen is destroyed before a new one reads the reversed order saved on the
        // device.
        first.pause().stop().destroy()

        val again = Robolectric.buildActivity(RoomModifyActivity::class.java).setup().get()
        assertEquals(listOf("Bedroom", "Living room"), rows(again).map { it.name() })
        rows(again).first().performClick()
        // Tapping a row opens RoomActivity.
        assertEquals(RoomActivity::class.java.name, shadowOf(again).nextStartedActivity.component!!.className)
    }

    @Test
    fun aRecommendedNameCreatesTheRoomAndATypedNameRenamesIt() {
        val create = Robolectric.buildActivity(RoomNameActivity::class.java,
            RoomNameActivity.createIntent(RuntimeEnvironment.getApplication())).setup().get()
        (create.viewWithText("Kitchen").parent as View).performClick()
        // Confirming creates the Kitchen room and finishes the screen.
        shadowOf(create).clickMenuItem(R.id.action_confirm)
        idleUntil { create.isFinishing }
        assertTrue(create.isFinishing)
        val kitchen = homes.getCurrentHome()!!.rooms.first { it.name == "Kitchen" }

        val rename = Robolectric.buildActivity(RoomNameActivity::class.java,
            RoomNameActivity.createIntentForRoom(RuntimeEnvironment.getApplication(), kitchen)).setup().get()
        // Tapping the input's label starts editing the name.
        rename.viewWithText(rename.getString(R.string.label_room_name_input)).performClick()
        val input = rename.viewWithText("Kitchen") as EditText
        input.setText("")
        // A condition that never holds makes idleUntil idle for its whole limit, giving the
        // validation message time to appear.
        idleUntil(1000) { false }
        // The length message is formatted with the bounds 1 and 20.
        assertTrue(rename.viewWithText(rename.getString(R.string.error_name_length, 1, 20)).isShown)
        // a taken name: refused on the device, and by the server when confirmed anyway; the screen stays
        input.setText("Bedroom")
        idleUntil(1000) { false }
        assertTrue(rename.viewWithText(rename.getString(R.string.error_name_duplicated_room)).isShown)
        shadowOf(rename).clickMenuItem(R.id.action_confirm)
        // The server's refusal appears as a dialog, and the screen stays open.
        idleUntil { ShadowDialog.getLatestDialog()?.isShowing == true }
        assertTrue(ShadowDialog.getLatestDialog().isShowing && !rename.isFinishing)
        ShadowDialog.getLatestDialog().dismiss()
        input.setText("Pantry")
        idleUntil(1000) { false }
        shadowOf(rename).clickMenuItem(R.id.action_confirm)
        idleUntil { rename.isFinishing }
        // Kitchen was renamed to Pantry, so the server holds the two seed rooms and Pantry last.
        assertEquals(listOf("Living room", "Bedroom", "Pantry"), serverRoomNames())
    }

    @Test
    fun onlyEmptyRoomsCanBePickedForRemoval() {
        // Waits for the current home before adding a room to it.
        homes.currentHomeFlowable().timeout(5, TimeUnit.SECONDS).blockingFirst()
        RoomListViewModelImpl().roomService.addRoom("Study", false).blockingGet()
        val activity = Robolectric.buildActivity(RoomModifyActivity::class.java).setup().get()
        rows(activity)
        shadowOf(activity).clickMenuItem(R.id.action_modify_room)
        idleUntil { activity.supportFragmentManager.findFragmentById(R.id.container) is RoomRemoveFragment }
        // Every row is clicked, but only empty rooms can be picked, so only the new Study is
        // removed and the seed rooms remain.
        rows(activity).forEach { it.performClick() }
        shadowOf(activity).clickMenuItem(R.id.action_remove)
        idleUntil { homes.getCurrentHome()!!.rooms.none { it.name == "Study" } }
        assertEquals(listOf("Living room", "Bedroom"), serverRoomNames())
    }
}
