/*
 * Opens the service-info screen and waits for its policy rows from the server. It checks the shown
 * version, then follows the licences row and the first policy row. The policy intent is replayed
 * into PolicyDetailActivity, whose web view must load the policy title as a heading.
 */
package app.setting

import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.TextView
import com.kakao.i.home.R
import com.kakao.i.home.ui.serviceinfo.PolicyDetailActivity
import com.kakao.i.home.ui.serviceinfo.ServiceInfoActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Service info: the app's version, the licences page and the policies, each shown from the server. */
@RunWith(RobolectricTestRunner::class)
class ServiceInfoTest {

    @Before
    fun setUp() = signIn()

    @Test
    fun aPolicyOpensWithItsTextAndTheLicencesPageOpens() {
        val activity = Robolectric.buildActivity(ServiceInfoActivity::class.java).setup().get()
        val policies = activity.findViewById<ViewGroup>(R.id.policy_container)!!
        assertTrue(idleUntil { policies.childCount > 0 })
        // The version string the screen displays is compared against "1.14.0".
        assertEquals("1.14.0", activity.findViewById<TextView>(R.id.version)!!.text.toString())

        activity.findViewById<View>(R.id.open_source_license)!!.performClick()
        // The licences row starts a web screen whose address travels in the "url" extra.
        assertEquals("http://cdn.example/notice/1632.html", shadowOf(activity).nextStartedActivity.getStringExtra("url"))

        policies.getChildAt(0).performClick()
        val intent = shadowOf(activity).nextStartedActivity
        // Robolectric only records the started intent, so the detail activity is built from it
        // here.
        val policy = Robolectric.buildActivity(PolicyDetailActivity::class.java, intent).setup().get()
        val web = policy.findViewById<WebView>(R.id.web)!!
        assertTrue(idleUntil { shadowOf(web).lastLoadDataWithBaseURL != null })
        // The loaded HTML is the policy's title wrapped in an h1 tag, taken from the same intent.
        assertEquals("<h1>${intent.getStringExtra("title")}</h1>", shadowOf(web).lastLoadDataWithBaseURL.data)
    }
}
