/*
 * Turns notifications into NotificationItem rows, pairing each with the one before it so rows can
 * tell when the day changes; a top-level binding function pushes a bound list into a
 * RecyclerView's adapter.
 */
package app.notification2

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.kakao.i.home.data.entity.Notification
import com.mikepenz.fastadapter.commons.adapters.FastItemAdapter

class NotificationAdapter(private val host: Fragment) : FastItemAdapter<NotificationItem>() {

    init {
        getItemAdapter()
    }

    fun setNotifications(list: List<Notification>?) {
        // A null list yields null items; the first row gets a null previous.
        val items = list?.mapIndexedTo(ArrayList()) { index: Int, notification: Notification ->
            NotificationItem(notification, if (index == 0) null else list[index - 1])
        }
        set(items)
    }
}

/** Binding adapter: hands the bound notifications to the list's NotificationAdapter. */
fun setNotifications(view: RecyclerView, items: List<Notification>?) {
    (view.adapter as? NotificationAdapter)?.setNotifications(items)
}
