/*
 * Binding adapters for a toggle: they size and place its thumb view through constraints and mark
 * the background as activated.
 */
package app.ui.binding

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import com.kakao.i.home.R

/** Moves a toggle's thumb (R.id.thumb) to the end when checked and to the start otherwise. */
object ToggleThumbBindings {

    @JvmStatic
    fun setThumbState(layout: ConstraintLayout, checked: Boolean?, thumbWidth: Float, thumbHeight: Float) {
        // A null checked counts as unchecked and puts the thumb at the left.
        val side = if (checked == true) ConstraintSet.RIGHT else ConstraintSet.LEFT
        ConstraintSet().apply {
            // Cloning starts from the layout's current constraints, so only the thumb changes.
            clone(layout)
            // Sizes are truncated to whole pixels, so 24.7 becomes 24.
            constrainWidth(R.id.thumb, thumbWidth.toInt())
            constrainHeight(R.id.thumb, thumbHeight.toInt())
            // Both side links are cleared first so the thumb is never tied to both edges at once.
            clear(R.id.thumb, ConstraintSet.LEFT)
            clear(R.id.thumb, ConstraintSet.RIGHT)
            connect(R.id.thumb, side, ConstraintSet.PARENT_ID, side)
        }.applyTo(layout)
    }

    @JvmStatic
    fun setThumb(layout: ConstraintLayout, checked: Boolean?, thumbWidth: Float, thumbHeight: Float) =
        setThumbState(layout, checked, thumbWidth, thumbHeight)

    @JvmStatic
    fun setToggleBackground(view: View, toggled: Boolean) {
        view.isActivated = toggled
    }
}
