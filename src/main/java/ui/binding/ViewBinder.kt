/*
 * Declares one hook that binds state onto a given Android view.
 */
package ui.binding

import android.view.View

interface ViewBinder {
    fun bindView(view: View)
}
