/*
 * Lets a screen drive its host activity's action bar. Implementers supply only getParent, and each
 * default method forwards to that BaseActivity, so getParent must return the activity whenever
 * these methods are called.
 */
package resources

import androidx.appcompat.widget.Toolbar
import ui.base.BaseActivity

interface ActionBarHost {

    fun getParent(): BaseActivity

    fun setSupportToolbar(toolbar: Toolbar?) {
        getParent().setSupportActionBar(toolbar)
    }

    fun setHomeAsUpEnabled(displayHomeAsUp: Boolean) {
        getParent().setHomeAsUpEnabled(displayHomeAsUp)
    }

    fun setToolbarTitle(title: String) {
        getParent().setActionBarTitle(title)
    }

    fun setNavigationVisible(visible: Boolean) {
        getParent().setActionBarVisible(visible)
    }
}
