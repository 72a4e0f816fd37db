/*
 * Covers the member screen of the signed-in owner's home: listing members, sharing an invitation
 * and removing the last member. Rows are read after forcing the RecyclerView to measure and lay
 * out at a fixed 1000 px width, so that a view holder exists for each item. After each test the
 * opened activity is destroyed and StandInServer.reset runs, because the removal test deletes the
 * seed home.
 */
package app.setting

import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.home.member.MemberFragment
import com.afollestad.materialdialogs.DialogAction
import com.afollestad.materialdialogs.MaterialDialog
import com.kakao.i.home.HomeApplication
import com.kakao.i.home.R
import com.kakao.i.home.ui.member.MemberActivity
import com.mikepenz.fastadapter.commons.adapters.FastItemAdapter
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import org.robolectric.fakes.RoboMenuItem
import org.robolectric.shadows.ShadowDialog
import standin.StandInServer

/** The members of the current home: all but oneself; the owner invites, and removing the last member deletes the home. */
@RunWith(RobolectricTestRunner::class)
class MembersTest {

    @Before
    fun setUp() = signIn()

    /**
     * Holds the controller built by open, so that reseed can take the activity through pause, stop
     * and destroy. It stays null when a test opened none.
     */
    private var screen: ActivityController<MemberActivity>? = null

    /** The last test removes the seed home: the stand-in is seeded afresh. */
    @After
    fun reseed() {
        screen?.pause()?.stop()?.destroy()
        StandInServer.reset()
    }

    private fun open() = Robolectric.buildActivity(MemberActivity::class.java).setup().also { screen = it }.get()

    private fun rows(activity: MemberActivity): List<View> {
        val list = activity.findViewById<RecyclerView>(R.id.member_list)!!
        idleUntil { (list.adapter?.itemCount ?: 0) > 0 }
        // A height spec of 0 is UNSPECIFIED, so the list takes its full content height and lays
        // out every item. Without this, findViewHolderForAdapterPosition returns null and the !!
        // below fails.
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), 0); list.layout(0, 0, 1000, list.measuredHeight)
        return (0 until list.adapter!!.itemCount).map { list.findViewHolderForAdapterPosition(it)!!.itemView }
    }

    @Test
    fun theOwnerSharesAnInvitationLink() {
        val activity = open()
        // The signed-in user is left out, so the only row is the other member.
        assertEquals(listOf("Second Member"), rows(activity).map { it.findViewById<TextView>(R.id.name)!!.text.toString() })
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.member_list)!!.visibility)
        activity.supportFragmentManager.fragments.filterIsInstance<MemberFragment>().single()
            .onOptionsItemSelected(RoboMenuItem(R.id.action_invite))
        // The invite item starts a chooser, and the shared text is read from the EXTRA_INTENT that
        // the chooser wraps.
        assertTrue(idleUntil { shadowOf(activity).peekNextStartedActivity() != null })
        val text = shadowOf(activity).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.getStringExtra(Intent.EXTRA_TEXT)!!
        assertTrue(text, text.startsWith("https://example.com/invite?action=invite&code="))
    }

    @Test
    fun removingTheLastMemberDeletesTheHome() {
        val activity = open()
        rows(activity)
        // the owner's list can be selected once the ownership is known
        idleUntil { (activity.findViewById<RecyclerView>(R.id.member_list)!!.adapter as FastItemAdapter<*>).isSelectable }
        activity.supportFragmentManager.fragments.filterIsInstance<MemberFragment>().single()
            .onOptionsItemSelected(RoboMenuItem(R.id.action_remove_member))
        idleUntil { true }
        // Exactly one other member is listed; single() fails otherwise. Tapping the row selects
        // it.
        rows(activity).single().performClick()
        val remove = activity.window.decorView.findViewById<View>(R.id.action_remove)!!
        // The remove action only becomes enabled once a member is selected.
        assertTrue(idleUntil { remove.isEnabled })
        remove.performClick()
        assertTrue(idleUntil { ShadowDialog.getLatestDialog() != null })
        (ShadowDialog.getLatestDialog() as MaterialDialog).getActionButton(DialogAction.POSITIVE).performClick()
        var left: List<*>? = null
        val watch = HomeApplication.instance.component.homeManager().homes().subscribe { left = it }
        // the member's and then the home's removal, and the homes fetched again: slow on a loaded machine
        assertTrue(idleUntil(30_000) { left?.isEmpty() == true })
        watch.dispose()
    }
}
