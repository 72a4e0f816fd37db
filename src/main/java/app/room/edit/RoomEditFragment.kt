/*
 * Lets the user type a room name and save it, either as a new room or as a rename of the host's
 * current room. The host activity must implement RoomEditor: it supplies the room id and name and
 * gets the saved Room back through bindRoom. The view model is built lazily, seeded with the
 * editForThing argument and the host's room, and bound to the layout in onCreateView. In onResume
 * the fragment subscribes to the view model's validity, saved-room and error streams. These
 * streams drive the confirm menu item, which is disabled while the name is invalid or a save is in
 * flight.
 */
package app.room.edit

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import ui.base.BaseFragment
import com.kakao.i.home.R
import com.kakao.i.home.data.entity.Room
import com.uber.autodispose.AutoDispose
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider
import app.common.ui.ErrorToaster
import app.common.ui.ProfileDialogs
import app.home.binding.FragmentRoomNameUserInputBinding
import exception.RoomError
import io.reactivex.android.schedulers.AndroidSchedulers
import javax.inject.Inject
import app.home.room.RoomEditor
import app.home3.HomeManager

class RoomEditFragment : BaseFragment() {

    @Inject
    lateinit var homeService: HomeManager

    /**
     * Read from the arguments set by newInstance; false when there are no arguments or the key is
     * absent.
     */
    private val editForThing by lazy {
        getArguments()?.getBoolean(EXTRA_EDIT_FOR_THING) ?: false
    }

    private lateinit var binding: FragmentRoomNameUserInputBinding
    private var confirmMenuItem: MenuItem? = null

    /**
     * The host activity must implement RoomEditor, or this cast throws ClassCastException on first
     * use.
     */
    private val roomInfo by lazy {
        requireActivity() as RoomEditor
    }

    /**
     * editForThing is assigned before setRoom because setRoom skips pre-filling the name when that
     * flag is true. setRoom runs each time this lazy is first read on a fragment instance, even
     * when ViewModelProvider hands back a view model retained for this fragment.
     */
    private val viewModel by lazy {
        with(ViewModelProvider(this).get(RoomEditViewModel::class.java)) {
            editForThing = this@RoomEditFragment.editForThing
            setRoom(roomInfo.getRoomId(), roomInfo.getRoomName())
            this
        }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater.inflate(R.menu.menu_confirm, menu)
        confirmMenuItem = menu.findItem(R.id.action_confirm)
        // Confirm starts disabled and is enabled only when the validity stream reports true.
        setConfirmEnabled(false)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentRoomNameUserInputBinding.inflate(inflater, container, false).apply {
            setViewModel(this@RoomEditFragment.viewModel)
        }
        return binding.root
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return if (item.itemId == R.id.action_confirm) {
            // Confirm is disabled while the save runs so it cannot be sent twice;
            // handleConfirmError enables it again, while a successful save leaves it disabled.
            setConfirmEnabled(false)
            viewModel.onConfirm()
            false
        } else {
            super.onOptionsItemSelected(item)
        }
    }

    override fun onResume() {
        super.onResume()
        // AutoDispose ends these subscriptions at the matching pause, and each resume rebuilds
        // them. The view model publishes through PublishSubjects, so only events emitted while
        // resumed reach this fragment. The room stream needs no observeOn here because onConfirm
        // already moves results to the main thread.
        viewModel.getRoom()
            .`as`(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
            .subscribe { room -> handleRoomSaved(room) }
        viewModel.onCompleteError()
            .observeOn(AndroidSchedulers.mainThread())
            .`as`(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
            .subscribe { error -> handleConfirmError(error) }
        viewModel.isValidName()
            .observeOn(AndroidSchedulers.mainThread())
            .`as`(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
            .subscribe { valid -> handleValidChanged(valid) }
        binding.nameInput.focusAndShowKeyboard()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setHasOptionsMenu(true)
        // A null id means a new room, so the create title is shown.
        if (roomInfo.getRoomId() == null) {
            setToolbarTitle(getString(R.string.title_fragment_room_create))
        }
    }

    override fun getDefaultTitle(): String = getString(R.string.title_fragment_room_create)

    /**
     * A RoomError shows a dialog with its title and message, blank when either is missing. Any
     * other error goes to ErrorToaster. Either way confirm is enabled again so the user can retry.
     */
    private fun handleConfirmError(e: Throwable) {
        if (e is RoomError) {
            val error = e.error
            val title = error?.title ?: ""
            val message = e.error?.message ?: ""
            showErrorDialog(title, message)
        } else {
            ErrorToaster.showError(e)
        }
        setConfirmEnabled(true)
    }

    /**
     * Hands the saved room, carrying the id returned by the save, back to the host activity.
     */
    private fun handleRoomSaved(room: Room) {
        roomInfo.bindRoom(room)
    }

    private fun handleValidChanged(valid: Boolean) {
        setConfirmEnabled(valid)
    }

    private fun setConfirmEnabled(enabled: Boolean) {
        // Before the options menu is created confirmMenuItem is null and this does nothing.
        confirmMenuItem?.isEnabled = enabled
    }

    private fun showErrorDialog(title: String, message: String) {
        setConfirmEnabled(true)
        ProfileDialogs.showDialog(requireContext(), title, message).show()
    }

    companion object {

        private const val EXTRA_EDIT_FOR_THING = "edit_for_thing"

        /**
         * Storing the flag in the arguments keeps it when the system recreates the fragment.
         */
        fun newInstance(editForThing: Boolean = false): RoomEditFragment {
            return RoomEditFragment().apply {
                setArguments(
                    Bundle().apply {
                        putBoolean(EXTRA_EDIT_FOR_THING, editForThing)
                    }
                )
            }
        }
    }
}
