/*
 * Base for the room list screens. It inflates a data-binding layout that uses this fragment as
 * title and room model and the subclass's viewModel as header model. The fragment is the lifecycle
 * owner, so LiveData in the layout updates the views. Subclasses supply viewModel and override the
 * click and list-change hooks, which do nothing here.
 */
package app.room

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.home.binding.FragmentRoomModifyListBinding
import app.rooms.RoomItem
import app.rooms.RoomListViewModelImpl
import app.rooms.SelectionListener
import callback.ListCallback
import com.kakao.i.home.data.entity.Room
import com.mikepenz.fastadapter.commons.adapters.FastItemAdapter
import ui.base.BaseFragment

abstract class BaseRoomFragment: BaseFragment(), ListCallback<Room>, SelectionListener {
    abstract val viewModel: RoomListViewModelImpl

    /**
     * This is set in onCreateView; calling getSelectionAdapter before then throws because it is
     * still uninitialized.
     */
    private lateinit var binding: FragmentRoomModifyListBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentRoomModifyListBinding.inflate(inflater, container, false).apply {
            setTitleModel(this@BaseRoomFragment)
            setRoomModel(this@BaseRoomFragment)
            // Reading viewModel here is the first access in both subclasses, so their lazy blocks
            // run at this point and set the loading and editMode flags.
            setHeaderModel(viewModel)
            lifecycleOwner = this@BaseRoomFragment
        }
        return binding.root
    }

    fun getSelectionAdapter(): FastItemAdapter<RoomItem>? {
        // This returns null when no adapter is set or it is not a FastItemAdapter. The type argument
        // is unchecked.
        return binding.recyclerView.adapter as? FastItemAdapter<RoomItem>
    }

    /**
     * These hooks do nothing by default; subclasses override the ones they need.
     */
    override fun onRoomClick(room: Room) {}

    override fun onListChanged(items: List<Room>) {}
}
