/*
 * One item class serves two row kinds: with a notification it is a message row, and without one it
 * is a footer row. getType, getViewHolder and bindView all branch on that. A message row shows a
 * date divider and label only when its day differs from the previous notification's, followed by
 * the time and the message body rendered from HTML. The footer inflates its own layout and binds
 * nothing.
 */
package app.notification2

import android.os.Build
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.core.view.updateLayoutParams
import androidx.databinding.ViewDataBinding
import app.extension2.getAppComponent
import app.extension2.toPx
import app.home.binding.ItemReportNotificationBinding
import app.home.binding.ReportNotificationFooterBinding
import app.ui.binding2.BaseBindingAdapter
import app.ui.binding2.BindingViewHolder
import com.kakao.i.home.R
import com.kakao.i.home.data.entity.Notification
import com.kakao.i.home.data.util.TimeUtil

class NotificationItem(
    private val notification: Notification? = null,
    private val previousNotification: Notification? = null
) : BaseBindingAdapter<NotificationItem, BindingViewHolder>() {

    /**
     * Row type ids returned by getType; headerViewType is the one used for the footer.
     */
    private val messageViewType = 0
    private val headerViewType = 1

    companion object ViewHolders {
        class NotificationViewHolder(viewDataBinding: ViewDataBinding) :
            BindingViewHolder(viewDataBinding) {

            private val binding = viewDataBinding
            private val dividerView: View = itemView.findViewById(R.id.section_divider_date)
            private val sectionLabelDate: TextView = itemView.findViewById(R.id.section_label_date)
            private val contentDate: TextView = itemView.findViewById(R.id.content_date)
            private val contentNotification: TextView = itemView.findViewById(R.id.content_notification)

            private fun bindDate(notification: Notification, previous: Notification?) {
                // A first row (previous null) always shows the date. Example: previous created at
                // 23:50 one day, this one at 00:10 the next, gives different local dates, so the
                // divider and label show; two on the same day hide both.
                val visibleDate = (previous == null ||
                        !notification.createdDate.toLocalDate()
                            .isEqual(previous.createdDate.toLocalDate()))
                dividerView.isVisible = visibleDate
                // The row at adapter position 0 gets no gap above its divider.
                dividerView.updateLayoutParams<ViewGroup.MarginLayoutParams> {
                    // The 12 goes through toPx with this view's context; the 0 branch leaves
                    // no top gap.
                    topMargin =
                        if (getAdapterPosition() == 0) 0
                        else 12.toPx(itemView.context).toInt()
                }
                sectionLabelDate.isVisible = visibleDate
                // Today and yesterday get fixed labels; any other day is formatted with
                // DATE_FORMAT_DISPLAY.
                sectionLabelDate.text = when {
                    notification.isToday ->
                        getAppComponent().resourceProvider.getString(R.string.label_today)
                    notification.isYesterday ->
                        getAppComponent().resourceProvider.getString(R.string.label_yesterday)
                    else -> TimeUtil.DATE_FORMAT_DISPLAY.format(notification.createdDate)
                }
            }

            private fun bindMessage(notification: Notification) {
                // API 24 (N) and up use the flags overload; older devices fall back to the
                // one-argument call.
                contentNotification.text = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    Html.fromHtml(notification.message.body, Html.FROM_HTML_MODE_LEGACY)
                } else {
                    Html.fromHtml(notification.message.body)
                }
            }

            private fun bindTime(notification: Notification) {
                contentDate.text = TimeUtil.TIME_FORMAT_DISPLAY.format(notification.createdDate)
            }

            /**
             * Sets the binding variable first, then overwrites the date, time and message views
             * directly.
             */
            fun bind(notification: Notification, previous: Notification?) {
                // 17 is the data binding variable id of the notification
                binding.setVariable(17, notification)
                bindDate(notification, previous)
                bindTime(notification)
                bindMessage(notification)
            }
        }

        class PlainViewHolder(viewDataBinding: ViewDataBinding) : BindingViewHolder(viewDataBinding) {

            @Suppress("unused")
            private val binding = viewDataBinding
        }
    }

    override fun bindView(holder: BindingViewHolder, payloads: List<Any>) {
        super.bindView(holder, payloads)
        // getType() is messageViewType only when notification is non-null, and the footer has nothing to
        // bind.
        if (getType() == messageViewType) {
            (holder as? NotificationViewHolder)?.bind(notification!!, previousNotification)
        }
    }

    /**
     * The layout follows getType(): a message row for a notification, the footer layout otherwise.
     */
    override fun getViewHolder(parent: ViewGroup): BindingViewHolder {
        return if (getType() == messageViewType) {
            NotificationViewHolder(
                ItemReportNotificationBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
            )
        } else {
            PlainViewHolder(
                ReportNotificationFooterBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
            )
        }
    }

    override fun getType(): Int {
        return if (notification != null) {
            messageViewType
        } else headerViewType
    }

    /**
     * Footer rows have identifier 0; message rows use the notification id.
     */
    override fun getIdentifier(): Long = notification?.id ?: 0
}
