/*
 * Posts one system notification and opens the notification centre. The test then checks that the
 * posted notification was cleared, that the home's first notification is listed and recorded as
 * read, and that tapping it starts LandingActivity.
 */
package app.setting

import android.app.NotificationManager
import android.content.Context
import android.view.View
import android.widget.TextView
import androidx.core.app.NotificationCompat
import androidx.recyclerview.widget.RecyclerView
import com.kakao.i.home.HomeApplication
import com.kakao.i.home.R
import com.kakao.i.home.ui.landing.LandingActivity
import com.kakao.i.home.ui.notification.NotificationActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The notification centre: the home's notifications, posted ones cleared and marked read, a tap to the landing. */
@RunWith(RobolectricTestRunner::class)
class NotificationsTest {

    @Before
    fun setUp() = signIn()

    @Test
    fun openingClearsThePostedOnesAndATapOpensTheLanding() {
        val context = RuntimeEnvironment.getApplication()
        val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // Posting a notification first gives opening the screen something to clear.
        manager.notify(7, NotificationCompat.Builder(context, "x").setSmallIcon(android.R.drawable.ic_dialog_info).build())
        val activity = Robolectric.buildActivity(NotificationActivity::class.java).setup().get()
        // Checked right after setup(), so the clearing happens while the activity starts.
        assertEquals(0, shadowOf(manager).allNotifications.size)

        val list = activity.findViewById<RecyclerView>(R.id.list_view)!!
        assertTrue(idleUntil { (list.adapter?.itemCount ?: 0) > 0 })
        // Laid out at 1000 px width with unspecified height, so position 0 has a view holder.
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), 0); list.layout(0, 0, 1000, list.measuredHeight)
        val row = list.findViewHolderForAdapterPosition(0)!!.itemView
        assertEquals("The door was opened", row.findViewById<TextView>(R.id.title)!!.text.toString())
        // A positive stored last-read id shows that listing the notifications marked them as read.
        assertTrue(HomeApplication.instance.component.getPreferences().lastReadNotificationId!! > 0)

        row.findViewById<View>(R.id.content)!!.performClick()
        idleUntil { true }
        assertEquals(LandingActivity::class.java.name, activity.startedClass())
    }
}
