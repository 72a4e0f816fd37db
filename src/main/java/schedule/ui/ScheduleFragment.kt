/*
 * Shows the schedule list inside a parent fragment, using the list behaviour of
 * AbstractScheduleListFragment. The view model comes from the parent's scope, so any fragment
 * using that parent as owner gets the same ScheduleViewModel instance. onCreateView creates the
 * binding and wires the list, the state and the parent's action listener. Schedules are refreshed
 * through the view model's service when the fragment resumes and when it stops.
 */
package schedule.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import adapters.ScheduleAdapter
import adapters.ScheduleListAdapterImpl
import androidx.lifecycle.ViewModelProvider
import app.home.binding.ScheduleListBinding
import com.kakao.i.home.R
import app.mode2.AbstractScheduleListFragment
import app.mode2.ScheduleActionListener
import schedule2.ScheduleViewModel

class ScheduleFragment : AbstractScheduleListFragment() {

    /**
     * requireParentFragment throws if this fragment is not nested in another. Access must
     * therefore wait until the fragment is attached under a parent.
     */
    override val viewModel: ScheduleViewModel by lazy {
        ViewModelProvider(requireParentFragment())[ScheduleViewModel::class.java]
    }

    private lateinit var dataBinding: ScheduleListBinding

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.menu_schedule, menu)
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        dataBinding = ScheduleListBinding.inflate(inflater, container, false).apply {
            setupList(recyclerView)
            setState(this@ScheduleFragment.viewModel)
            // The safe cast gives null when the parent does not implement ScheduleActionListener,
            // and the binding then receives no listener.
            setActionListener(parentFragment as? ScheduleActionListener)
            // Bindings observe with this fragment's view lifecycle.
            lifecycleOwner = viewLifecycleOwner
        }
        return dataBinding.root
    }

    override fun onResume() {
        super.onResume()
        viewModel.scheduleService.refresh()
    }

    override fun onFragmentStop() {
        super.onFragmentStop()
        // Refreshes again when leaving, so the shared service is refreshed both on resume and on
        // stop.
        viewModel.scheduleService.refresh()
    }

    /**
     * Each call builds a new adapter tied to the parent fragment.
     */
    override fun getListAdapter(): ScheduleAdapter = ScheduleListAdapterImpl(requireParentFragment())

    /**
     * Reads the adapter currently on the recycler view. It can only run after onCreateView has set
     * dataBinding, and the cast throws if no ScheduleAdapter is attached.
     */
    override fun getSelectionAdapter(): ScheduleAdapter {
        return dataBinding.recyclerView.adapter as ScheduleAdapter
    }

    companion object {
        fun create() = ScheduleFragment()
    }
}
