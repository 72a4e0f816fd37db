/*
 * Top-level helpers that set the text, the button visibility and the action listener of an
 * ErrorStateView. Child views are found by id, and a helper does nothing when its child is
 * missing.
 */
@file:JvmName("ErrorStateViewsKt")

package app.widget

import android.view.View
import android.widget.TextView
import app.extension2.setGoneIf
import com.kakao.i.home.R
import com.kakao.i.home.ui.widget.ErrorStateView

fun setDescription(viewGroup: ErrorStateView, description: String) {
    viewGroup.findViewById<TextView>(R.id.esv_desc)?.apply {
        text = description
        // An empty description hides the text view.
        setGoneIf(description.isEmpty())
    }
}

fun setButtonGone(viewGroup: ErrorStateView, gone: Boolean) {
    viewGroup.findViewById<View>(R.id.esv_button)?.apply {
        setGoneIf(gone)
    }
}

/**
 * Inverts the flag, so visible false hides the button.
 */
fun setButtonVisible(viewGroup: ErrorStateView, visible: Boolean) = setButtonGone(viewGroup, !visible)

fun setActionClickListener(viewGroup: ErrorStateView, listener: View.OnClickListener) {
    viewGroup.setOnActionClickListener(listener)
}
