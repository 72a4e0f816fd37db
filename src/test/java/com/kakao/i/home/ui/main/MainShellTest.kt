/*
 * Exercises the main screen after the seed user signs in: bottom tab switching, the settings-tab
 * dot for a newer version or an unread notice, deep links to linked services and home invitations,
 * the voice guide, push-token upload, and push notifications landing on a thing. The main helper
 * runs the splash with the package's launch intent, turned into a VIEW intent when a link is
 * given, and takes the Main it opens. started and dialog poll for a started screen or a titled
 * dialog. Invitations are created on StandInServer state, and outcomes are read back from the home
 * manager and the preferences.
 */
package com.kakao.i.home.ui.main

import android.app.NotificationManager
import android.content.Intent
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.home2.HomeTabFragment
import app.schedule.ScheduleRootFragment
import app.setting.SettingFragment
import com.afollestad.materialdialogs.DialogAction
import com.afollestad.materialdialogs.MaterialDialog
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.firebase.messaging.RemoteMessage
import com.kakao.i.home.HomeApplication
import com.kakao.i.home.R
import com.kakao.i.home.Screens
import com.kakao.i.home.fcm.MyFirebaseMessagingService
import com.kakao.i.home.ui.SplashActivity
import com.kakao.i.home.ui.extension.detail.IxroLinActivity
import com.kakao.i.home.ui.landing.LandingActivity
import com.kakao.i.home.ui.manage.thing.ThingActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import standin.SignInAccounts
import standin.StandInServer
import testing.signInSeedUser
import ui.base.BaseFragment

/** The main shell: its tabs, the settings badge, deep links and invitations, the push token, pushes and their landing. */
@RunWith(RobolectricTestRunner::class)
class MainShellTest {

    /**
     * A getter, so each use reads HomeApplication.instance as it stands for the current test.
     */
    private val app get() = HomeApplication.instance

    @Before
    fun start() {
        Screens.start()
        signInSeedUser()
    }

    /** Main as the splash opens it for the seed user, with [link] as the data of the launch. */
    private fun main(link: String? = null): MainActivity {
        val intent = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        // With a link, the launch intent becomes ACTION_VIEW with the parsed link as its data.
        // Without one, it stays the plain launch intent.
        link?.let { intent.setAction(Intent.ACTION_VIEW).data = Uri.parse(it) }
        Robolectric.buildActivity(SplashActivity::class.java, intent).setup()
        return Screens.next(MainActivity::class.java)
    }

    private fun started(cls: Class<*>) = Screens.waitFor(cls.simpleName) {
        // Pulls started screens off the queue until one matches the class. Earlier starts are
        // consumed along the way, and the sequence ends at null, so waitFor tries again.
        generateSequence { shadowOf(app).nextStartedActivity }.firstOrNull { it.component?.className == cls.name }
    }

    private fun dialog(title: Int) = Screens.waitFor("the dialog") {
        // Takes the last shown dialog with the given title, so a newer one is preferred over older
        // ones still recorded.
        ShadowDialog.getShownDialogs().filterIsInstance<MaterialDialog>().lastOrNull { it.titleView?.text == app.getString(title) }
    }

    @Test
    fun theTabsSwitchBetweenHomeScheduleAndSettings() {
        val main = main()
        val nav = main.findViewById<BottomNavigationView>(R.id.bottomNavigationView)!!
        // Exactly one BaseFragment must be visible; single fails if none or several are.
        fun shown() = main.supportFragmentManager.fragments.single { it is BaseFragment && !it.isHidden }
        assertTrue(shown() is HomeTabFragment)
        nav.selectedItemId = R.id.action_schedule
        assertTrue(shown() is ScheduleRootFragment)
        nav.selectedItemId = R.id.action_setting
        assertTrue(shown() is SettingFragment)
        nav.selectedItemId = R.id.action_home
        assertTrue(shown() is HomeTabFragment)
    }

    @Test
    fun aNewerAppVersionPutsADotOnTheSettingsTab() {
        // A latest version above the app's own must put the new indicator on the bottom
        // navigation.
        StandInServer.state!!.versions["latest"] = "80/1.20.0"
        val main = main()
        Screens.waitFor("the dot") { main.findViewById<View>(R.id.bottomNavigationView)!!.findViewById<View>(R.id.new_indicator) }
    }

    @Test
    fun aServiceLinkOpensTheLinkedServiceASecondAfterMain() {
        // service_id=2 must start IxroLinActivity with id 2, and the extensionId preference must
        // be null afterwards.
        main("kakaolocal://link?action=extension&service_id=2")
        assertEquals(2L, started(IxroLinActivity::class.java).getLongExtra("id", 0))
        assertNull(app.component.getPreferences().extensionId)
    }

    @Test
    fun theSharedInvitationLinkOpenedFromOutsideAndAcceptedJoinsTheHome() {
        // Creates an invitation to a new home owned by another account, ACCOUNT_ID + 1.
        val code = StandInServer.state!!.inviteToNewHome(SignInAccounts.ACCOUNT_ID + 1)
        val link = Intent(Intent.ACTION_VIEW, Uri.parse(app.getString(R.string.format_invite_url, code))).addCategory(Intent.CATEGORY_BROWSABLE)
        // The formatted invite URL, opened from a browser, must resolve to the splash.
        assertEquals(SplashActivity::class.java.name, app.packageManager.resolveActivity(link, 0)!!.activityInfo.name)
        Robolectric.buildActivity(SplashActivity::class.java, link).setup()
        Screens.next(MainActivity::class.java)
        // Subscribes before accepting, so the later emission with two homes is seen.
        val homes = app.component.homeManager().homes().test()
        dialog(R.string.title_dialog_invitation).getActionButton(DialogAction.POSITIVE).performClick()
        Screens.waitFor("the new home") { homes.values().lastOrNull()?.takeIf { it.size == 2 } }
        // Once the invitation is handled, the stored invite code must be cleared.
        assertNull(app.component.getPreferences().inviteCode)
    }

    @Test
    fun aRefusedInvitationJoinsNoHome() {
        main("kakaolocal://link?action=invite&code=" + StandInServer.state!!.inviteToNewHome(SignInAccounts.ACCOUNT_ID + 1))
        dialog(R.string.title_dialog_invitation).getActionButton(DialogAction.NEGATIVE).performClick()
        // After a decline and a full refresh, the latest homes list must still hold the one seed
        // home.
        app.component.homeManager().refreshAllHomes()
        val homes = app.component.homeManager().homes().test()
        Screens.waitFor("the homes") { homes.values().lastOrNull() }
        assertEquals(1, homes.values().last().size)
    }

    @Test
    fun theVoiceGuideShowsOnceForAHomeWithThings() {
        // over the screen's own dialogs: an earlier test's screens may still show theirs in this JVM
        fun guides(screen: MainActivity) = ShadowDialog.getShownDialogs().filterIsInstance<MaterialDialog>()
            .filter { it.builder.context === screen && (it.customView as? TextView)?.text == app.getString(R.string.label_voice_indicator_guide) }
        // The first Main for this home shows the voice guide exactly once.
        val first = main()
        Screens.waitFor("the guide") { guides(first).singleOrNull() }
        val second = main()
        // Polls until 2.5 s have passed, letting main-thread work run meanwhile. The second Main
        // must show no guide in that time.
        val until = System.currentTimeMillis() + 2500
        Screens.waitFor("its second chance") { (System.currentTimeMillis() > until).takeIf { it } }
        assertTrue(guides(second).isEmpty())
    }

    @Test
    fun anUnreadNoticeDotsTheSettingsTabUntilItIsOpened() {
        app.component.getPreferences().saveLastReadNoticeVersion("0")
        val main = main()
        val nav = main.findViewById<BottomNavigationView>(R.id.bottomNavigationView)!!
        Screens.waitFor("the dot") { nav.findViewById<View>(R.id.new_indicator) }
        nav.selectedItemId = R.id.action_setting
        // Clicks the clickable settings rows in order until one changes the last-read notice
        // version, after which the dot must disappear.
        val rows = main.supportFragmentManager.fragments.filterIsInstance<SettingFragment>().single().requireView() as ViewGroup
        (0 until rows.childCount).map { rows.getChildAt(it) }.filter { it.hasOnClickListeners() }
            .first { it.performClick(); Screens.frames(); app.component.getPreferences().lastReadNoticeVersion != "0" }
        Screens.waitFor("the dot to go") { (nav.findViewById<View>(R.id.new_indicator) == null).takeIf { it } }
    }

    @Test
    fun anInvitationToOnesOwnHomeShowsTheServersError() {
        // An invitation to a home of the seed user's own makes the server answer with the error
        // titled "Already a member", which is shown as a dialog. The invite code is still cleared.
        main("kakaolocal://link?action=invite&code=" + StandInServer.state!!.inviteToNewHome(SignInAccounts.ACCOUNT_ID))
        Screens.waitFor("the error") {
            ShadowDialog.getShownDialogs().filterIsInstance<MaterialDialog>().lastOrNull { it.titleView?.text == "Already a member" }
        }
        assertNull(app.component.getPreferences().inviteCode)
    }

    @Test
    fun theDevicesPushTokenIsUploadedOnResumeAndANewOneKept() {
        main()
        // On resume, the device token "push-token-1" is uploaded and stored. A token later passed
        // to onNewToken replaces it.
        Screens.waitFor("the upload on resume") { app.component.getPreferences().fcmToken?.takeIf { it == "push-token-1" } }
        Robolectric.buildService(MyFirebaseMessagingService::class.java).create().get().onNewToken("token-2")
        Screens.waitFor("the upload") { app.component.getPreferences().fcmToken?.takeIf { it == "token-2" } }
    }

    @Test
    fun aPushShowsANotificationOnItsChannelThatLandsOnTheThingAfterANewerPush() {
        main()
        // Each push carries a title and body plus the given data, delivered straight to the
        // messaging service.
        fun push(vararg data: Pair<String, String>) = Robolectric.buildService(MyFirebaseMessagingService::class.java).create().get()
            .onMessageReceived(RemoteMessage.Builder("to").setData(mapOf("title" to "Title", "body" to "Body", *data)).build())
        // The first push lands on thing 7 via channel "action". The second, newer push lands on
        // members and must not replace the "action" notification.
        push("landing" to "thing", "channel" to "action", "targetId" to "7")
        push("landing" to "members")
        val shown = shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications.single { it.channelId == "action" }
        shadowOf(shown.contentIntent).savedIntent.let { Robolectric.buildActivity(LandingActivity::class.java, it).setup() }
        // Opening the first notification's intent in LandingActivity must start ThingActivity with
        // KEY_ID 7.
        assertEquals(7L, started(ThingActivity::class.java).getLongExtra("KEY_ID", 0))
    }
}
