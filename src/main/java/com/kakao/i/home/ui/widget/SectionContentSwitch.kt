/*
 * Builds a settings row from code: a title that takes the remaining width, followed by a
 * fixed-size toggle button. The row implements Checkable by delegating the checked state to the
 * toggle. It also adds state_checked to its own drawable state, so a background selector on the
 * row can react to it. The title text comes from the row's XML attributes, and a data binding
 * adapter connects a check listener to the toggle.
 */
package com.kakao.i.home.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.Checkable
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.databinding.BindingAdapter
import app.extension2.toPxInt as toPx
import app.widget.TextToggleButton
import com.kakao.i.home.R

class SectionContentSwitch @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : LinearLayout(context, attrs, defStyle), Checkable {

    /**
     * This toggle holds the only copy of the checked state; the row keeps no separate flag.
     */
    private val switchView: TextToggleButton

    init {
        gravity = Gravity.CENTER_VERTICAL
        this.isEnabled = true

        // section content title
        val textView = TextView(context)
        // Width 0 with weight 1 makes the title fill whatever space the toggle's fixed width
        // leaves over.
        textView.layoutParams = LayoutParams(0, LayoutParams.WRAP_CONTENT).apply {
            weight = 1f
            setMargins(16.toPx(context), 0, 8.toPx(context), 0)
        }
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
        textView.setTextColor(ContextCompat.getColor(context, R.color.textColorSecondary))

        // toggle button
        switchView =
            TextToggleButton(context, attrs, defStyle)
        switchView.layoutParams = LayoutParams(56.toPx(context), 38.toPx(context)).apply {
            // Weight 0 keeps the toggle at its fixed size, so only the title grows or shrinks.
            weight = 0f
            setMargins(0, 0, 15.toPx(context), 0)
        }
        switchView.isEnabled = true

        attrs?.let {
            context.obtainStyledAttributes(
                it,
                R.styleable.SectionContentSwitch
            ).apply {
                // Index 0 of the SectionContentSwitch styleable supplies the title. If the
                // attribute is missing, the title is left empty.
                textView.text = getText(0)
                recycle()
            }
        }

        addView(textView)
        addView(switchView)
    }

    companion object {

        private val checkedState = intArrayOf(android.R.attr.state_checked)

        @JvmStatic
        @BindingAdapter("onCheck")
        fun bindListener(
            view: SectionContentSwitch,
            listener: TextToggleButton.OnCheckedChangeListener
        ) {
            view.setOnCheckedChangedListener(listener)
        }
    }

    override fun onCreateDrawableState(extraSpace: Int): IntArray {
        // One extra slot is reserved so that mergeDrawableStates has room to add state_checked.
        val drawableState = super.onCreateDrawableState(extraSpace + checkedState.size)
        if (isChecked) {
            View.mergeDrawableStates(drawableState, checkedState)
        }
        return drawableState
    }

    override fun setChecked(checked: Boolean) {
        switchView.isChecked = checked
        // This rebuilds the row's drawable state through onCreateDrawableState, so a row
        // background that depends on state_checked matches the new value.
        refreshDrawableState()
    }

    override fun isChecked(): Boolean {
        return switchView.isChecked
    }

    fun setOnCheckedChangedListener(listener: TextToggleButton.OnCheckedChangeListener?) {
        // Passing null removes the toggle's listener.
        switchView.onCheckedChangeListener = listener
    }

    override fun toggle() {
        switchView.toggle()
    }
}
