/*
 * Shows the things of one display type in a list. newInstance stores the DisplayType in the
 * arguments bundle, and vDisplayType reads it back lazily. The lazy viewModel uses that type both
 * to build the factory and as the lookup key, so fragments with different types get separate
 * ViewModels held by the activity. onCreateView binds thingsAdapter and that ViewModel to the
 * inflated layout.
 */
package ui.display2

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import app.home.binding.FragmentHomeThingBinding
import com.kakao.i.home.data.valueobject.DisplayType
import app.home2.BaseThingFragment
import home.viewmodel.HomeThingListViewModelFactory

/**
 * 디스플레이 공간 화면
 */
class DisplayFragment : BaseThingFragment() {

    private val vDisplayType by lazy {
        // If the arguments lack "display_type", the cast of the null result to non-null
        // DisplayType throws, so build this fragment through newInstance.
        requireArguments().getSerializable("display_type") as DisplayType
    }

    val displayType get() = vDisplayType

    // 액티비티 범위에서 디스플레이 타입별로 ViewModel 을 구분한다
    private val viewModel by lazy {
        // Scoping to requireActivity lets the ViewModel outlive this fragment, and needs the
        // fragment to be attached when first read.
        ViewModelProvider(requireActivity(), HomeThingListViewModelFactory(vDisplayType)).get(
            HomeThingListViewModelFactory.keyOfHomeThingList(vDisplayType),
            ThingListViewModel::class.java
        )
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val binding = FragmentHomeThingBinding.inflate(inflater, container, false).apply {
            recyclerView.adapter = thingsAdapter
            setModel(viewModel)
        }
        return binding.root
    }

    companion object Factory {

        fun newInstance(displayType: DisplayType) = DisplayFragment().apply {
            arguments = Bundle().apply {
                putSerializable("display_type", displayType)
            }
        }
    }
}
