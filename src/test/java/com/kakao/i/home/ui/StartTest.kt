/*
 * Drives the app's start under Robolectric against StandInServer: the splash routes to login,
 * walkthrough or main, sign-in finishes the login screen, and the version check shows forced or
 * optional update dialogs. Each test begins with Screens.start, opens the launcher through
 * Screens.launcher and follows each started screen with Screens.next. Asynchronous results are
 * polled with Screens.waitFor, which takes a label and a block. Tests change StandInServer.state,
 * and the @After puts the version entries back for the next test.
 */
package com.kakao.i.home.ui

import android.app.NotificationManager
import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.ViewPager
import android.widget.Button
import android.widget.TextView
import app.setting.SettingFragment
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.afollestad.materialdialogs.DialogAction
import com.afollestad.materialdialogs.MaterialDialog
import com.google.firebase.auth.FirebaseAuth
import com.kakao.i.home.HomeApplication
import com.kakao.i.home.R
import com.kakao.i.home.Screens
import com.kakao.i.home.ui.auth.LoginActivity
import com.kakao.i.home.ui.main.MainActivity
import com.kakao.i.home.ui.walkthrough.WalkthroughActivity
import com.kakao.sdk.common.KakaoSdk
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import standin.StandInServer

/** The start: the application, the version and Play-services gate, the splash routing and sign-in. */
@RunWith(RobolectricTestRunner::class)
class StartTest {

    /**
     * Runs before each test, so every test begins from Screens.start; the Play-services test calls
     * it again with its own argument.
     */
    @Before
    fun start() {
        Screens.start()
    }

    /**
     * After each test, the deprecated and minimum version entries go back to "72/1.13.0" and
     * "1/1.0.0", undoing any test that raised them.
     */
    @After
    fun versions() {
        StandInServer.state.versions.putAll(mapOf("deprecated" to "72/1.13.0", "min" to "1/1.0.0"))
    }

    /**
     * Returns the shown MaterialDialog whose content text equals the given string resource, or
     * null, so it can be polled with waitFor.
     */
    private fun shown(text: Int) = ShadowDialog.getShownDialogs().filterIsInstance<MaterialDialog>()
        .firstOrNull { it.contentView?.text?.toString() == RuntimeEnvironment.getApplication().getString(text) }

    /**
     * Tapping the first login button signs in, and the next started screen must be Main.
     */
    private fun signIn(login: LoginActivity): MainActivity {
        login.findViewById<Button>(R.id.first_button).performClick()
        return Screens.next(MainActivity::class.java)
    }

    @Test
    fun signedOutTheSplashLeadsToLoginWhereSigningInReachesMain() {
        val app = HomeApplication.instance
        // The application must have registered four notification channels and set up the Kakao SDK
        // with the app key from resources.
        assertEquals(4, app.getSystemService(NotificationManager::class.java).notificationChannels.size)
        assertEquals(app.getString(R.string.kakao_app_key), KakaoSdk.appKey)
        val splash = Screens.launcher()
        assertTrue(splash is SplashActivity)
        val login = Screens.next(LoginActivity::class.java)
        assertTrue(splash.isFinishing)
        val main = signIn(login)
        assertTrue(login.isFinishing)
        assertEquals("1001", Screens.waitFor("the Firebase user") { FirebaseAuth.getInstance().currentUser }.uid)
        main.findViewById<BottomNavigationView>(R.id.bottomNavigationView).selectedItemId = R.id.action_setting
        // Selecting the settings tab does not show its fragment at once, so the test polls until
        // exactly one SettingFragment has a view.
        val settings = Screens.waitFor("the settings tab") { main.supportFragmentManager.fragments.filterIsInstance<SettingFragment>().singleOrNull()?.view as ViewGroup? }
        // Compares the login button's text and the settings fragment's second child's text with
        // their string resources.
        assertEquals(listOf(R.string.button_sign_in, R.string.title_fragment_account).map(main::getString),
            listOf(login.findViewById<Button>(R.id.first_button), settings.getChildAt(1) as TextView).map { it.text.toString() })
    }

    @Test
    fun aSignInThatTheServerRefusedReachesMainWhenTriedAgain() {
        Screens.launcher()
        val login = Screens.next(LoginActivity::class.java)
        // With GET users/me refused, the first tap ends in a toast and Main does not open.
        // Clearing refused lets the second tap reach Main from the same login screen.
        StandInServer.refuse("GET users/me")
        login.findViewById<Button>(R.id.first_button).performClick()
        Screens.waitFor("the failure") { ShadowToast.getTextOfLatestToast() }
        StandInServer.state.refused = null
        signIn(login)
    }

    @Test
    fun signingUpFromLoginReachesMain() {
        Screens.launcher()
        val login = Screens.next(LoginActivity::class.java)
        // The third button is the sign-up path, and it too finishes login.
        login.findViewById<Button>(R.id.third_button).performClick()
        Screens.next(MainActivity::class.java)
        assertTrue(login.isFinishing)
    }

    @Test
    fun signedInTheSplashLoadsTheUserAndHomesAndOpensMain() {
        Screens.launcher()
        // Signs in once; the second launch then goes from the splash to Main with no login screen.
        signIn(Screens.next(LoginActivity::class.java))
        Screens.launcher()
        Screens.next(MainActivity::class.java)
        // test() subscribes to the home manager's homes, and the test waits until the first
        // emitted list is not empty.
        val homes = HomeApplication.instance.component.homeManager().homes().test()
        assertTrue(Screens.waitFor("the homes") { homes.values().firstOrNull() }.isNotEmpty())
    }

    @Test
    fun anUpdateBelowTheMinimumIsForcedAndANewerDeprecatedOneOfferedOnce() {
        // A minimum version above the app's own makes the splash show the update-required dialog.
        StandInServer.state.versions["min"] = "74/1.15.0"
        val splash = Screens.launcher()
        val forced = Screens.waitFor("the forced update") { shown(R.string.content_dialog_update_required) }
        // After a pause and a drained main thread, no screen has started, so the splash holds on
        // the dialog instead of routing on.
        Thread.sleep(1500)
        Screens.waitFor("the main thread") { Unit }
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity)
        // The positive button opens the store page for the app's package, and the splash finishes.
        forced.getActionButton(DialogAction.POSITIVE).performClick()
        assertEquals("market://details?id=com.kakao.i.home",
            Screens.waitFor("the store") { shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity }.dataString)
        assertTrue(splash.isFinishing)

        // With the minimum lowered and the deprecated version raised, login offers the optional
        // update once. A second login after the same wait shows no offer, so it is not repeated.
        StandInServer.state.versions.putAll(mapOf("min" to "1/1.0.0", "deprecated" to "80/1.20.0"))
        ShadowDialog.reset()
        Robolectric.buildActivity(LoginActivity::class.java).setup()
        Screens.waitFor("the optional update") { shown(R.string.content_dialog_update) }
        ShadowDialog.reset()
        Robolectric.buildActivity(LoginActivity::class.java).setup()
        Thread.sleep(1000)
        Screens.waitFor("the main thread") { Unit }
        assertNull(shown(R.string.content_dialog_update))
    }

    @Test
    fun theFirstLaunchOpensTheWalkthroughOnceWithTheLinkedServices() {
        Screens.launcher()
        Screens.next(LoginActivity::class.java)
        val walkthrough = Screens.next(WalkthroughActivity::class.java)
        val pager = walkthrough.findViewById<ViewPager>(R.id.viewpager)
        assertEquals(4, pager.adapter!!.count)
        Screens.waitFor("the service icons") { walkthrough.findViewById<ViewGroup>(R.id.container).takeIf { it.childCount == 2 } }
        // Skip is tapped from the last of the four pages and finishes the walkthrough. A later
        // login starts no screen, so the walkthrough does not open a second time.
        pager.currentItem = 3
        walkthrough.findViewById<View>(R.id.skip).performClick()
        assertTrue(walkthrough.isFinishing)
        Robolectric.buildActivity(LoginActivity::class.java).setup()
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity)
    }

    @Test
    fun withoutPlayServicesTheSplashGoesNowhere() {
        // With Screens.start given playServices = 1, the splash starts no screen even after the
        // wait.
        Screens.start(playServices = 1)
        Screens.launcher()
        Thread.sleep(1500)
        Screens.waitFor("work") { Unit }
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity)
    }
}
