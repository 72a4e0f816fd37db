/*
 * Collapses the app bar when the bound flag is true, while false or null leave it as it is.
 */
package app.ui.binding

import com.google.android.material.appbar.AppBarLayout

object AppBarBindings {
    @JvmStatic
    fun collapseOnTrue(view: AppBarLayout, value: Boolean?) {
        if (value == true) {
            view.setExpanded(false)
        }
    }
}
