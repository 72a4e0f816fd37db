/*
 * Lists one room's things and opens a thing's own screen when its row is tapped. The room id comes
 * from the hosting activity, which must be a RoomEditor. The view model is scoped to that activity
 * and keyed by room id. The layout binds both this fragment, as the rename navigator, and that
 * view model.
 */
package room

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import app.home.binding.FragmentRoomDetailBinding
import com.kakao.i.home.R
import com.kakao.i.home.data.entity.Room
import com.kakao.i.home.data.entity.Thing
import app.home.room.RoomEditor
import com.kakao.i.home.ui.manage.room.modify.RoomNameActivity
import com.kakao.i.home.ui.manage.thing.ThingActivity
import home.viewmodel.DetailViewModelFactory
import ui.base.BaseFragment
import ui.room.RoomViewModel

class RoomDetailFragment : BaseFragment(), RoomNameNavigator {

    companion object {
        fun newInstance(): RoomDetailFragment {
            return RoomDetailFragment()
        }
    }

    private val roomManager by lazy {
        // Throws ClassCastException unless the result of getActivity() is a RoomEditor.
        getActivity() as RoomEditor
    }
    private val roomId by lazy {
        // Throws if the activity has no room id; lazy, so this runs on first use rather than at
        // construction.
        roomManager.getRoomId()!!
    }

    private val thingAdapter by lazy {
        ThingListAdapter()
    }

    private val viewModel by lazy {
        val factory = DetailViewModelFactory(roomId)
        // The per-room key keeps rooms shown on the same activity from sharing one view model
        // instance.
        ViewModelProvider(requireActivity(), factory)
            .get(DetailViewModelFactory.keyOfRoom(roomId), RoomViewModel::class.java)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        val binding = FragmentRoomDetailBinding.inflate(inflater, container, false)
        binding.setFirstViewModel(this)
        binding.setSecondViewModel(viewModel)
        binding.list.adapter = thingAdapter
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        setupToolbar()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // LiveData hands its current value to a new observer. If a selection is already held, that
        // first delivery is ignored so recreating the view does not reopen the last thing.
        var skipHeldThing = thingAdapter.selectedThing.value != null
        thingAdapter.selectedThing.observe(viewLifecycleOwner) {
            if (skipHeldThing) skipHeldThing = false else openThing(it)
        }
    }

    private fun openThing(thing: Thing) {
        startActivity(ThingActivity.createIntent(requireContext(), thing.id))
    }

    override fun getDefaultTitle(): String {
        return getString(R.string.title_fragment_room_detail)
    }

    override fun openRenameScreen() {
        // Both id and name must be non-null here or the !! throws.
        RoomNameActivity.createIntentForRoom(
            requireContext(), Room(roomManager.getRoomId()!!, roomManager.getRoomName()!!)
        ).let {
            startActivity(it)
        }
    }
}
