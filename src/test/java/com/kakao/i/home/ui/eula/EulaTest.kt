/*
 * Walks a not-yet-signed-up, under-age account from login through the terms screen and the
 * guardian-consent web page to sign-up. Before each test a fresh minor id is made the signing-in
 * account and marked under age on StandInServer; the @After sets the seed account back. toGuardian
 * reaches the guardian page with every term ticked. close then feeds that page a close URL and
 * delivers its result to the terms screen.
 */
package com.kakao.i.home.ui.eula

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.CheckBox
import androidx.core.view.children
import androidx.recyclerview.widget.RecyclerView
import com.kakao.i.home.R
import com.kakao.i.home.Screens
import com.kakao.i.home.ui.auth.LoginActivity
import com.kakao.i.home.ui.main.MainActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import standin.SignInAccounts
import standin.StandInServer

/** A user who has not signed up: the terms, the guardian's consent when under age, then sign-up to Main. */
@RunWith(RobolectricTestRunner::class)
class EulaTest {

    /**
     * JUnit builds a new instance per test, and each one takes the next id from the shared
     * counter, starting at 3001. So no two tests in the JVM sign up the same account.
     */
    private val minor = nextMinor++

    @Before
    fun newMinor() {
        Screens.start()
        SignInAccounts.signingIn = minor
        StandInServer.state.underAge.add(minor)
    }

    @After
    fun seedUser() {
        SignInAccounts.signingIn = SignInAccounts.ACCOUNT_ID
    }

    /** Login → Eula with every term ticked, then confirm: the guardian page opens. */
    private fun toGuardian(): Pair<EulaActivity, GuardianAgreeActivity> {
        Screens.launcher()
        Screens.next(LoginActivity::class.java).findViewById<Button>(R.id.first_button).performClick()
        val eula = Screens.next(EulaActivity::class.java)
        val confirm = eula.findViewById<Button>(R.id.button)
        // Waits for the three terms to load, so that agree-to-all covers all three.
        Screens.waitFor("the terms") { eula.findViewById<RecyclerView>(R.id.recycler_view).adapter!!.itemCount.takeIf { it == 3 } }
        // the "agree to all" row (each term's row has a checkbox of the same id)
        eula.findViewById<ViewGroup>(R.id.root_container).children.single { it.id == R.id.select_container }.performClick()
        // Confirm is polled until ticking has enabled it, then tapped, and the guardian page must
        // open next.
        Screens.waitFor("the confirm button") { confirm.takeIf { it.isEnabled } }.performClick()
        return eula to Screens.next(GuardianAgreeActivity::class.java)
    }

    private fun close(eula: EulaActivity, page: GuardianAgreeActivity, url: String) {
        val web = page.findViewById<android.webkit.WebView>(R.id.web)
        // Hands the URL to the page's WebViewClient as if the web page had navigated there, and
        // the page must then finish.
        shadowOf(web).webViewClient.shouldOverrideUrlLoading(web, url)
        assertTrue(page.isFinishing)
        // Delivers the page's result code and intent to the terms screen as the result of the
        // activity it started, then runs the pending frames.
        shadowOf(eula).receiveResult(shadowOf(eula).nextStartedActivityForResult.intent, shadowOf(page).resultCode, shadowOf(page).resultIntent)
        Screens.frames()
    }

    @Test
    fun aMinorSignsUpWithTheGuardiansTokenAndReachesMain() {
        val (eula, page) = toGuardian()
        // A success result carrying a guardian token lets sign-up go ahead to Main.
        close(eula, page, "app://close?result=success&guardian_token=guardian-1")
        Screens.next(MainActivity::class.java)
    }

    @Test
    fun aRefusedGuardianPageLeavesTheTermsOpenToTryAgain() {
        val (eula, page) = toGuardian()
        // A fail result cancels the page and shows the guardian-agreement error toast. The terms
        // screen stays open with confirm still enabled.
        close(eula, page, "app://close?result=fail")
        assertEquals(Activity.RESULT_CANCELED, shadowOf(page).resultCode)
        assertEquals(eula.getString(R.string.toast_error_guardian_agreement), ShadowToast.getTextOfLatestToast())
        assertFalse(eula.isFinishing)
        assertTrue(eula.findViewById<Button>(R.id.button).isEnabled)
    }

    @Test
    fun aTermRowIsTickedOnItsOwn() {
        Screens.launcher()
        Screens.next(LoginActivity::class.java).findViewById<Button>(R.id.first_button).performClick()
        val list = Screens.next(EulaActivity::class.java).findViewById<RecyclerView>(R.id.recycler_view)
        Screens.waitFor("the term rows") { list.getChildAt(2) }
        // Only the second row is tapped, and only its checkbox may end up ticked; the other two
        // stay clear.
        list.getChildAt(1).findViewById<View>(R.id.select_container).performClick()
        Screens.frames()
        assertEquals(listOf(false, true, false), (0..2).map { list.getChildAt(it).findViewById<CheckBox>(R.id.checkbox).isChecked })
    }

    companion object {
        /**
         * Kept in the companion so the count carries across the per-test instances.
         */
        private var nextMinor = 3001L
    }
}
