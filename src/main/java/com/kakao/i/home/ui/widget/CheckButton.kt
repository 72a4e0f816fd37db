/*
 * A CompoundButton whose checked state comes only from its styled attribute or from code, never
 * from the user's clicks.
 */
package com.kakao.i.home.ui.widget

import android.content.Context
import android.os.Build
import android.util.AttributeSet
import android.widget.CompoundButton
import com.kakao.i.home.R

class CheckButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : CompoundButton(context, attrs, defStyleAttr) {

    /**
     * CompoundButton's click handling calls toggle, so leaving it empty keeps isChecked unchanged
     * on tap.
     */
    override fun toggle() {
        // DO NOT SUPPORT
    }

    init {
        context.obtainStyledAttributes(attrs, R.styleable.CheckButton, defStyleAttr, 0).apply {
            if (Build.VERSION.SDK_INT >= 29) {
                saveAttributeDataForStyleable(context, R.styleable.CheckButton, attrs, this, defStyleAttr, 0)
            }
            isChecked = getBoolean(0, false)
            recycle()
        }
    }
}
