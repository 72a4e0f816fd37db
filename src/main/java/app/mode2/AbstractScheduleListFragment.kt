/*
 * Runs a contextual remove mode over a schedule list. onRemoveScheduleClicked selects all items
 * and starts a support action mode; the callback inflates the remove menu and keeps its item,
 * whose title colour updateRemoveItem refreshes whenever the list adapter reports a selection
 * change. Tapping the item gathers the selected non-header schedules and opens a confirm dialog
 * that hands them to DeleteSchedulesAction. Ending the mode clears the selection. Subclasses
 * supply both adapters, and setupList must run before selection changes can reach the menu item.
 */
package app.mode2

import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.view.ActionMode
import androidx.recyclerview.widget.RecyclerView
import com.kakao.i.home.R
import app.common.ui.ProfileDialogs
import app.extension2.expandableExtension
import app.extension2.setTitleColored
import home.schedule.BaseHomeFragment
import adapters.ScheduleAdapter
import adapters.ScheduleItem

/**
 * 스케줄 관리 화면
 */
abstract class AbstractScheduleListFragment : BaseHomeFragment() {

    /**
     * Kept so that starting a new schedule and stopping the fragment can end a running remove
     * mode.
     */
    private var actionMode: ActionMode? = null

    /**
     * Set only in onCreateActionMode; until then updateRemoveItem does nothing.
     */
    private var removeItem: MenuItem? = null

    private val actionModeCallback = object : ActionMode.Callback {

        override fun onCreateActionMode(mode: ActionMode?, menu: Menu?): Boolean {
            mode?.menuInflater?.inflate(R.menu.menu_remove, menu)
            removeItem = menu?.findItem(R.id.action_remove)
            // Starts with the inactive colour because no item is selected yet.
            removeItem?.setTitleColored(
                requireContext(), false, getString(R.string.action_remove)
            )
            return true
        }

        override fun onDestroyActionMode(mode: ActionMode?) {
            // Runs however the mode ends (back, delete success or delete error), so the selection
            // never outlives the mode.
            getSelectionAdapter().clearSelection()
        }

        override fun onPrepareActionMode(mode: ActionMode?, menu: Menu?): Boolean {
            // Returning false tells the framework the menu was not changed.
            return false
        }

        override fun onActionItemClicked(mode: ActionMode, item: MenuItem?): Boolean {
            confirmRemove(mode)
            return true
        }
    }

    private fun confirmRemove(mode: ActionMode) {
        val selector = getSelectionAdapter().expandableExtension
        // Header rows are dropped, leaving only schedules. The result is null only when the
        // adapter has no expandable extension; an empty list still goes on to the dialog.
        val schedules = selector?.selectedItems?.filterNot { it.isHeader }?.map { it.item }
        if (schedules == null) {
            mode.finish()
            return
        }
        ProfileDialogs.createDialog(
            requireContext(),
            getString(R.string.title_dialog_schedule_remove),
            getString(
                R.string.content_dialog_schedule_remove
            ),
            DeleteSchedulesAction(
                schedules,
                this,
                mode
            )
        ).show()
    }

    /**
     * The colour depends only on whether the extension still holds any selection. For example,
     * deselecting the last item switches the title back to the inactive colour.
     */
    private fun updateRemoveItem(
        adapter: ScheduleAdapter,
        item: ScheduleItem?,
        selected: Boolean
    ) = removeItem?.setTitleColored(
        requireContext(),
        adapter.expandableExtension?.selections?.isNotEmpty() ?: false,
        getString(R.string.action_remove)
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
    }

    override fun onCreateScheduleClicked() {
        // Leaves remove mode before the create flow starts.
        actionMode?.finish()
        super.onCreateScheduleClicked()
    }

    override fun onRemoveScheduleClicked() {
        // Remove mode makes every item selectable, none ticked.
        getSelectionAdapter().selectAll()
        actionMode =
            (requireActivity() as AppCompatActivity).startSupportActionMode(actionModeCallback)
    }

    protected fun setupList(list: RecyclerView) {
        // Skips a list that already has an adapter, so the list adapter is not attached twice.
        if (list.adapter == null) {
            getListAdapter()
                .attachToRecyclerView(list)
                .apply {
                    // Links each selection change to the remove item's colour.
                    onItemSelected = { item, selected ->
                        updateRemoveItem(
                            this,
                            item,
                            selected
                        )
                    }
                }
        }
    }

    override fun onFragmentStop() {
        super.onFragmentStop()
        // Ends remove mode when the fragment stops, which also clears the selection through
        // onDestroyActionMode.
        actionMode?.finish()
    }

    abstract fun getSelectionAdapter(): ScheduleAdapter

    abstract fun getListAdapter(): ScheduleAdapter
}
