/*
 * Exercises the account screen's profile. The tests cover a rename that reaches the server, an
 * empty name that cannot be confirmed, a rename that is refused and undone, logout and sign-in
 * again, a picked image handed to the crop action, and the withdrawal screen. Names are read from
 * name_text only once it is non-empty, since the profile loads after the screen starts.
 */
package app.setting

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.TextView
import app.profile.ui.ProfileFragment
import com.afollestad.materialdialogs.DialogAction
import com.afollestad.materialdialogs.MaterialDialog
import com.google.firebase.auth.FirebaseAuth
import com.kakao.i.home.R
import com.kakao.i.home.ui.account.AccountActivity
import com.kakao.i.home.ui.account.withdraw.WithdrawalActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import standin.StandInServer

/** The profile: rename (an empty name refused, a refused one taken back), logout, a picked image goes to the crop, withdrawal. */
@RunWith(RobolectricTestRunner::class)
class ProfileTest {

    @Before
    fun setUp() = signIn()

    /**
     * Waits until the profile has loaded into the text view, then returns its text.
     */
    private fun shownName(activity: Activity) = activity.findViewById<TextView>(R.id.name_text)!!.let { name ->
        idleUntil { name.text.isNotEmpty() }; name.text.toString() }

    @Test
    fun theNewNameReachesTheServerAnEmptyOneIsRefusedAndLogoutEndsTheSession() {
        val activity = Robolectric.buildActivity(AccountActivity::class.java).setup().get()
        val old = shownName(activity)
        activity.findViewById<View>(R.id.name_text)!!.performClick()
        val dialog = ShadowDialog.getLatestDialog() as MaterialDialog
        dialog.inputEditText!!.setText("")
        // An empty input leaves the positive button disabled, so a blank name can never be
        // confirmed.
        assertFalse(dialog.getActionButton(DialogAction.POSITIVE).isEnabled)
        dialog.inputEditText!!.setText("$old 2")
        dialog.getActionButton(DialogAction.POSITIVE).performClick()
        idleUntil { true }

        // The title row opens the logout confirmation, and accepting it signs out of Firebase.
        activity.findViewById<View>(R.id.title_text)!!.performClick()
        (ShadowDialog.getLatestDialog() as MaterialDialog).getActionButton(DialogAction.POSITIVE).performClick()
        assertTrue(idleUntil { FirebaseAuth.getInstance().currentUser == null })
        signIn()
        // A freshly built screen after signing in again shows "<old> 2", so the new name came from
        // the server and not from the old screen.
        assertEquals("$old 2", shownName(Robolectric.buildActivity(AccountActivity::class.java).setup().get()))
    }

    @Test
    fun aNameTheServerRefusesGivesWayToTheOldOne() {
        // The profile update is refused from the start, so the rename below fails.
        StandInServer.refuse("PATCH users/me")
        val activity = Robolectric.buildActivity(AccountActivity::class.java).setup().get()
        val old = shownName(activity)
        activity.findViewById<View>(R.id.name_text)!!.performClick()
        (ShadowDialog.getLatestDialog() as MaterialDialog).run { inputEditText!!.setText("$old 2"); getActionButton(DialogAction.POSITIVE).performClick() }
        val name = activity.findViewById<TextView>(R.id.name_text)!!
        // A toast appears and the text view shows the old name again.
        assertTrue(idleUntil { ShadowToast.shownToastCount() > 0 && name.text.toString() == old })
    }

    @Test
    fun aPickedImageGoesToTheCropAndWithdrawalOpensItsScreen() {
        val activity = Robolectric.buildActivity(AccountActivity::class.java).setup().get()
        val fragment = activity.supportFragmentManager.fragments.filterIsInstance<ProfileFragment>().single()
        // Delivers a picked image result with request code 1, as the gallery would. The fragment
        // then starts the crop action for that same uri.
        fragment.onActivityResult(1, Activity.RESULT_OK, Intent().setData(Uri.parse("content://media/1")))
        val crop = shadowOf(activity).nextStartedActivityForResult.intent
        assertEquals("com.android.camera.action.CROP" to Uri.parse("content://media/1"), crop.action to crop.data)
        // The subtitle row opens the withdrawal screen.
        activity.findViewById<View>(R.id.subtitle_text)!!.performClick()
        assertEquals(WithdrawalActivity::class.java.name, activity.startedClass())
    }
}
