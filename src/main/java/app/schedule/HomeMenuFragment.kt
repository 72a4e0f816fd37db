/*
 * Keeps the create-mode and remove-mode menu items in step with the current home and an
 * empty-state flag. The items are captured when the options menu is built. Their visibility is
 * recomputed then, each time the current-home stream emits, and each time emptyStateSource.isEmpty
 * changes. Subclasses supply the empty-state source and may override the dialog, remove and
 * empty-change hooks.
 */
package app.schedule

import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import androidx.lifecycle.Lifecycle
import app.common.ui.ProfileDialogs
import app.extension2.getAppComponent
import app.extension2.setTitleColored
import app.home3.HomeManager
import app.mode2.ModeListViewModel
import app.system.subscribeSingle
import com.kakao.i.home.R
import com.uber.autodispose.AutoDispose
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider
import io.reactivex.android.schedulers.AndroidSchedulers
import ui.base.BaseFragment

abstract class HomeMenuFragment : BaseFragment() {

    internal var homeService: HomeManager = getAppComponent().homeManager()

    private var createItem: MenuItem? = null
    private var removeItem: MenuItem? = null
    abstract val emptyStateSource: ModeListViewModel

    protected fun updateMenuVisibility() {
        val home = homeService.getCurrentHome()
        val empty = emptyStateSource.isEmpty.value
        // Until both the current home and the empty flag are known, the items keep whatever
        // visibility they already had.
        if (home == null || empty == null) {
            return
        }
        // Create shows only when the home hasThing, and remove shows only when the list is not
        // empty; a null item (menu not yet built) is skipped.
        createItem?.isVisible = home.hasThing()
        removeItem?.isVisible = !empty
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        createItem = menu.findItem(R.id.action_create_mode)
        // findItem returns null when the menu lacks the item, so the coloured title is set only on
        // an item that exists.
        removeItem = menu.findItem(R.id.action_remove_mode)?.apply {
            setTitleColored(requireContext(), true, getString(R.string.action_remove_mode))
        }
        updateMenuVisibility()
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.action_create_mode -> showInfoDialog()
            R.id.action_remove_mode -> onRemoveModeSelected()
        }
        // The superclass result is returned even for handled items.
        return super.onOptionsItemSelected(item)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The subscription is disposed at the view's ON_DESTROY, so each re-created view
        // subscribes again.
        homeService.currentHomeAllowEmpty()
            .observeOn(AndroidSchedulers.mainThread())
            .`as`(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(viewLifecycleOwner, Lifecycle.Event.ON_DESTROY)))
            .subscribeSingle(
                onSuccess = { updateMenuVisibility() }
            )
        emptyStateSource.isEmpty
            .observe(viewLifecycleOwner) { empty -> onEmptyChanged(empty) }
    }

    protected open fun showInfoDialog() {
        ProfileDialogs.createDialog(context = requireContext()).show()
    }

    protected open fun onRemoveModeSelected() = Unit

    protected open fun onEmptyChanged(empty: Boolean) {
        updateMenuVisibility()
    }
}
