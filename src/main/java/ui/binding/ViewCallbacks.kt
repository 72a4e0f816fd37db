/*
 * Declares callbacks for a view being clicked and for a reset.
 */
package ui.binding

import android.view.View

interface ViewCallbacks {
    fun onViewClicked(view: View)

    fun onViewReset()
}
