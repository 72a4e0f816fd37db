/*
 * Room management screen. It shows the room list with menu actions to create a room and to open
 * the removal screen. Visibility of the two actions follows the view model's membershipType and
 * hasRooms. The current values are applied when the menu is built, and observers apply later
 * changes. "Create" goes through onSelectionCleared to RoomNameActivity. "Modify" pushes
 * RoomRemoveFragment only when rooms exist, and tapping a room opens RoomActivity.
 */
package app.room

import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import androidx.lifecycle.ViewModelProvider
import app.rooms.RoomListViewModelImpl
import com.kakao.i.home.R
import com.kakao.i.home.data.entity.Room
import com.kakao.i.home.ui.manage.room.modify.RoomNameActivity
import com.kakao.i.home.ui.room.RoomActivity

class RoomManageFragment: BaseRoomFragment() {
    companion object {
        fun create() = RoomManageFragment()
        /**
         * These helpers are declared in the companion yet can reach the private menu fields. The
         * null-safe call does nothing when an observer fires before the menu exists.
         */
        private fun RoomManageFragment.setCreateItemVisible(visible: Boolean) {
            createMenuItem?.isVisible = visible
        }
        private fun RoomManageFragment.setModifyItemVisible(visible: Boolean) {
            modifyMenuItem?.isVisible = visible
        }
    }

    private var createMenuItem: MenuItem? = null
    private var modifyMenuItem: MenuItem? = null

    /**
     * The lazy block runs once per fragment instance. It resets loading and editMode to false each
     * time the view model is obtained, including when the provider returns an existing instance.
     */
    override val viewModel: RoomListViewModelImpl by lazy {
        ViewModelProvider(this)[RoomListViewModelImpl::class.java].apply {
            loading.value = false
            editMode.value = false
        }
    }

    private fun navigateToRemoveRoom() {
        // The == true check treats a null hasRooms as no rooms, so nothing happens.
        if (viewModel.hasRooms.value == true) {
            replaceFragmentWithBackStack(RoomRemoveFragment.create())
        }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.menu_room_modify, menu)
        createMenuItem = menu.findItem(R.id.action_create_room)?.apply {
            // A null membershipType hides the create action.
            isVisible = viewModel.membershipType.value?: false
        }
        modifyMenuItem = menu.findItem(R.id.action_modify_room)?.apply {
            isVisible = viewModel.hasRooms.value?: false
        }
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // The create action reuses onSelectionCleared, which starts RoomNameActivity.
            R.id.action_create_room -> onSelectionCleared()
            R.id.action_modify_room -> navigateToRemoveRoom()
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onResume() {
        super.onResume()

        setupToolbar()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewModel.membershipType.observe(viewLifecycleOwner) {
            setCreateItemVisible(it)
        }
        viewModel.hasRooms.observe(viewLifecycleOwner) {
            setModifyItemVisible(it)
        }
        // Observers registered above keep the menu items in step after the menu has been built.
        setHasOptionsMenu(true)
    }

    override fun getDefaultTitle(): String {
        return getString(R.string.title_fragment_room_management)
    }

    override fun onSelectionCleared() {
        startActivity(RoomNameActivity.createIntent(requireContext()))
    }

    /**
     * A room with a null id throws here because of the !! assertion.
     */
    override fun onRoomClick(room: Room) {
        startActivity(
            RoomActivity.createIntent(
                context = requireContext(),
                id = room.id!!
            )
        )
    }
}
