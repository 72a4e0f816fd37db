package app.notification2

import androidx.fragment.app.Fragment
import com.kakao.i.home.data.entity.Notification
import ge.BaseAdapter

class NotificationAdapter(private val host: Fragment) : BaseAdapter<NotificationItem>() {

    init {
        g()
    }

    /**
     * Each notification is paired with the one before it; the first gets null, so it always shows
     * a date header. A null list is passed on as null.
     */
    fun setNotifications(list: List<Notification>?) {
        val items = list?.mapIndexedTo(ArrayList()) { index: Int, notification: Notification ->
            NotificationItem(notification, if (index == 0) null else list[index - 1])
        }
        submitItems(items)
    }
}
