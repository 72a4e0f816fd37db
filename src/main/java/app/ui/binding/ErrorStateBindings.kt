/*
 * Binds a title with an optional new indicator, and picks the icon of an error state view.
 * updateTitle shows or hides the indicator at once but defers its margins with post, so that the
 * title's text layout exists when ellipsis is checked.
 */
package app.ui.binding

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import app.extension2.toPxInt as toPx
import com.kakao.i.home.R
import com.kakao.i.home.ui.widget.ErrorStateView

object ErrorStateBindings {
    @JvmStatic
    fun updateTitle(viewGroup: ViewGroup, text: CharSequence?, recentlyAdded: Boolean?) {
        val titleView = viewGroup.findViewById<TextView>(R.id.title)
        viewGroup.findViewById<View>(R.id.new_indicator).visibility =
            if (recentlyAdded == true) View.VISIBLE else View.GONE
        // Posting runs after the pending layout pass, so the ellipsis count reflects the new text.
        titleView.post { positionNewIndicator(titleView, viewGroup) }
    }

    // Places the indicator after the title, overlapping it slightly unless the title is ellipsized
    private fun positionNewIndicator(titleView: TextView, viewGroup: ViewGroup) {
        // If the title still has no layout, the margins keep their previous values.
        if (titleView.layout == null) return
        val context = viewGroup.context
        val newIndicator = viewGroup.findViewById<View>(R.id.new_indicator)
        val lp = newIndicator.layoutParams as ViewGroup.MarginLayoutParams
        // Only the first line is checked. A truncated title already reaches the end, so a positive
        // end margin keeps the indicator clear; otherwise the negative margin pulls it 8 toward
        // the text.
        if (titleView.layout.getEllipsisCount(0) > 0) {
            lp.setMargins(0, 3.toPx(context), 8.toPx(context), 0)
        } else {
            lp.setMargins(0, 3.toPx(context), (-8).toPx(context), 0)
        }
        newIndicator.layoutParams = lp
    }

    @JvmStatic
    fun setIconForHomeState(view: ErrorStateView, hasHome: Boolean?) {
        // If the view has no child with this id, no icon is set.
        view.findViewById<ImageView>(R.id.esv_icon)?.apply {
            setImageResource(
                if (hasHome == true) {
                    R.drawable.img_kakaofriends_no_devices
                } else {
                    R.drawable.img_card_small
                }
            )
        }
    }
}
