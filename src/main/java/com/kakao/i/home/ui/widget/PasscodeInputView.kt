/*
 * Shows one passcode digit slot: a placeholder dot while it is empty, or the digit's label with an
 * underline once a digit is set. The layout is inflated into the view itself, and its child views
 * are looked up lazily on first use. Setting code switches between the dot and the label, and
 * setting error recolours the underline and the label. The static helpers feed a slot from a list
 * of digits by position and apply the error flag.
 */
package com.kakao.i.home.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.databinding.BindingAdapter
import com.kakao.i.home.R

class PasscodeInputView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    init {
        // Attaching to this view (the third argument is true) makes the dot, code and bottom
        // children findable by the lazy lookups below.
        LayoutInflater.from(context).inflate(R.layout.view_passcode_input, this, true)
    }

    var code: Int? = null
        set(value) {
            // A non-null code indexes labels directly, so it must be 0 to 9; for example, 3 shows
            // labels[3]. Any other value throws before the field is stored.
            value?.let {
                inputView.text = labels[it]
                dotView.visibility = View.INVISIBLE
                inputView.visibility = View.VISIBLE
                bottomView.visibility = View.VISIBLE
            } ?: run {
                dotView.visibility = View.VISIBLE
                inputView.visibility = View.INVISIBLE
                bottomView.visibility = View.INVISIBLE
            }
            field = value
        }

    var error: Boolean = false
        set(value) {
            // Only the colours change here; visibility is still controlled by code alone.
            if (value) {
                bottomView.setBackgroundResource(R.color.pale_red)
                inputView.setTextColor(ContextCompat.getColor(context, R.color.pale_red))
            } else {
                bottomView.setBackgroundResource(R.color.colorYellow)
                inputView.setTextColor(ContextCompat.getColor(context, R.color.textColorSecondary))
            }
            field = value
        }

    /**
     * Views
     */
    private val dotView: View by lazy {
        findViewById<View>(R.id.dot)
    }
    private val inputView: TextView by lazy {
        findViewById<TextView>(R.id.code)
    }
    private val bottomView: View by lazy {
        findViewById<View>(R.id.bottom)
    }

    companion object {

        private val labels = arrayOf("영", "일", "이", "삼", "사", "오", "육", "칠", "팔", "구")

        @JvmStatic
        fun bindCode(view: PasscodeInputView, codes: List<Int>, index: Int) {
            // A slot past the end of the list shows the dot. For example, with codes [4, 7], index
            // 1 shows labels[7] and index 2 shows the dot. A negative index is not checked and
            // throws.
            if (codes.size <= index) {
                view.code = null
            } else {
                view.code = codes[index]
            }
        }

        @JvmStatic
        @BindingAdapter("error")
        fun bindError(view: PasscodeInputView, error: Boolean?) {
            // A null value from the binding keeps the current error state instead of resetting it.
            if (error == null) return
            view.error = error
        }
    }

}
