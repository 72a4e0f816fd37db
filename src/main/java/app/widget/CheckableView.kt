/*
 * A plain View whose checked flag adds the platform checked state to its drawable state, so
 * state-list backgrounds follow it. setChecked stores the flag and calls refreshDrawableState,
 * which rebuilds the state through onCreateDrawableState.
 */
package app.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.Checkable

class CheckableView(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr), Checkable {

    override fun onCreateDrawableState(extraSpace: Int): IntArray {
        // Extra slots are reserved so that merging the checked state has room in the array.
        val drawableState = super.onCreateDrawableState(extraSpace + CHECKED_STATE_SET.size)
        if (isChecked) {
            mergeDrawableStates(drawableState, CHECKED_STATE_SET)
        }
        return drawableState
    }

    private var checked = false

    override fun setChecked(checked: Boolean) {
        this.checked = checked
        refreshDrawableState()
    }

    override fun isChecked(): Boolean {
        return checked
    }

    override fun toggle() {
        isChecked = !isChecked
    }

    companion object {
        private val CHECKED_STATE_SET = intArrayOf(android.R.attr.state_checked)
    }
}
