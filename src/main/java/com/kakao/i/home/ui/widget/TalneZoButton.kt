/*
 * A clickable row with a bold label that fills the free width and an arrow icon at the end. A tap
 * starts AptCommonActivity, and setText swaps the label according to the given TalneZo's parcels
 * and parking count.
 */
package com.kakao.i.home.ui.widget

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.kakao.i.home.R
import com.kakao.i.home.data.entity.TalneZo
import com.kakao.i.home.ui.aptcommon.AptCommonActivity
import app.extension2.toPxInt as toPx

class TalneZoButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr), View.OnClickListener {

    private val title: TextView = TextView(context).apply {
        // Zero width with weight 1 makes the title take all the space the icon leaves.
        layoutParams = LayoutParams(
            0,
            ViewGroup.LayoutParams.WRAP_CONTENT
        ).apply {
            setMargins(14.toPx(context), 0, 0, 0)
            weight = 1f
        }
        setText(R.string.button_common_facility)
        setTextColor(ContextCompat.getColor(context, R.color.textColorSecondary))
        setTypeface(null, Typeface.BOLD)
        textSize = 16f
    }

    fun setText(talneZo: TalneZo) {
        talneZo.apply {
            // Parcels take priority over parking. With no parcels and parkedCount 3, the parking
            // format shows 3. With neither, the default label comes back.
            when {
                !parcels.isNullOrEmpty() -> title.setText(R.string.button_common_facility_parcels)
                parkedCount > 0 -> title.text = context.getString(R.string.format_button_common_facility_parking, parkedCount)
                else -> title.setText(R.string.button_common_facility)
            }
        }
    }

    override fun onClick(v: View?) {
        context.startActivity(AptCommonActivity.createIntent(context))
    }

    init {
        isClickable = true
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
        setBackgroundResource(R.drawable.app_common_facility_button_background)

        addView(title)

        val icon = ImageView(context).apply {
            layoutParams = LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            ).apply {
                setMargins(0, 0, 7.toPx(context), 0)
                weight = 0f
            }
        }
        icon.setImageResource(R.drawable.ic_arrow_grey)

        addView(icon)

        // The view listens to its own clicks, so onClick runs for taps anywhere on the row.
        setOnClickListener(this)
    }

    companion object
}
