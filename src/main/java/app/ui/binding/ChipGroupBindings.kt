/*
 * Fills a chip group with one inflated sensor chip per attribute. Separately, it can widen the
 * horizontal chip spacing so that four or three chips of a minimum width fill the usable screen
 * width. The spacing pass looks only at screen width, not at the chips present.
 */
package app.ui.binding

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import app.extension2.toPx
import com.google.android.material.chip.ChipGroup
import com.kakao.i.home.R
import sensor.status.SensorAttribute
import kotlin.math.floor

object ChipGroupBindings {
    @JvmStatic
    fun bindItems(view: ChipGroup, list: List<SensorAttribute>?) {
        if (list == null) return
        // Clearing first makes a rebind replace the chips rather than append to them, while a null
        // list leaves the old chips in place.
        view.removeAllViews()
        for (item in list) {
            val chip = LayoutInflater.from(view.context).inflate(
                R.layout.item_air_monitor,
                view,
                false
            ) as ViewGroup
            chip.findViewById<TextView>(R.id.title).text = item.title
            chip.findViewById<TextView>(R.id.value).text = item.valueText()
            chip.findViewById<TextView>(R.id.unit).text = item.unit
            view.addView(chip)
        }
    }

    @JvmStatic
    fun adjustChipSpacing(viewGroup: ChipGroup, fillChipMinWidth: Boolean, minWidthDp: Float) {
        if (!fillChipMinWidth) return

        val screenWidthPx = viewGroup.context.resources.displayMetrics.widthPixels.toFloat()
        val paddingHorizontal = 64.toPx(viewGroup.context)
        val targetWidth = screenWidthPx - paddingHorizontal

        // Use the largest chip count (4, then 3) that fits in one row and spread the rest as spacing
        for (chipCount in 4 downTo 3) {
            val totalMinWidth = minWidthDp * chipCount
            val totalSpacing = 8.toPx(viewGroup.context) * (chipCount - 1)
            val requiredWidth = totalMinWidth + totalSpacing

            if (requiredWidth <= targetWidth) {
                // The spacing takes all the leftover width, not just the minimum gap. For example,
                // if 8.toPx gives 24, the target is 1000 and minWidthDp is 200, four chips need
                // 800 + 72 = 872, which fits, so the spacing is (1000 - 800) / 3 = 66.67, floored
                // to 66.
                val spacing = (targetWidth - totalMinWidth) / (chipCount - 1)
                viewGroup.chipSpacingHorizontal = floor(spacing).toInt()
                return
            }
        }
    }
}
