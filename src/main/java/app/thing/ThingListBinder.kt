/*
 * Data binding adapter for the "things" attribute that fills a LinearLayout with one TextView row
 * per Thing, showing its name. A null list leaves the current rows in place, while an empty list
 * clears them.
 */
package app.thing

import android.util.TypedValue
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.databinding.BindingAdapter
import app.extension2.toPxInt
import com.kakao.i.home.R
import com.kakao.i.home.data.entity.Thing

@BindingAdapter("things")
fun bindThings(viewGroup: LinearLayout, list: List<Thing>?) {
    if (list == null) return

    // Removing all children first keeps repeated bindings from stacking duplicate rows.
    viewGroup.removeAllViews()
    val context = viewGroup.context
    list.forEach { thing ->
        viewGroup.addView(TextView(context).apply {
            // Each row spans the parent's width and is 54 high after toPxInt conversion for this
            // context.
            layoutParams =
                LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    54.toPxInt(context)
                )
            gravity =
                Gravity.CENTER_VERTICAL
            // Only the start side is padded, by 16 converted with toPxInt.
            setPadding(
                16.toPxInt(context), 0, 0, 0
            )
            // Text size is in scaled pixels, so it follows the user's font size setting.
            setTextSize(
                TypedValue.COMPLEX_UNIT_SP,
                16f
            )
            setTextColor(
                ContextCompat.getColor(
                    context,
                    R.color.textColorSecondary
                )
            )
            text = thing.name
        })
    }
}
