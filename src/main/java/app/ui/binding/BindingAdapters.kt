/*
 * Each adapter sets one view property from a bound value. Many are aliases that forward to a small
 * core: setVisible and setHidden for visibility, and setActivated, setSelected, setEnabled and
 * setEnabledAlpha for state, some inverting the flag first. The rest set text paint flags,
 * drawable padding, margins and an image tint.
 */
package app.ui.binding

import android.content.res.ColorStateList
import android.graphics.Paint
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

/** The view adapters the binding classes call: visibility, state flags, margins and tints. */
object BindingAdapters {

    private const val DIMMED_ALPHA = 0.4f

    @JvmStatic
    fun View.setVisible(visible: Boolean) {
        // GONE takes the view out of the layout, whereas setHidden uses INVISIBLE to keep its
        // space.
        visibility = if (visible) View.VISIBLE else View.GONE
    }

    @JvmStatic
    fun bindVisibility(view: View, visible: Boolean) = view.setVisible(visible)

    /**
     * A null value hides the view, just as false does.
     */
    @JvmStatic
    fun bindOptionalVisibility(view: View, visible: Boolean?) = view.setVisible(visible == true)

    /**
     * Any non-null value shows the view, including false or 0.
     */
    @JvmStatic
    fun bindValueVisibility(view: View, value: Any?) = view.setVisible(value != null)

    @JvmStatic
    fun setViewVisible(view: View, visible: Boolean) = view.setVisible(visible)

    @JvmStatic
    fun setLayoutVisible(view: View, visible: Boolean) = view.setVisible(visible)

    @JvmStatic
    fun setButtonVisible(view: View, visible: Boolean) = view.setVisible(visible)

    @JvmStatic
    fun setPickerVisible(view: View, visible: Boolean) = view.setVisible(visible)

    /**
     * Inverted: true hides the view.
     */
    @JvmStatic
    fun setGone(view: View, gone: Boolean) = view.setVisible(!gone)

    @JvmStatic
    fun setHidden(view: View, hidden: Boolean) {
        view.visibility = if (hidden) View.INVISIBLE else View.VISIBLE
    }

    @JvmStatic
    fun setInvisible(view: View, invisible: Boolean) = setHidden(view, invisible)

    /**
     * Keeps the space either way; false leaves an empty gap where the view was.
     */
    @JvmStatic
    fun setVisibleKeepSpace(view: View, visible: Boolean) = setHidden(view, !visible)

    @JvmStatic
    fun setActivated(view: View, activated: Boolean) {
        view.isActivated = activated
    }

    @JvmStatic
    fun setPickerActivated(view: View, activated: Boolean) = setActivated(view, activated)

    @JvmStatic
    fun setSelected(view: View, selected: Boolean) {
        view.isSelected = selected
    }

    @JvmStatic
    fun setButtonSelected(view: View, selected: Boolean) = setSelected(view, selected)

    @JvmStatic
    fun setEnabled(view: View, enabled: Boolean) {
        view.isEnabled = enabled
    }

    @JvmStatic
    fun bindEnabled(view: View, enabled: Boolean) = setEnabled(view, enabled)

    @JvmStatic
    fun setActive(view: View, active: Boolean) = setEnabled(view, active)

    /**
     * Inverted: the view is disabled while loading is true.
     */
    @JvmStatic
    fun setLoading(view: View, loading: Boolean) = setEnabled(view, !loading)

    @JvmStatic
    fun setEnabledAlpha(view: View, enabled: Boolean) {
        // Only fades the view to 40% opacity, and its enabled state is left untouched.
        view.alpha = if (enabled) 1f else DIMMED_ALPHA
    }

    @JvmStatic
    fun setReachable(view: View, reachable: Boolean) = setEnabledAlpha(view, reachable)

    /**
     * Inverted: an unreachable view is dimmed.
     */
    @JvmStatic
    fun setUnreachable(view: View, unreachable: Boolean) = setEnabledAlpha(view, !unreachable)

    @JvmStatic
    fun setTextFlag(view: TextView, underline: Boolean) {
        // Sets or clears only the underline bit and keeps every other paint flag, such as
        // antialiasing.
        view.paintFlags = if (underline) view.paintFlags or Paint.UNDERLINE_TEXT_FLAG
        else view.paintFlags and Paint.UNDERLINE_TEXT_FLAG.inv()
    }

    @JvmStatic
    fun setDrawablePadding(view: TextView, padding: Float) {
        // toInt truncates, so 7.9 px becomes 7.
        view.compoundDrawablePadding = padding.toInt()
    }

    /** Sets the margins given in pixels; a null one stays as it is. */
    @JvmStatic
    fun setMargins(view: View, start: Float?, top: Float?, end: Float?, bottom: Float?) {
        // A view whose layout params are not MarginLayoutParams is left unchanged.
        val params = view.layoutParams as? ViewGroup.MarginLayoutParams ?: return
        start?.let { params.marginStart = it.toInt() }
        top?.let { params.topMargin = it.toInt() }
        end?.let { params.marginEnd = it.toInt() }
        bottom?.let { params.bottomMargin = it.toInt() }
        // Assigning the params back is what makes the view lay out again with the new margins.
        view.layoutParams = params
    }

    /**
     * Despite its name, this sets all four margins by forwarding to setMargins.
     */
    @JvmStatic
    fun setMarginStart(view: View, start: Float?, top: Float?, end: Float?, bottom: Float?) =
        setMargins(view, start, top, end, bottom)

    @JvmStatic
    fun setTint(view: ImageView, color: Int) {
        // One colour for every state, so pressed or disabled states get no tint of their own.
        view.imageTintList = ColorStateList.valueOf(color)
    }
}
