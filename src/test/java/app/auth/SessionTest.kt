package app.auth

import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.CheckBox
import androidx.core.view.children
import androidx.recyclerview.widget.RecyclerView
import app.settings.LogoutClickHandler
import com.afollestad.materialdialogs.DialogAction
import com.afollestad.materialdialogs.MaterialDialog
import com.google.firebase.auth.FirebaseAuth
import com.kakao.i.home.R
import com.kakao.i.home.Screens
import com.kakao.i.home.ui.SplashActivity
import com.kakao.i.home.ui.account.withdraw.WithdrawalActivity
import com.kakao.i.home.ui.auth.LoginActivity
import com.kakao.i.home.ui.eula.EulaActivity
import com.kakao.i.home.ui.main.MainActivity
import com.kakao.sdk.auth.TokenManagerProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import standin.StandInServer

/** The session once signed in: the token refresh on 401, logout and its purge, withdrawal. */
@RunWith(RobolectricTestRunner::class)
class SessionTest {

    private lateinit var main: MainActivity

    @Before
    fun signIn() {
        Screens.start()
        Screens.launcher()
        Screens.next(LoginActivity::class.java).findViewById<Button>(R.id.first_button).performClick()
        // Later steps use this activity for getString and as the context of a bare View.
        main = Screens.next(MainActivity::class.java)
    }

    private fun expiredToSplash(): SplashActivity {
        // The wait is given 30 seconds, since ending the session goes through the server before
        // the splash opens.
        val splash = Screens.next(SplashActivity::class.java, seconds = 30)
        assertEquals(main.getString(R.string.toast_error_auth_expired), ShadowToast.getTextOfLatestToast())
        assertNull(FirebaseAuth.getInstance().currentUser)
        return splash
    }

    @Test
    fun anExpiredTokenIsRefreshedAndARefusedRefreshEndsTheSession() {
        // After the first expiry, relaunching still reaches the main screen, so the refresh
        // succeeded.
        StandInServer.state.expireAppTokens()
        Screens.launcher()
        Screens.next(MainActivity::class.java)

        StandInServer.state.expireAppTokens()
        // This time the SDK's stored token is cleared too, and the relaunch is expected to end at
        // the splash.
        TokenManagerProvider.instance.manager.clear()
        Screens.launcher()
        expiredToSplash()
    }

    @Test
    fun logoutAfterConfirmingSignsOutAndReturnsToTheSplash() {
        // Binding the handler to a bare view is enough to bring up its confirmation dialog, which
        // is confirmed next.
        LogoutClickHandler().bindView(View(main))
        val dialog = ShadowDialog.getLatestDialog() as MaterialDialog
        dialog.getActionButton(DialogAction.POSITIVE).performClick()
        expiredToSplash()
        // Logout also leaves the SDK with no token.
        assertNull(TokenManagerProvider.instance.manager.getToken())
    }

    @Test
    fun withdrawingNeedsTheAgreementThenTheTermsComeBackAtTheNextSignIn() {
        val screen = Robolectric.buildActivity(WithdrawalActivity::class.java).setup().get()
        val withdraw = screen.findViewById<Button>(R.id.button_withdraw_kakao_i)
        // The withdraw button stays disabled until the agreement is checked.
        assertFalse(withdraw.isEnabled)
        screen.findViewById<View>(R.id.button_agree).performClick()
        assertTrue(screen.findViewById<CheckBox>(R.id.checkbox).isChecked)
        withdraw.performClick()
        // waitFor keeps going until the block returns non-null, so takeIf yields null until the
        // activity is finishing.
        Screens.waitFor("the screen to close") { screen.isFinishing.takeIf { it } }
        expiredToSplash()

        // Signing in again lands on the terms screen rather than the main screen, because the
        // withdrawal undid the earlier agreement.
        Screens.next(LoginActivity::class.java).findViewById<Button>(R.id.first_button).performClick()
        val eula = Screens.next(EulaActivity::class.java)
        // Waits until all three terms are listed.
        Screens.waitFor("the terms") { eula.findViewById<RecyclerView>(R.id.recycler_view).adapter!!.itemCount.takeIf { it == 3 } }
        // the "agree to all" row (each term's row has a checkbox of the same id)
        eula.findViewById<ViewGroup>(R.id.root_container).children.single { it.id == R.id.select_container }.performClick()
        // The confirm button becomes enabled only once everything is agreed.
        Screens.waitFor("the confirm button") { eula.findViewById<Button>(R.id.button).takeIf { it.isEnabled } }.performClick()
        Screens.next(MainActivity::class.java)
    }
}
