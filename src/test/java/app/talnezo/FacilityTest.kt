/*
 * Checks the apartment common-facility screens of the seed home. Each test signs in, waits until
 * the current home reports hasTalneZo, and opens a screen. It then polls the visible texts of the
 * view tree until the expected data has arrived. Assertions run against the flattened list of
 * shown texts, so they depend on what is visible and not on view ids.
 */
package app.talnezo

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import com.kakao.i.home.HomeApplication
import com.kakao.i.home.data.valueobject.talnezo.ParkingLocation
import com.kakao.i.home.ui.aptcommon.AptCommonActivity
import com.kakao.i.home.ui.maintenance.MaintenanceFeeActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import testing.idleUntil
import testing.signInSeedUser
import java.util.concurrent.TimeUnit

/** The apartment's common facility data of the seed home: usage against the neighbours, parcels, parking, the fee. */
@RunWith(RobolectricTestRunner::class)
class FacilityTest {

    @Before
    fun signIn() {
        signInSeedUser()
        // Skips homes emitted without hasTalneZo. After 5 s the timeout throws, which fails setup
        // instead of letting the tests run against the wrong home.
        HomeApplication.instance.component.homeManager().currentHomeFlowable().filter { it.hasTalneZo }.timeout(5, TimeUnit.SECONDS).blockingFirst()
    }

    /**
     * Walks the tree depth-first and keeps only TextViews whose isShown is true, so text in a
     * hidden ancestor is left out. ViewGroups add no text of their own.
     */
    private fun shownTexts(view: View): List<String> = if (view is ViewGroup) (0 until view.childCount).flatMap { shownTexts(view.getChildAt(it)) }
        else listOfNotNull((view as? TextView)?.takeIf { it.isShown }?.text?.toString())

    private fun Activity.shownTexts(): List<String> = shownTexts(window.decorView)

    @Test
    fun theFacilityScreenShowsUsageParcelsAndCars() {
        val screen = Robolectric.buildActivity(AptCommonActivity::class.java, AptCommonActivity.createIntent(HomeApplication.instance)).setup().get()
        // The result of idleUntil is ignored here; if the locker never shows, the containsAll
        // below is what fails.
        idleUntil { "Locker 3" in screen.shownTexts() }
        val texts = screen.shownTexts()
        // 250 kWh used against the neighbours' 300; no gas, water or heating figures, so no cards for them
        assertTrue(texts.containsAll(listOf("Electricity(kWh)", "250", "17%", "Locker 3", "12A 3456", "B1", "34B 7890", "Not parked", "1/2")))
        assertTrue(texts.none { it.startsWith("Gas") || it.startsWith("Water") })
        // the parcel came an hour ago: told relatively while that is still today, else by its date and time
        if (java.time.LocalDateTime.now().minusHours(1).toLocalDate() == java.time.LocalDate.now()) assertTrue("1 hour ago" in texts)
        else assertTrue(texts.any { Regex("\\d+월 \\d+일 \\d\\d:\\d\\d").matches(it) })
    }

    @Test
    fun theParkingPagesFollowANewListOfCars() {
        val screen = Robolectric.buildActivity(AptCommonActivity::class.java, AptCommonActivity.createIntent(HomeApplication.instance)).setup().get()
        idleUntil { "34B 7890" in screen.shownTexts() }
        // ViewModelProvider on the same activity returns the instance the screen observes, so
        // setting parkings here drives the pages directly. The second car has no location and is
        // not parked.
        ViewModelProvider(screen)[TalneZoViewModel::class.java].parkings.set(listOf(ParkingLocation("B2", "56C 1234", true), ParkingLocation(null, "78D 5678", false)))
        idleUntil { "56C 1234" in screen.shownTexts() }
        // The old plate must be gone, which shows the new list replaces the pages and is not
        // appended to them.
        assertTrue(screen.shownTexts().containsAll(listOf("56C 1234", "78D 5678")) && "12A 3456" !in screen.shownTexts())
    }

    @Test
    fun theFeeScreenShowsTheLatestBill() {
        val screen = Robolectric.buildActivity(MaintenanceFeeActivity::class.java).setup().get()
        idleUntil { "125,000won" in screen.shownTexts() }
        // After dropping the toolbar's "Home" and blank texts, exactly these two texts must
        // remain, in this order.
        assertEquals(listOf("Charged in month 12 (usage of month 11)", "125,000won"), screen.shownTexts().filter { it != "Home" && it.isNotBlank() })
    }
}
