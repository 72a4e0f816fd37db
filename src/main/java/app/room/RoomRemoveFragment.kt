/*
 * Room removal screen, running the shared view model in edit mode. Selected rows are deleted from
 * the adapter and their rooms passed to viewModel.reorderRooms together with an UndoRemoveCallback
 * that can put them back. The remove action's title colour tracks whether anything is selected.
 * The options menu is enabled only while membershipType is true. Once hasRooms has been true and
 * later turns false, the fragment pops itself off the back stack.
 */
package app.room

import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import androidx.lifecycle.ViewModelProvider
import app.extension2.expandableExtension
import app.extension2.setTitleColored
import app.rooms.RoomListViewModelImpl
import com.kakao.i.home.R
import com.kakao.i.home.data.entity.Room

class RoomRemoveFragment: BaseRoomFragment() {
    companion object {
        fun create() = RoomRemoveFragment()
        private fun RoomRemoveFragment.setRemoveItemVisible(visible: Boolean) {
            setHasOptionsMenu(visible)
        }
        private fun RoomRemoveFragment.onRemoveStateChanged(hasRooms: Boolean) {
            // The pop happens only after rooms were seen once, so an initial false before loading
            // does not close the screen. Example: true sets the flag, then a later false pops.
            if (hasRooms) {
                removeRequested = true
            } else if (removeRequested) {
                safeFragmentManager?.popBackStackImmediate()
            }
        }
    }

    override val viewModel: RoomListViewModelImpl by lazy {
        ViewModelProvider(this)[RoomListViewModelImpl::class.java].apply {
            // Unlike the management screen, this one starts with loading and editMode both true.
            loading.value = true
            editMode.value = true
        }
    }

    private var removeRequested: Boolean = false

    private var removeMenuItem: MenuItem? = null


    /**
     * Selected rows are mapped to their rooms, or to an empty list when there is no adapter or
     * extension. The result goes to onListChanged, which sets the remove title state.
     */
    private fun RoomRemoveFragment.collectSelectedRooms() {
        onListChanged(getSelectionAdapter()?.expandableExtension?.selectedItems?.map {
            it.item
        }?: emptyList())
    }

    private fun removeSelectedRooms() {
        getSelectionAdapter()?.apply {
            expandableExtension?.let { extension ->
                val selectedPositions = extension.selections
                val selectedItems = selectedPositions.toList().map { getItem(it) }
                // When nothing is selected, nothing is deleted and the view model is not called.
                if (selectedItems.isEmpty()) {
                    return
                }
                extension.deleteAllSelectedItems()
                viewModel.reorderRooms(selectedItems.map { it.item }, UndoRemoveCallback(selectedItems,
                    this, selectedPositions.toList()))
                // This refreshes the remove title from the selection left after deletion.
                collectSelectedRooms()
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.apply {
            membershipType.observe(viewLifecycleOwner) {
                setRemoveItemVisible(it)
            }
            hasRooms.observe(viewLifecycleOwner) {
                onRemoveStateChanged(it)
            }
        }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.menu_remove_room, menu)
        removeMenuItem = menu.findItem(R.id.action_remove)
        // This sets the remove title from the current selection as soon as the menu exists.
        collectSelectedRooms()
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.action_remove -> removeSelectedRooms()
        }
        return super.onOptionsItemSelected(item)
    }

    override fun getDefaultTitle(): String {
        return getString(R.string.title_fragment_room_modify)
    }

    override fun onSelectionCleared() {
    }

    override fun onListChanged(items: List<Room>) {
        // A non-empty selection shows the remove title in its enabled colour. Before the menu is
        // built, removeMenuItem is null and nothing happens.
        removeMenuItem?.setTitleColored(requireContext(), items.isNotEmpty(), getString(R.string.action_remove))
    }
}
