/*
 * Builds a switch-like control in code. A CheckableView track and a Button thumb are added to this
 * ConstraintLayout and pinned with a ConstraintSet. Clicks on the layout or on the thumb reach
 * onClick, which notifies the listener with the new value and then flips the state. setChecked
 * pushes the value to the track, passes the thumb's placement to ToggleThumbBindings along with
 * the thumb size, and refreshes this layout's drawable state. The checked value starts as null and
 * reads as false until the first setChecked.
 */
package app.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.Button
import android.widget.Checkable
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import app.extension2.toPxInt as toPx
import app.ui.binding.ToggleThumbBindings
import com.kakao.i.home.R

class TextToggleButton constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : ConstraintLayout(context, attrs, defStyleAttr), Checkable, View.OnClickListener {
    /**
     * Layout inflation calls this two-argument form.
     */
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    var onCheckedChangeListener: OnCheckedChangeListener? = null
    private val trackView: CheckableView
    private val thumbView: Button
    private var thumbWidth: Int = 0
    private var thumbHeight: Int = 0

    init {
        trackView = CheckableView(context).apply {
            id = R.id.background_id
            layoutParams = LayoutParams(context.resources.getDimensionPixelSize(R.dimen.text_toggle_button_track_width),
                    context.resources.getDimensionPixelSize(R.dimen.text_toggle_button_track_height))
            setBackgroundResource(R.drawable.background_text_toggle_button)
        }

        // The thumb size is kept in fields because every setChecked passes it to
        // ToggleThumbBindings.
        thumbWidth = context.resources.getDimensionPixelSize(R.dimen.text_toggle_button_thumb_width)
        thumbHeight = context.resources.getDimensionPixelSize(R.dimen.text_toggle_button_thumb_height)
        // This layout takes the track id, while the track child uses background_id, and the
        // constraints below refer to that id.
        id = R.id.track
        thumbView = Button(context).apply {
            id = R.id.thumb
            layoutParams = LayoutParams(thumbWidth, thumbHeight)
            setBackgroundResource(R.drawable.thumb_text_toggle_button)
        }
        addView(trackView)
        addView(thumbView)
        // The thumb is pinned to the parent's left, top and bottom. The track is pinned on all
        // four sides and inset by toPx of 1 at the sides and 3 at top and bottom.
        ConstraintSet().apply {
            constrainHeight(R.id.thumb, thumbHeight)
            constrainWidth(R.id.thumb, thumbWidth)
            connect(R.id.thumb, ConstraintSet.LEFT,
                    ConstraintSet.PARENT_ID, ConstraintSet.LEFT)
            connect(R.id.thumb, ConstraintSet.BOTTOM,
                    ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM)
            connect(R.id.thumb, ConstraintSet.TOP,
                    ConstraintSet.PARENT_ID, ConstraintSet.TOP)

            connect(R.id.background_id, ConstraintSet.LEFT,
                    ConstraintSet.PARENT_ID, ConstraintSet.LEFT)
            connect(R.id.background_id, ConstraintSet.TOP,
                    ConstraintSet.PARENT_ID, ConstraintSet.TOP)
            connect(R.id.background_id, ConstraintSet.RIGHT,
                    ConstraintSet.PARENT_ID, ConstraintSet.RIGHT)
            connect(R.id.background_id, ConstraintSet.BOTTOM,
                    ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM)

            setMargin(R.id.background_id, ConstraintSet.LEFT, 1.toPx(context))
            setMargin(R.id.background_id, ConstraintSet.RIGHT, 1.toPx(context))
            setMargin(R.id.background_id, ConstraintSet.TOP, 3.toPx(context))
            setMargin(R.id.background_id, ConstraintSet.BOTTOM, 3.toPx(context))
        }.applyTo(this)
        // Both clicks go to the same handler, so tapping the thumb toggles just like tapping the
        // rest of the control.
        setOnClickListener(this)
        thumbView.setOnClickListener(this)
    }

    /**
     * Null until the first setChecked.
     */
    private var checkedState: Boolean? = null

    override fun onClick(v: View) {
        // The listener runs before the state changes and receives the value about to be set, so
        // isChecked still returns the old value inside the callback.
        onCheckedChangeListener?.onCheckedChanged(this, !isChecked)
        isChecked = !isChecked
    }

    override fun onCreateDrawableState(extraSpace: Int): IntArray {
        // Extra slots are reserved so the checked state can be merged into the returned array.
        val drawableState = super.onCreateDrawableState(extraSpace + CHECKED_STATE_SET.size)
        if (isChecked) {
            mergeDrawableStates(drawableState, CHECKED_STATE_SET)
        }
        return drawableState
    }

    override fun setChecked(checked: Boolean) {
        checkedState = checked
        // Keeps the track's own drawable state in step so its background can show the checked
        // look.
        trackView.isChecked = checked
        ToggleThumbBindings.setThumbState(this, checkedState, thumbWidth.toFloat(), thumbHeight.toFloat())
        refreshDrawableState()
    }

    override fun isChecked(): Boolean {
        return checkedState ?: false
    }

    /**
     * Toggling goes through setChecked, so it updates the views but never calls the listener; only
     * clicks notify it.
     */
    override fun toggle() {
        isChecked = !isChecked
    }

    interface OnCheckedChangeListener {
        fun onCheckedChanged(view: View?, checked: Boolean)
    }

    companion object {
        private val CHECKED_STATE_SET = intArrayOf(
                android.R.attr.state_checked
        )
    }
}
