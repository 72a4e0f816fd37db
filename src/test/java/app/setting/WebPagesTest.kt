/*
 * Opens the customer-service web screen for a signed-in user and checks its toolbar, the first URL
 * and header it loads, how its WebViewClient handles each link scheme, and how back and close
 * behave.
 */
package app.setting

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.telephony.TelephonyManager
import android.webkit.WebView
import com.kakao.i.home.R
import com.kakao.i.home.ui.base.SimpleWebViewActivity
import com.kakao.sdk.auth.TokenManagerProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The web pages: the title and up button on the toolbar; customer service with the token header and the SIM operator; the schemes the pages may use; back through history. */
@RunWith(RobolectricTestRunner::class)
class WebPagesTest {

    @Before
    fun setUp() = signIn()

    @Test
    fun customerServiceCarriesTheTokenAndOperatorAndThePageSchemesAreHandled() {
        val context = RuntimeEnvironment.getApplication()
        // Set before the activity is built, because the first URL is already loaded once setup
        // returns and must carry this operator as plmn.
        shadowOf(context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager).setSimOperator("45005")
        val activity = Robolectric.buildActivity(SimpleWebViewActivity::class.java,
            SimpleWebViewActivity.createCustomerServiceIntent(context)).setup().get()
        val web = shadowOf(activity.findViewById<WebView>(R.id.web)!!)
        assertEquals(context.getString(R.string.title_activity_customer_service), activity.toolbar!!.title)
        assertNotNull(activity.toolbar!!.navigationIcon)
        assertTrue(web.lastLoadedUrl, web.lastLoadedUrl.startsWith("https://cs-center.example/home/android/requests?") && "plmn=45005" in web.lastLoadedUrl)
        // The header must match the token that signIn left in the token manager.
        assertEquals(TokenManagerProvider.instance.manager.getToken()!!.accessToken, web.lastAdditionalHttpHeaders["AUTHORIZATION"])

        val view = activity.findViewById<WebView>(R.id.web)!!
        // A true return means the client handled mailto itself, by starting a SENDTO intent,
        // instead of letting the page load it.
        assertTrue(web.webViewClient.shouldOverrideUrlLoading(view, "mailto:help@example.com"))
        assertEquals(Intent.ACTION_SENDTO, shadowOf(activity).nextStartedActivity.action)
        web.webViewClient.shouldOverrideUrlLoading(view, "account://navigate?title=Reply")
        assertEquals("Reply", activity.toolbar!!.title)
        // False hands plain https links back to the WebView to load.
        assertEquals(false, web.webViewClient.shouldOverrideUrlLoading(view, "https://cs.example/helps"))

        web.pushEntryToHistory("https://cs.example/a")
        web.pushEntryToHistory("https://cs.example/b")
        // With two history entries, back steps the page back and does not finish the screen.
        activity.onBackPressed()
        assertEquals(false, activity.isFinishing)
        // The close link ends the screen with RESULT_OK; the pair compares the result code and
        // finishing in one assertion.
        web.webViewClient.shouldOverrideUrlLoading(view, "account://close")
        assertEquals(Activity.RESULT_OK to true, shadowOf(activity).resultCode to activity.isFinishing)
    }
}
