/*
 * Pages notifications into a list whose rows carry today/older section labels, a relative or
 * absolute time, and a read or unread background. For each row the adapter passes the holder the
 * item, the item before it, its position, the last seen id and one shared viewed time. Taps on
 * landable rows are published through landingSubject. resetViewedTime moves the reference time and
 * rebinds every row.
 */
package app.notification3

import android.os.Build
import android.text.Html
import android.text.format.DateUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.paging.PagedListAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.extension2.getAppComponent
import app.state.bindNotificationIcon
import com.kakao.i.home.R
import com.kakao.i.home.data.entity.Notification
import io.reactivex.subjects.PublishSubject
import org.threeten.bp.ZoneId
import org.threeten.bp.format.DateTimeFormatter
import java.util.Locale

class NotificationAdapter(private val lastNotificationId: Long?)
    : PagedListAdapter<Notification, NotificationAdapter.NotificationViewHolder>(diffCallback) {

    companion object {
        private val diffCallback = object : DiffUtil.ItemCallback<Notification>() {
            // Rows are matched by id; areContentsTheSame then decides by equals whether the row is
            // redrawn.
            override fun areItemsTheSame(oldItem: Notification, newItem: Notification): Boolean {
                return oldItem.id == newItem.id
            }

            override fun areContentsTheSame(oldItem: Notification, newItem: Notification): Boolean {
                return oldItem == newItem
            }
        }
    }

    class NotificationViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        companion object {
            private val timeFormatter = DateTimeFormatter.ofPattern("M월 d일 a h시 m분", Locale.KOREAN)
        }

        private val imageLoader = getAppComponent().resourceProvider

        private val labelToday = itemView.findViewById<View>(R.id.label_today)
        private val labelPrev = itemView.findViewById<View>(R.id.label_prev)
        private val title = itemView.findViewById<TextView>(R.id.title)
        private val time = itemView.findViewById<TextView>(R.id.time)
        private val icon = itemView.findViewById<ImageView>(R.id.icon)
        val contentView: View = itemView.findViewById(R.id.content)

        private fun bindTodayLabel(position: Int, item: Notification) {
            // Only the first row can show the today label, and only if it is from today, so the
            // label heads the list once.
            if (position == 0 && item.isToday)
                labelToday.visibility = View.VISIBLE
            else
                labelToday.visibility = View.GONE
        }

        private fun bindTitle(item: Notification) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                title.text = Html.fromHtml(item.message.body, Html.FROM_HTML_MODE_LEGACY)
            } else {
                title.text = Html.fromHtml(item.message.body)
            }
        }

        private fun bindPrevLabel(prev: Notification?, item: Notification) {
            // Marks the first row that is not from today: the list starts there, or the row above
            // is from today. With rows today, today, older, older, only the third row shows the
            // label.
            if ((prev == null || prev.isToday) && !item.isToday)
                labelPrev.visibility = View.VISIBLE
            else
                labelPrev.visibility = View.GONE
        }

        private fun bindTime(item: Notification, viewedTime: Long) {
            if (item.isToday)
                // Ages are measured from viewedTime, not the current time, so every row uses one
                // reference until resetViewedTime; an item 90 seconds before viewedTime reads as
                // one minute ago.
                time.text = DateUtils.getRelativeTimeSpanString(item.epochMillis, viewedTime, DateUtils.SECOND_IN_MILLIS)
            else
                time.text = timeFormatter.format(item.createdAt.atZone(ZoneId.of("Z")).withZoneSameInstant(ZoneId.systemDefault()))
        }

        private fun bindBackground(lastNotificationId: Long?, item: Notification) {
            // Ids at or below lastNotificationId count as seen and get the plain background;
            // higher ids, or every id when it is null, get the unread one. With 40, item 40 is
            // read and item 41 unread.
            if (lastNotificationId != null && lastNotificationId >= item.id)
                contentView.background = imageLoader.getPlaceholderDrawable()
            else
                contentView.background = imageLoader.getDrawable(R.drawable.selectable_unread_item_background)
        }

        fun bind(item: Notification?, prev: Notification?, position: Int, lastNotificationId: Long?, viewedTime: Long) {
            // Paging placeholders are null; the row is cleared to an empty state.
            if (item == null) {
                labelToday.visibility = View.GONE
                labelPrev.visibility = View.GONE
                title.text = ""
                time.text = ""
                icon.setImageDrawable(null)
                contentView.background = imageLoader.getPlaceholderDrawable()
                contentView.isClickable = false
                return
            }
            bindTodayLabel(position, item)
            bindPrevLabel(prev, item)
            bindTitle(item)
            bindTime(item, viewedTime)
            bindBackground(lastNotificationId, item)
            item.bindNotificationIcon(icon)
            // Rows with no landing, or one that is not landable, take no clicks.
            contentView.isClickable = item.landing?.isLandable ?: false
        }
    }

    private fun onItemClick(holder: NotificationViewHolder, view: View) {
        // A holder that is no longer bound to an item reports NO_POSITION, so there is nothing to
        // look up.
        if (holder.adapterPosition == RecyclerView.NO_POSITION) return
        getItem(holder.adapterPosition)?.landing?.let {
            landingSubject.onNext(it)
        }
    }

    /**
     * Only subscribers present at the time of a tap receive it; earlier taps are not replayed.
     */
    private val landingSubject = PublishSubject.create<Notification.Landing>()

    private var viewedTime = System.currentTimeMillis()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): NotificationViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val view = inflater.inflate(R.layout.item_notification, parent, false)
        return NotificationViewHolder(view)
                .apply {
                    // The listener is set once per holder and the item is looked up at tap time,
                    // so a recycled holder still reports its current row.
                    contentView.setOnClickListener { onItemClick(this, it) }
                }
    }

    override fun onBindViewHolder(holder: NotificationViewHolder, position: Int) {
        // For a placeholder, getItem returns null, which bind handles by clearing the row.
        val prev = if (position == 0) null else getItem(position - 1)
        holder.bind(getItem(position), prev, position, lastNotificationId, viewedTime)
    }

    fun resetViewedTime() {
        viewedTime = System.currentTimeMillis()
        // Every row rebinds so relative times use the new reference.
        notifyDataSetChanged()
    }

    fun getLandingSubject(): PublishSubject<Notification.Landing> = landingSubject
}
