/*
 * Shows a room's item list for the id given to newInstance, binding the layout to the inherited
 * thingsAdapter and to a RoomViewModel held by the activity.
 */
package app.detail

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import app.home.binding.FragmentHomeRoomBinding
import app.home2.BaseThingFragment
import home.viewmodel.DetailViewModelFactory
import room.RoomNameNavigator
import ui.room.RoomViewModel

class DetailFragment : BaseThingFragment(), RoomNameNavigator {

    companion object Factory {
        fun newInstance(id: Long): DetailFragment {
            return DetailFragment().also {
                it.arguments = Bundle().apply { putLong("id", id) }
            }
        }
    }

    /**
     * Read lazily from the arguments that newInstance stores under "id"; requireArguments throws
     * if the fragment has no arguments.
     */
    private val id by lazy {
        requireArguments().getLong("id")
    }

    /**
     * Scoped to the activity and keyed per id, so fragments for the same id share one
     * RoomViewModel and different ids get separate ones.
     */
    private val viewModel by lazy {
        ViewModelProvider(requireActivity(), DetailViewModelFactory(id))
            .get(DetailViewModelFactory.keyOfRoom(id), RoomViewModel::class.java)
    }

    val argumentId: Long
        get() = id

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val binding = FragmentHomeRoomBinding.inflate(inflater, container, false)
        binding.roomList.adapter = thingsAdapter
        binding.setRoomAdapter(this)
        binding.setRoomHandler(viewModel)
        return binding.root
    }

    override fun openRenameScreen() {

    }
}
