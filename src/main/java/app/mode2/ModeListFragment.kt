/*
 * Base fragment for mode lists with a contextual action mode that removes several modes. Choosing
 * remove starts the action mode and opens selection on selectionAdapter. Ticking rows changes the
 * colour of the remove item, and clicking that item asks for confirmation before the modes are
 * deleted through modeCache. Ending the action mode in any way clears the selection. Showing the
 * info dialog or restarting the fragment also ends it.
 */
package app.mode2

import adapters.ModeAdapter
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.view.ActionMode
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.RecyclerView
import app.common.ui.ErrorToaster
import app.common.ui.ProfileDialogs
import app.extension2.getAppComponent
import app.extension2.expandableExtension
import app.extension2.setTitleColored
import app.schedule.HomeMenuFragment
import com.kakao.i.home.R
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider
import com.uber.autodispose.autoDispose
import io.reactivex.android.schedulers.AndroidSchedulers

abstract class ModeListFragment : HomeMenuFragment() {

    /**
     * Kept so that showInfoDialog and onFragmentStart can end the action mode from outside its
     * callback.
     */
    private var actionMode: ActionMode? = null
    /**
     * Null until the first onCreateActionMode. Until then the selection listener set in
     * setupListSelection has no item to recolour.
     */
    private var removeItem2: MenuItem? = null

    private val actionModeCallback = ActionModeCallback()

    abstract val modeAdapter: ModeAdapter
    abstract val selectionAdapter: ModeAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The fragment contributes to the options menu, so it must declare that before the menu is
        // built.
        setHasOptionsMenu(true)
    }

    override fun onRemoveModeSelected() {
        // Every row becomes selectable, none ticked. onDestroyActionMode clears the selection however
        // the mode ends.
        selectionAdapter.selectAll()
        // The callback inflates the remove menu and tracks the selection for as long as this
        // action mode lasts.
        actionMode = (requireActivity() as AppCompatActivity)
                .startSupportActionMode(actionModeCallback)
    }

    override fun showInfoDialog() {
        // Any running action mode ends before the dialog opens, which also clears the selection.
        actionMode?.finish()
        super.showInfoDialog()
    }

    private inner class ActionModeCallback : ActionMode.Callback {
        override fun onCreateActionMode(mode: ActionMode?, menu: Menu?): Boolean {
            mode?.menuInflater?.inflate(R.menu.menu_remove, menu)
            removeItem2 = menu?.findItem(R.id.action_remove)
            // Starts without the highlight colour, because no row is ticked yet.
            removeItem2?.setTitleColored(requireContext(), false, getString(R.string.action_remove))
            return true
        }

        override fun onPrepareActionMode(mode: ActionMode?, menu: Menu?): Boolean {
            // Returns false because nothing in the menu changes after it has been created.
            return false
        }

        override fun onActionItemClicked(mode: ActionMode, item: MenuItem?): Boolean {
            // The only inflated item is remove, so any click opens the confirm dialog.
            showRemoveDialog(mode)
            return true
        }

        override fun onDestroyActionMode(mode: ActionMode?) {
            selectionAdapter.clearSelection()
        }

    }

    private fun showRemoveDialog(mode: ActionMode) {
        // Null when the adapter has no expandable extension. The action mode then simply ends.
        val modesToRemove = selectionAdapter.expandableExtension
                ?.selectedItems?.map { it.item }
        if (modesToRemove == null) {
            mode.finish()
            return
        }
        ProfileDialogs.instance.createConfirmDialog(requireContext(),
                getString(R.string.title_dialog_mode_remove),
                getString(R.string.content_dialog_mode_remove), {
            // Runs only on confirmation. The removal is tied to ON_DESTROY, and both outcomes
            // finish the action mode, so the selection is cleared even when the call fails.
            getAppComponent().modeCache
                    .removeModes(modesToRemove.toList())
                    .observeOn(AndroidSchedulers.mainThread())
                    .autoDispose(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY))
                    .subscribe({
                        mode.finish()
                    }, {
                        mode.finish()
                        ErrorToaster.instance.showError(it)
                    })
        }).show()
    }

    protected fun setupListSelection(list: RecyclerView) {
        // The guard makes sure the adapter is attached and the listener registered only once for
        // each RecyclerView.
        if (list.adapter == null) {
            val adapter = modeAdapter.attachToRecyclerView(list)
            // The remove title is highlighted only while at least one row is selected. A missing
            // extension counts as an empty selection.
            adapter.setOnSelectionChanged { _, _ ->
                removeItem2?.setTitleColored(requireContext(),
                        !(adapter.expandableExtension?.selections?.isEmpty() ?: true),
                        getString(R.string.action_remove))
            }
        }
    }

    override fun onFragmentStart() {
        super.onFragmentStart()
        // A restarted fragment never keeps a leftover action mode.
        actionMode?.finish()
    }
}
