/*
 * Lists modes in a RecyclerView and shares its ModeListUseCase ViewModel with the parent fragment,
 * so both work on the same state. onCreateView assigns dataBinding and must run before
 * selectionAdapter is read. The layout receives the ViewModel as its item source and the parent as
 * listener. refresh3 is called on resume and again on fragment stop.
 */
package ui.schedule.mode

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import app.home.binding.ModeListFragmentBinding
import com.kakao.i.home.R
import adapters.ModeAdapter
import app.mode2.ModeListFragment
import app.mode2.ModeSelectionListener
import app.mode3.ModeListUseCase

/**
 * 모드 목록
 */
class ModeFragment : ModeListFragment() {

    // 부모 프래그먼트와 같은 ViewModel 을 공유한다
    private val viewModel: ModeListUseCase by viewModels({ requireParentFragment() })

    /**
     * Reading this before onCreateView throws, because it is lateinit.
     */
    lateinit var dataBinding: ModeListFragmentBinding

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.menu_mode, menu)
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        dataBinding = ModeListFragmentBinding.inflate(inflater, container, false)
        val recyclerView = dataBinding.recyclerView
        setupListSelection(recyclerView)
        dataBinding.setItemAdapter(emptyStateSource)
        // as? passes null when the parent does not implement ModeSelectionListener, so the layout
        // then has no listener.
        dataBinding.setListViewModel(parentFragment as? ModeSelectionListener)
        // Bound to this fragment's view lifecycle.
        dataBinding.lifecycleOwner = viewLifecycleOwner
        return dataBinding.root
    }

    override fun onResume() {
        super.onResume()
        // Calls refresh3 on the shared ViewModel's modeService each time the fragment resumes.
        emptyStateSource.modeService.refresh3()
    }

    override fun onFragmentStop() {
        super.onFragmentStop()
        emptyStateSource.modeService.refresh3()
    }

    /**
     * The cast assumes the RecyclerView already holds a ModeAdapter.
     */
    override val selectionAdapter: ModeAdapter
        get() = dataBinding.recyclerView.adapter as ModeAdapter

    /**
     * Each read creates a new ModeAdapter for the parent fragment, so two reads give two different
     * instances.
     */
    override val modeAdapter: ModeAdapter
        get() = ModeAdapter(requireParentFragment())

    /**
     * The first read creates the shared ViewModel, which needs a parent fragment to be present.
     */
    override val emptyStateSource: ModeListUseCase
        get() = viewModel

    companion object {
        fun create() = ModeFragment()
    }
}
