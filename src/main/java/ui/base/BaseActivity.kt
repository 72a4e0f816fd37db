/*
 * Manages the support toolbar, swaps fragments in the container view, routes back presses to the
 * top fragment and shows or hides the soft keyboard. onCreate registers a back-stack listener, so
 * each back-stack change asks the first fragment, as a BaseFragment, to set up its toolbar again.
 * Subclasses call setToolbar after their content view exists, because it looks the toolbar up by
 * id and stores it in the toolbar property that fragments read through getToolbar.
 */
package ui.base

import android.content.Context
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.view.inputmethod.InputMethodManager.SHOW_IMPLICIT
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentTransaction.TRANSIT_FRAGMENT_OPEN
import app.extension2.setGoneIf
import app.extension2.toBaseFragments
import com.kakao.i.home.R
import cronschedule.fragmentTag
import framework.FrameworkActivity

abstract class BaseActivity : FrameworkActivity() {

    var toolbar: Toolbar? = null
        private set

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered once here, so every later push or pop reaches onBackStackChanged.
        supportFragmentManager.addOnBackStackChangedListener(::onBackStackChanged)
    }

    protected open fun setDefaultToolbar() = setToolbar()

    open fun isToolbarDividerEnabled(): Boolean = true

    /**
     * A null toolbar skips action bar setup, but the divider is still hidden or shown from
     * isToolbarDividerEnabled; the home button starts disabled.
     */
    open fun setToolbar(toolbar: Toolbar?) {
        toolbar?.let {
            setSupportActionBar(it)
            supportActionBar?.setDisplayShowTitleEnabled(true)
            setHomeButtonEnabled(false)
        }
        findViewById<View>(R.id.toolbar_divider)?.setGoneIf(isToolbarDividerEnabled().not())
    }

    open fun setActionBarVisible(visible: Boolean) {
        if (visible) {
            supportActionBar?.show()
        } else {
            supportActionBar?.hide()
        }
    }

    protected fun setToolbar(toolbarId: Int = R.id.toolbar) {
        // The found toolbar is kept, even when null, so the toolbar property and fragments reuse the same
        // instance.
        toolbar = findViewById(toolbarId)
        setToolbar(toolbar)
    }

    /**
     * Only the first fragment in the manager's list is asked, and nothing happens when there are
     * no fragments.
     */
    protected open fun onBackStackChanged() {
        (supportFragmentManager.fragments.firstOrNull() as BaseFragment?)?.setupToolbar()
    }

    open fun setHomeAsUpEnabled(enabled: Boolean) {
        supportActionBar?.setDisplayHomeAsUpEnabled(enabled)
    }

    open fun setHomeButtonEnabled(enabled: Boolean) {
        supportActionBar?.setHomeButtonEnabled(enabled)
    }

    open fun setActionBarTitle(title: String) {
        supportActionBar?.setTitle(title)
    }

    protected fun replaceFragmentWithBackStack(fragment: Fragment) {
        // The transaction is stored on the back stack under the fragment's tag, so a back press
        // returns to the previous fragment.
        supportFragmentManager.beginTransaction().setTransition(TRANSIT_FRAGMENT_OPEN).replace(R.id.container, fragment).addToBackStack(fragment.fragmentTag).commit()
    }

    protected fun replaceFragment(fragment: Fragment, clearBackStack: Boolean = false) {
        if (clearBackStack) {
            // The back stack is popped before the replace, so the new fragment is committed
            // without earlier entries beneath it.
            for (i in 0..supportFragmentManager.backStackEntryCount) {
                supportFragmentManager.popBackStack()
            }
        }
        // No back stack entry is added, so a back press does not return to the replaced fragment.
        supportFragmentManager.beginTransaction().replace(R.id.container, fragment).commit()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The toolbar's up button is treated like the system back key.
        if (item.itemId == android.R.id.home) {
            onBackPressed()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onBackPressed() {
        // onFragmentBackPressed returns Unit, never null, so when a top fragment is found the
        // default handling is skipped; it runs only when getTopFragment returns null.
        getTopFragment()?.onFragmentBackPressed() ?: run {
            super.onBackPressed()
        }
    }

    private fun getTopFragment(): BaseFragment? {
        // A fragment counts only if it is first after toBaseFragments and isBackPressDisabled
        // returns false; BaseFragment returns true by default, so fragments must override it to
        // receive back presses.
        return supportFragmentManager.fragments.toBaseFragments().firstOrNull()?.takeIf { it.isBackPressDisabled().not() }
    }

    /**
     * Looked up on each access; a null service makes the keyboard calls do nothing.
     */
    private val inputMethodManager: InputMethodManager?
        get() = getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager

    /**
     * Falls back to the focused view; with neither, no keyboard is shown.
     */
    fun showKeyboard(view: View? = null) {
        (view ?: currentFocus)?.let {
            inputMethodManager?.showSoftInput(it, SHOW_IMPLICIT)
        }
    }

    fun hideKeyboard() {
        currentFocus?.let {
            // Uses the focused view's window token, so nothing is hidden when no view has focus.
            inputMethodManager?.hideSoftInputFromWindow(it.windowToken, 0)
        }
    }
}
