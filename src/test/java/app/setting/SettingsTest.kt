/*
 * Hosts the settings fragment in a SimpleFragmentActivity and clicks each clickable row in layout
 * order. It records the simple class name of the activity that each row starts, and the list of
 * names must match in order. Finally the notification menu item must start the notification
 * centre.
 */
package app.setting

import android.view.ViewGroup
import com.kakao.i.home.R
import ui.base.SimpleFragmentActivity
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.fakes.RoboMenuItem

/** Hosts the settings tab as the main screen's third tab does. */
class SettingHost : SimpleFragmentActivity() {
    /**
     * Each request builds a new SettingFragment.
     */
    override fun getContentFragment() = SettingFragment.newInstance()
}

/** The settings tab of the main screen: each row opens its screen, the menu the notification centre. */
@RunWith(RobolectricTestRunner::class)
class SettingsTest {

    @Before
    fun setUp() = signIn()

    @Test
    fun eachRowOfTheSettingsTabOpensItsScreen() {
        val main = Robolectric.buildActivity(SettingHost::class.java).setup().get()
        val fragment = main.supportFragmentManager.fragments.filterIsInstance<SettingFragment>().single()
        idleUntil { fragment.isResumed }
        // Only direct children with click listeners count. A row whose click starts nothing still
        // adds a name if an activity is on record.
        val opened = (0 until (fragment.requireView() as ViewGroup).childCount).mapNotNull { n ->
            (fragment.requireView() as ViewGroup).getChildAt(n).takeIf { it.hasOnClickListeners() }
                ?.let { it.performClick(); idleUntil { true }; main.startedClass()?.substringAfterLast('.') }
        }
        // Nine rows in this order, and three of them open the web view screen.
        assertEquals(listOf("AccountActivity", "ExtensionActivity", "MemberActivity", "PushSettingActivity",
            "SimpleWebViewActivity", "SimpleWebViewActivity", "SimpleWebViewActivity", "ServiceInfoActivity", "DetailActivity"), opened)
        fragment.onOptionsItemSelected(RoboMenuItem(R.id.action_notification))
        assertEquals("com.kakao.i.home.ui.notification.NotificationActivity", main.startedClass())
    }
}
