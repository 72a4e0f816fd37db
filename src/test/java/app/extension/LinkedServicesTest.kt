package app.extension

import android.app.Activity
import android.view.View
import android.widget.EditText
import com.afollestad.materialdialogs.DialogAction
import com.afollestad.materialdialogs.MaterialDialog
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.kakao.i.home.HomeApplication
import com.kakao.i.home.R
import com.kakao.i.home.ui.extension.ExtensionActivity
import com.kakao.i.home.ui.extension.detail.IxroLinActivity
import com.kakao.i.home.ui.extension.link.ExtensionLinkActivity
import com.kakao.i.home.ui.manage.discover.ThingConnectActivity
import galnedor.GalneDorViewModel
import home.viewmodel.DetailViewModelFactory
import ixrolin.IxroLinViewModelImpl
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import testing.idleUntil
import testing.signInSeedUser
import java.util.concurrent.TimeUnit

/** The linked-service list and a service's detail: linking through the partner page, the devices found, unlinking. */
@RunWith(RobolectricTestRunner::class)
class LinkedServicesTest {

    @Before
    fun signIn() {
        signInSeedUser()
    }

    private fun Activity.viewWithText(text: String): View = ArrayList<View>().also {
        idleUntil(8000) { window.decorView.findViewsWithText(it, text, View.FIND_VIEWS_WITH_TEXT); it.isNotEmpty() }
    }.first()

    @Test
    fun theListOffersTheServicesAndATapOpensOne() {
        val activity = Robolectric.buildActivity(ExtensionActivity::class.java).setup().get()
        val list = activity.findViewById<RecyclerView>(R.id.second_list)!!
        // Waits for both services.
        idleUntil(8000) { list.adapter!!.itemCount == 2 }
        // A RecyclerView creates its view holders only when laid out, so the list is measured to
        // width 1000 and laid out by hand.
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), 0)
        list.layout(0, 0, 1000, list.measuredHeight)
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        // Idles so the click can start the next screen.
        idleUntil(1000) { false }
        val opened = shadowOf(activity).nextStartedActivity
        assertEquals(IxroLinActivity::class.java.name, opened.component!!.className)
    }

    @Test
    fun linkingThroughThePartnerPageFindsDevicesThatConnectToARoomAndUnlinkingRemovesTheHome() {
        val detail = Robolectric.buildActivity(IxroLinActivity::class.java,
            IxroLinActivity.newIntent(HomeApplication.instance, 1L)).setup()
        // Fetches the detail screen's own view model by the factory's key for service 1 from that
        // screen's store.
        val model = ViewModelProvider(detail.get())[DetailViewModelFactory.keyOfIxroLin(1L), IxroLinViewModelImpl::class.java]
        idleUntil(8000) { model.ixroLin.get() != null }
        // The service starts out unlinked.
        assertFalse(model.ixroLin.get()!!.linked)
        // its voice examples show; no search runs before linking: no "looking for devices", no error, no retry
        assertEquals(listOf(View.VISIBLE, View.GONE, View.GONE, View.GONE), listOf(R.id.melro_ro_container, R.id.linked_layout,
            R.id.error_layout, R.id.retry_layout).map { detail.get().findViewById<View>(it)!!.visibility })

        detail.get().findViewById<View>(R.id.link_button)!!.performClick()
        // Linking opens the partner page for a result.
        idleUntil(8000) { shadowOf(detail.get()).peekNextStartedActivityForResult() != null }
        val forResult = shadowOf(detail.get()).nextStartedActivityForResult
        assertEquals(ExtensionLinkActivity::class.java.name, forResult.intent.component!!.className)
        val page = Robolectric.buildActivity(ExtensionLinkActivity::class.java, forResult.intent).setup().get()
        // The user consents on the partner's page, which the WebView would show.
        OkHttpClient().newCall(Request.Builder().url(forResult.intent.getStringExtra("url")!!).build()).execute().close()
        idleUntil(8000) { page.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(page).resultCode)

        // The page's result is handed back by hand, and the pause and resume that follow are what
        // the found devices are waited on after.
        shadowOf(detail.get()).receiveResult(forResult.intent, Activity.RESULT_OK, null)
        detail.pause().resume()
        idleUntil(8000) { model.connectedThings.get().orEmpty().isNotEmpty() }
        // Sorted, because the order of the found devices is not fixed.
        assertEquals(listOf("Partner Lights Light", "Partner Lights Switch"), model.connectedThings.get()!!.map { it.name }.sorted())

        // A found device is connected: a room, then a name.
        val found = model.connectedThings.get()!!.first { it.name == "Partner Lights Light" }
        // Walks up from the device's name to the row with the container id.
        val row = generateSequence(detail.get().viewWithText(found.name)) { it.parent as? View }.first { it.id == R.id.container }
        assertEquals(View.VISIBLE, (row.parent as View).visibility)
        assertTrue(row.isClickable)
        // The row's action button opens the connect screen for a result.
        row.findViewById<View>(R.id.action_button)!!.run { assertEquals(View.VISIBLE, visibility); performClick() }
        idleUntil(8000) { shadowOf(detail.get()).peekNextStartedActivityForResult() != null }
        val connect = Robolectric.buildActivity(ThingConnectActivity::class.java, shadowOf(detail.get()).nextStartedActivityForResult.intent).setup().get()
        (connect.viewWithText("Bedroom").parent as View).performClick()
        shadowOf(connect).clickMenuItem(R.id.action_confirm)
        idleUntil(8000) { connect.findViewById<EditText>(R.id.name_input) != null }
        connect.findViewById<EditText>(R.id.name_input)!!.setText("Desk")
        // Lets the name settle before confirming it.
        idleUntil(1000) { false }
        shadowOf(connect).clickMenuItem(R.id.action_confirm)
        idleUntil(8000) { connect.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(connect).resultCode)
        // The home is fetched again from the server and paired with the placed thing, so its
        // room's name can be looked up.
        val placed = HomeApplication.instance.component.homeManager().let { homes ->
            homes.purge().blockingAwait()
            homes.currentHomeFlowable().timeout(5, TimeUnit.SECONDS).blockingFirst().let { home -> home.things().first { it.id == found.id } to home }
        }
        assertEquals("Bedroom", placed.second.roomName(placed.first.roomId))
        assertTrue(placed.first.name.startsWith("Desk"))

        // While linked, the same button unlinks, behind a confirmation.
        detail.get().findViewById<View>(R.id.link_button)!!.performClick()
        idleUntil(8000) { ShadowDialog.getLatestDialog() != null }
        (ShadowDialog.getLatestDialog() as MaterialDialog).getActionButton(DialogAction.POSITIVE).performClick()
        idleUntil(8000) { model.ixroLin.get()?.linked == false }
        val homes = HomeApplication.instance.component.homeManager()
        // Once the service is unlinked, the current home turns into a dummy.
        idleUntil(8000) { homes.getCurrentHome()?.isDummy() == true }
        assertTrue(homes.getCurrentHome()!!.isDummy())
        // with no home left, the Home tab's dashboard keeps nothing of the deleted one
        assertNull(GalneDorViewModel(HomeApplication.instance).maintenanceFeeText.get())
    }
}
