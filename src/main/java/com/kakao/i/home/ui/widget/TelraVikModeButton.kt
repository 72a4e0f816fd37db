/*
 * Lays out a column with a 36-by-36 icon button above a one-line label, inside a container that
 * has a borderless selectable background. Both children are non-clickable and copy their parent's
 * state. Pressing or selecting the container therefore drives the icon background and the label's
 * colour-state list together. The icon image and the label text come from the view's XML
 * attributes or from the default style.
 */
package com.kakao.i.home.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.extension2.getSelectableBackgroundBorderless
import app.extension2.toPxInt as toPx
import com.kakao.i.home.R

class TelraVikModeButton @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : LinearLayout(context, attrs, defStyle) {

    private val icon: ImageButton
    private val label: TextView

    init {
        icon = ImageButton(context).apply {
            // Turning off click handling lets touches reach the container, which owns the ripple
            // background and the click behaviour.
            isClickable = false
            setBackgroundResource(R.drawable.app_thing_control_mode_button_background)
            layoutParams =
                LayoutParams(36.toPx(context), 36.toPx(context)).apply {
                    setMargins(0, 0, 0, 4.toPx(context))
                }
            // The icon's background drawable takes its pressed and other states from the
            // container, not from the icon itself.
            isDuplicateParentStateEnabled = true
        }
        label = TextView(context).apply {
            isClickable = false
            gravity = Gravity.CENTER_HORIZONTAL
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f)
            setTextColor(
                ContextCompat.getColorStateList(
                    context, R.color.app_thing_control_mode_button_text
                )
            )
            // Removing font padding keeps the label close to the 4-unit gap below the icon.
            includeFontPadding = false
            // The label's colour-state list follows the container's state, the same way the icon's
            // background does.
            isDuplicateParentStateEnabled = true
            maxLines = 1
        }

        orientation = VERTICAL
        gravity = Gravity.CENTER
        // The borderless selectable background belongs to the container, so the ripple covers the
        // icon and the label as one target.
        background = context.getSelectableBackgroundBorderless()

        attrs?.let {
            // Indices follow the TelraVikModeButton styleable: 0 is the icon drawable and 1 is
            // the label text. defStyle is the default style attribute.
            context.theme.obtainStyledAttributes(
                attrs,
                R.styleable.TelraVikModeButton,
                defStyle,
                0
            ).apply {
                // If the attributes are missing, getDrawable returns null, which leaves no image,
                // and getString returns null, which leaves an empty label.
                icon.setImageDrawable(getDrawable(0))
                label.text = getString(1)
                recycle()
            }
        }

        // With vertical orientation, the order in which views are added puts the icon above the
        // label.
        addView(icon)
        addView(label)
    }
}
