/*
 * Screen for creating, renaming or picking a room, hosted by an activity that must implement
 * RoomEditor. Select mode comes from the arguments set by newInstance, and the room being edited
 * comes from the host. Both are pushed into the view model the first time it is read. Saved rooms
 * flow back from the view model to host.bindRoom on the main thread until the fragment is
 * destroyed. The confirm menu item follows the view model's confirm flag and hands clicks to
 * onConfirmClicked.
 */
package app.room.edit2

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import app.home.binding.RoomNameSelectBinding
import app.home.room.RoomEditor
import ui.base.BaseFragment
import com.kakao.i.home.R
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider
import com.uber.autodispose.AutoDispose
import io.reactivex.android.schedulers.AndroidSchedulers
import kotlin.lazy

open class RoomEditFragment : BaseFragment(), Refreshable {

    /**
     * requireArguments throws if the fragment has no arguments bundle, which newInstance always
     * sets.
     */
    private val isSelectMode by lazy { requireArguments().getBoolean(ARG_IS_SELECT_MODE) }
    /**
     * The cast throws if the activity does not implement RoomEditor.
     */
    private val host: RoomEditor by lazy { requireActivity() as RoomEditor }
    /**
     * The apply block runs once per fragment instance, on first access. Its subscription lasts
     * until ON_DESTROY of the fragment, not of its view.
     */
    protected val viewModel: RoomEditViewModel by lazy {
        ViewModelProvider(this).get(RoomEditViewModel::class.java)
            .apply {
                setSelectMode(isSelectMode)
                setRoom(host.getRoomId(), host.getRoomName())
                getRoomEvents()
                    .observeOn(AndroidSchedulers.mainThread())
                    .`as`(
                        AutoDispose.autoDisposable(
                            AndroidLifecycleScopeProvider.from(
                                this@RoomEditFragment,
                                Lifecycle.Event.ON_DESTROY
                            )
                        )
                    )
                    .subscribe(host::bindRoom)
            }
    }

    override fun getDefaultTitle(): String {
        // Without a room id, the title depends on the mode: select or create. With an id, the
        // screen is renaming.
        return if (host.getRoomId() == null) {
            if (isSelectMode) getString(R.string.title_fragment_room_select)
            else getString(R.string.title_fragment_room_create)
        } else {
            getString(R.string.title_fragment_room_modify)
        }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater.inflate(R.menu.menu_confirm, menu)

        val confirm = menu.findItem(R.id.action_confirm)
        // Starts disabled and only turns on once the confirm LiveData emits, which happens when a
        // room is picked.
        confirm?.isEnabled = false
        viewModel.getConfirmEnabled().observe(viewLifecycleOwner, Observer {
            confirm?.isEnabled = it
        })
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val binding = RoomNameSelectBinding.inflate(inflater, container, false).apply {
            setItemViewModel(this@RoomEditFragment.viewModel)
            setViewModel(this@RoomEditFragment)
            lifecycleOwner = viewLifecycleOwner
        }
        return binding.root
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.action_confirm) viewModel.onConfirmClicked(item)
        // The super result is returned even when confirm was handled here.
        return super.onOptionsItemSelected(item)
    }


    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Without this call, onCreateOptionsMenu is not invoked and no confirm item appears.
        setHasOptionsMenu(true)

        if(host.getRoomId() == null) setToolbarTitle(getDefaultTitle())
    }

    override fun refresh() {
        // Refreshing means clearing the host's current room.
        host.clearRoom()
    }

    companion object {
        private const val ARG_IS_SELECT_MODE =
            "is_select_mode"

        fun newInstance(
            isSelectMode: Boolean = false
        ): RoomEditFragment =
            RoomEditFragment().apply {
                arguments = Bundle().apply {
                    putBoolean(ARG_IS_SELECT_MODE, isSelectMode)
                }
            }
    }
}
