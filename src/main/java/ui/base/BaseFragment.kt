/*
 * Logs a screen view when the fragment resumes as the first visible fragment, replaces fragments
 * in the parent's container, and configures the activity toolbar. The host must be a BaseActivity:
 * getParent casts the activity lazily, and getToolbar reads the activity's toolbar unless
 * hasCustomToolbar points it at the fragment's own view. BaseActivity calls setupToolbar on
 * back-stack changes and onFragmentBackPressed on back presses.
 */
package ui.base

import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.EditText
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentTransaction.TRANSIT_FRAGMENT_OPEN
import app.common.ui.AnalyticsLogger
import com.kakao.i.home.R
import cronschedule.fragmentTag
import framework.FrameworkFragment
import resources.ActionBarHost

abstract class BaseFragment : FrameworkFragment(), ActionBarHost {

    override fun onResume() {
        super.onResume()
        if (isResumeCheckEnabled() && isAdded() && !isHidden()) {
            // Logging happens only when this fragment is first in the parent manager's list; a
            // missing manager yields null and skips it.
            safeFragmentManager?.fragments?.firstOrNull().takeIf {
                it == this
            }?.let {
                AnalyticsLogger.logScreen(this)
            }
        }
    }

    open fun isResumeCheckEnabled(): Boolean = true

    /**
     * getParentFragmentManager throws when the fragment is not attached; the catch turns that into
     * null.
     */
    protected val safeFragmentManager get() = try {
        getParentFragmentManager()
    } catch (t: Throwable) {
        null
    }

    fun replaceFragmentWithBackStack(fragment: Fragment) {
        getParentFragmentManager().beginTransaction().setTransition(TRANSIT_FRAGMENT_OPEN).replace(R.id.container, fragment).addToBackStack(fragment.fragmentTag).commit()
    }

    fun replaceFragment(fragment: BaseFragment, clearBackStack: Boolean = false) {
        if (clearBackStack) {
            // Pops every entry first, so the new fragment replaces the container with no earlier
            // entries beneath it.
            popAllBackStack()
        }
        getParentFragmentManager().beginTransaction().replace(R.id.container, fragment).commit()
    }

    fun finishAndNavigate(builder: (Context) -> Intent) {
        // The host is finished before the built intent starts; a detached fragment does nothing.
        activity?.let {
            it.finish()
            startActivity(builder(it))
        }
    }

    private fun popAllBackStack() {
        safeFragmentManager?.let {
            for (i in 0..it.backStackEntryCount) {
                it.popBackStack()
            }
        }
    }

    protected fun EditText.focusAndShowKeyboard() {
        requestFocus()
        // Puts the cursor at the end of the existing text.
        setSelection(text.length)
        showKeyboardFor(this)
    }

    open fun setupToolbar() {
        // Skipped when detached, since the toolbar and action bar calls need the host activity.
        if (isAdded()) {
            getToolbar()?.run(::setSupportToolbar)
            setHomeAsUpEnabled(shouldShowHomeAsUp())
            setToolbarTitle(getDefaultTitle())
        }
    }

    open fun getDefaultTitle(): String = ""

    override fun getParent() = parentActivity.value

    /**
     * True by default, which makes BaseActivity pass back presses to its default handling instead
     * of this fragment.
     */
    open fun isBackPressDisabled(): Boolean = true

    /**
     * The cast runs on the first getParent call, and that activity is then kept for later calls.
     */
    private val parentActivity = lazy { activity as BaseActivity }

    open fun hasCustomToolbar(): Boolean = false

    open fun shouldShowHomeAsUp() = true

    open fun onFragmentBackPressed() { }

    fun getToolbar(): Toolbar? {
        return if (hasCustomToolbar()) {
            getView()?.findViewById(R.id.toolbar)
        } else {
            (activity as BaseActivity?)?.toolbar
        }
    }

    protected fun showKeyboardFor(view: View?) {
        // Does nothing when the host is not a BaseActivity.
        if (activity is BaseActivity) {
            (activity as BaseActivity).showKeyboard(view)
        }
    }

    open fun onFragmentStop() { }

    open fun onFragmentStart() { }
}
