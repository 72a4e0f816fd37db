/*
 * Inflates fragment_timer through data binding in a bare Robolectric activity, binds a new
 * ScheduleEditorViewModel with the activity as lifecycle owner, then scrolls the hour picker and
 * checks that the model's hours follow. The main looper is idled after showing the view and after
 * scrolling, so that layout and the picker's change callbacks run before any value is read.
 */
package app.home.binding

import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import com.kakao.i.home.R
import com.shawnlin.numberpicker.NumberPicker
import network.SERVER_URL_PROPERTY
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import standin.StandInServer
import timer.ScheduleEditorViewModel

/** The timer's duration pickers, as the timer screens bind them, report a scrolled value to the timer. */
@RunWith(RobolectricTestRunner::class)
class TimerBindingTest {

    @Test
    fun aScrolledHourReachesTheTimer() {
        // The result of start() becomes SERVER_URL_PROPERTY, set before any screen or model is
        // created.
        System.setProperty(SERVER_URL_PROPERTY, StandInServer.run { start().also { reset() } })
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val binding = DataBindingUtil.inflate<FragmentTimerBinding>(activity.layoutInflater, R.layout.fragment_timer, null, false)
        val timer = ScheduleEditorViewModel()
        binding.setTimerViewModel(timer)
        binding.setLifecycleOwner(activity)
        activity.setContentView(binding.root)
        shadowOf(Looper.getMainLooper()).idle()

        val hours = binding.root.findViewById<NumberPicker>(R.id.hour_picker)
        val before = hours.value
        // Scrolling up by a third of the picker's height moves the value; the assertNotEquals
        // makes sure the final check compares a changed value, not an untouched default.
        hours.scrollBy(0, -hours.height / 3)
        shadowOf(Looper.getMainLooper()).idle()
        assertNotEquals(before, hours.value)
        assertEquals(hours.value, timer.getHours().value)
    }
}
