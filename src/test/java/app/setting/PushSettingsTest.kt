/*
 * Checks that the push settings screen shows the server's config and saves each toggle. When the
 * server refuses a change, the switch flips back. Each screen counts as loaded once the vibration
 * switch is checked.
 */
package app.setting

import android.widget.CompoundButton
import com.kakao.i.home.R
import com.kakao.i.home.ui.pushsetting.PushSettingActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import standin.StandInServer

/** Push settings: the switches show the server's config; a toggle is saved, or rolled back when refused. */
@RunWith(RobolectricTestRunner::class)
class PushSettingsTest {

    @Before
    fun setUp() = signIn()

    /**
     * The vibration switch being checked is the sign that the server's config has arrived.
     */
    private fun open() = Robolectric.buildActivity(PushSettingActivity::class.java).setup().get().also { a ->
        assertTrue(idleUntil { a.findViewById<CompoundButton>(R.id.vibration_switch)!!.isChecked }) }

    @Test
    fun aToggleIsSavedAndRolledBackWhenTheServerRefusesIt() {
        val alarm = open().findViewById<CompoundButton>(R.id.alarm_switch)!!
        alarm.performClick()
        assertEquals(false, alarm.isChecked)
        // Gives the save half a second before a fresh screen reads the config back.
        Thread.sleep(500)
        val again = open()
        assertEquals(false, again.findViewById<CompoundButton>(R.id.alarm_switch)!!.isChecked)

        StandInServer.refuse("PATCH users/me/pushconfig")
        val device = again.findViewById<CompoundButton>(R.id.vibration_switch)!!
        device.performClick()
        // The switch flips off at once, and returns to on after the refused request.
        assertEquals(false, device.isChecked)
        assertTrue(idleUntil { device.isChecked })
        // Clears the refusal so later tests can save.
        StandInServer.reset()
    }
}
