package app.dranerel

import android.app.Activity
import android.app.KeyguardManager
import android.content.DialogInterface
import android.view.View
import android.widget.EditText
import com.afollestad.materialdialogs.DialogAction
import com.afollestad.materialdialogs.MaterialDialog
import com.kakao.i.home.HomeApplication
import com.kakao.i.home.R
import com.kakao.i.home.data.entity.Thing
import com.kakao.i.home.data.valueobject.DisplayType
import com.kakao.i.home.ui.guide.voice.utterance.VoiceUtteranceGuideActivity
import com.kakao.i.home.ui.manage.thing.ThingActivity
import com.kakao.i.home.ui.manage.thing.passcode.VoicePasscodeActivity
import com.kakao.i.home.ui.manage.thing.report.ReportActivity
import com.kakao.i.home.ui.widget.PasscodeInputView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowBiometricPrompt
import org.robolectric.shadows.ShadowDialog
import org.robolectric.util.ReflectionHelpers
import standin.StandInServer
import testing.idleUntil
import testing.signInSeedUser
import java.util.concurrent.TimeUnit

/** A thing's detail screen and what it manages: rename, move to another room, delete, its voice guide, event history and voice passcode. */
@RunWith(RobolectricTestRunner::class)
class ThingDetailTest {

    /**
     * A getter, so every use reads the component of the current application.
     */
    private val homes get() = HomeApplication.instance.component.homeManager()
    private lateinit var thing: Thing

    @Before
    fun signIn() {
        signInSeedUser()
        // Homes without things are skipped, and the five-second timeout fails the test instead of
        // hanging it.
        thing = homes.currentHomeFlowable().filter { it.hasThing() }.timeout(5, TimeUnit.SECONDS).blockingFirst()
            .things().first { it.displayType == DisplayType.Switch && it.name == DisplayType.Switch.name }
    }

    private fun open(): ActivityController<ThingActivity> =
        Robolectric.buildActivity(ThingActivity::class.java, ThingActivity.createIntent(HomeApplication.instance, thing.id)).setup()
            .also { screen -> idleUntil { screen.get().findViewById<android.widget.TextView>(R.id.name_view)?.text?.isNotEmpty() == true } }

    /** The thing as the server keeps it: the device's copy is dropped and the current home fetched again. */
    private fun serverThing(): Thing? {
        // Purging first keeps the cached home from answering.
        homes.purge().blockingAwait()
        return homes.currentHomeFlowable().timeout(5, TimeUnit.SECONDS).blockingFirst().things().firstOrNull { it.id == thing.id }
    }

    private fun android.app.Activity.viewWithText(text: String): View = ArrayList<View>().also {
        // findViewsWithText appends its matches to the list, so the wait ends at the first pass
        // that finds any.
        idleUntil { window.decorView.findViewsWithText(it, text, View.FIND_VIEWS_WITH_TEXT); it.isNotEmpty() }
    }.first()

    @Test
    fun theDetailShowsTheThingAndRenamesIt() {
        val screen = open().get()
        assertEquals(thing.name, screen.findViewById<android.widget.TextView>(R.id.name_view)!!.text.toString())
        // the owner may rename and move it; its reachability help shows only while it is offline
        assertEquals(listOf(true, true), listOf(R.id.name_view, R.id.hint_view).map { screen.findViewById<View>(it)!!.isClickable })
        val help = screen.findViewById<View>(R.id.reachable_container)!!
        // While the thing is reachable, the help is hidden.
        assertEquals(View.GONE, help.visibility)
        // Reachability 0 makes the thing offline, so the help must appear; it is then set back to
        // 1 for the rest of the test.
        StandInServer.state.setReachable(thing.id, 0)
        idleUntil { help.visibility == View.VISIBLE }
        StandInServer.state.setReachable(thing.id, 1)
        screen.findViewById<View>(R.id.name_view)!!.performClick()
        idleUntil { screen.findViewById<EditText>(R.id.name_input) != null }
        val input = screen.findViewById<EditText>(R.id.name_input)!!
        input.setText("")
        // An empty name shows the length error with its bounds 1 and 20.
        screen.viewWithText(screen.getString(R.string.error_name_length, 1, 20))
        input.setText("Hall light")
        // The condition never holds, so this only idles up to the limit of 1000 and lets the input
        // settle before confirming.
        idleUntil(1000) { false }
        shadowOf(screen).clickMenuItem(R.id.action_confirm)
        // The local home has to carry the new name before the server's copy is checked.
        idleUntil { homes.getCurrentHome()!!.things().first { it.id == thing.id }.name.startsWith("Hall light") }
        assertTrue(serverThing()!!.name.startsWith("Hall light"))
    }

    @Test
    fun aThingMovesToAnotherRoomAndIsDeleted() {
        val screen = open().get()
        // Any room other than the one the thing is in.
        val other = homes.getCurrentHome()!!.rooms.first { it.id != thing.roomId }
        screen.findViewById<View>(R.id.hint_view)!!.performClick()
        (screen.viewWithText(other.name).parent as View).performClick()
        shadowOf(screen).clickMenuItem(R.id.action_confirm)
        idleUntil { homes.getCurrentHome()!!.things().first { it.id == thing.id }.roomId == other.id }
        // The move has to hold on the server as well.
        assertEquals(other.id, serverThing()!!.roomId)

        // A fresh screen for the delete, after the first one has shown the move.
        val again = open().get()
        again.findViewById<View>(R.id.status_view)!!.performClick()
        idleUntil { ShadowDialog.getLatestDialog() != null }
        (ShadowDialog.getLatestDialog() as MaterialDialog).getActionButton(DialogAction.POSITIVE).performClick()
        idleUntil { again.isFinishing }
        assertTrue(again.isFinishing)
        // After the delete, the server's home no longer has the thing.
        assertNull(serverThing())
    }

    @Test
    fun theDetailOpensTheVoiceGuideAndTheEventHistory() {
        val screen = open().get()
        screen.findViewById<View>(R.id.title_view)!!.performClick()
        // The guide is built from the intent the detail screen started.
        val guide = Robolectric.buildActivity(VoiceUtteranceGuideActivity::class.java, shadowOf(screen).nextStartedActivity).setup()
        assertTrue(guide.get().viewWithText("Turn on the switch").isShown)
        // turned, the screen is built again with its guide
        assertTrue(guide.recreate().get().viewWithText("Turn on the switch").isShown)

        // The event history is opened from the seed door lock, not from the switch.
        val lock = homes.getCurrentHome()!!.things().first { it.displayType == DisplayType.DoorLock }
        val lockScreen = Robolectric.buildActivity(ThingActivity::class.java, ThingActivity.createIntent(HomeApplication.instance, lock.id)).setup().get()
        idleUntil { lockScreen.findViewById<android.widget.TextView>(R.id.name_view)?.text?.isNotEmpty() == true }
        lockScreen.findViewById<View>(R.id.edit_button_view)!!.performClick()
        val history = Robolectric.buildActivity(ReportActivity::class.java, shadowOf(lockScreen).nextStartedActivity).setup().get()
        assertTrue(history.viewWithText("The door was opened").isShown)
    }

    @Test
    fun theDetailSetsAVoicePasscodeBehindTheScreenLock() {
        // Makes the device's lock secure, so setting a passcode first asks for the screen lock.
        shadowOf(HomeApplication.instance.getSystemService(KeyguardManager::class.java)).apply { setIsKeyguardSecure(true); setIsDeviceSecure(true) }
        val detail = open().get()
        detail.findViewById<View>(R.id.passcode_layout)!!.performClick()
        idleUntil { shadowOf(detail).peekNextStartedActivity() != null }
        val screen = Robolectric.buildActivity(VoicePasscodeActivity::class.java, shadowOf(detail).nextStartedActivity).setup().get()
        // The biometric prompt's "use password" button, then the device's own lock screen confirms.
        idleUntil { ShadowBiometricPrompt.getCurrentPrompt() != null }
        // The platform prompt's negative button, with its click listener, is read by reflection
        // and clicked as the user would.
        val negative = ReflectionHelpers.getField<Any>(ShadowBiometricPrompt.getCurrentPrompt(), "mNegativeButtonInfo")
        ReflectionHelpers.getField<DialogInterface.OnClickListener>(negative, "listener").onClick(null, DialogInterface.BUTTON_NEGATIVE)
        idleUntil { shadowOf(screen).peekNextStartedActivityForResult() != null }
        // Answers the screen-lock check with RESULT_OK, as if the user had unlocked.
        shadowOf(screen).receiveResult(shadowOf(screen).nextStartedActivityForResult.intent, Activity.RESULT_OK, null)
        idleUntil { screen.findViewById<View>(R.id.number_button0) != null }
        // Taps the number_button view for each digit, finding it by resource name.
        val type = { digits: String -> digits.forEach { screen.findViewById<View>(screen.resources.getIdentifier("number_button$it", "id", screen.packageName))!!.performClick() } }

        // A confirmation that differs is shaken off and cleared, and nothing is sent; the first entry stays.
        type("13571358")
        idleUntil(1000) { false }
        // The entry's first box still holds 1 while the confirmation's first box is empty.
        assertEquals(listOf(1, null), listOf(R.id.input_view1, R.id.input_view5).map { screen.findViewById<PasscodeInputView>(it)!!.code })
        assertNull(StandInServer.state.passcodes[thing.id])
        // A matching confirmation closes the screen and reaches the server.
        type("1357")
        idleUntil { screen.isFinishing }
        assertEquals("1357", StandInServer.state.passcodes[thing.id])
    }
}
