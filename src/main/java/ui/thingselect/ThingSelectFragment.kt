/*
 * Provides a screen for picking things and their desired states for either a schedule or a mode,
 * with the fragment serving as the SelectView for ThingSelectAdapter. The select type travels as
 * an enum ordinal in the arguments and decides which activity-scoped view model receives the
 * result. The adapter pushes each selection change into selectedItems, and the confirm action
 * writes that list to the view model and pops the back stack. A state edit opens a dialog built
 * from a binding and a fragment view model chosen by the thing's display type.
 */
package ui.thingselect

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import ui.base.BaseFragment
import app.home.binding.AutomationThingSelectBinding
import com.kakao.i.home.R
import com.kakao.i.home.data.entity.Thing
import com.kakao.i.home.data.valueobject.Reachable
import com.kakao.i.home.data.valueobject.State
import com.kakao.i.home.data.valueobject.StateBluePrint
import app.common.ui.ProfileDialogs
import ui.mode.ThingSelectionViewModel
import app.rooms.RoomListViewModelImpl
import app.schedule.select.SelectThingsViewModel
import app.schedule.select.SelectThingsViewModelImpl
import ui.thingselect.ThingSelectContract.SelectView
import home.viewmodel.ThingViewModelFactory

class ThingSelectFragment : BaseFragment(), SelectView {

    companion object ThingSelectFragmentFactory {

        fun newInstance(type: SelectType): ThingSelectFragment {
            return ThingSelectFragment().apply {
                arguments = Bundle().apply {
                    // Only the ordinal is stored, so fromIndex must read it back with the same
                    // enum order.
                    putInt("type", type.ordinal)
                }
            }
        }

        fun newModeInstance(): ThingSelectFragment =
            newInstance(SelectType.MODE)

        fun newScheduleInstance(): ThingSelectFragment =
            newInstance(SelectType.SCHEDULE)
    }

    enum class SelectType {
        SCHEDULE, MODE;

        companion object SelectTypeParser {

            fun fromIndex(index: Int?): SelectType {
                // A null or out-of-range index falls back to SCHEDULE; for example, fromIndex(5)
                // and fromIndex(-1) both return SCHEDULE.
                return if (index != null && index >= 0 && index < values().size) {
                    values()[index]
                } else {
                    SCHEDULE
                }
            }
        }
    }

    /**
     * Bundle.getInt returns 0 for a missing key, and 0 is SCHEDULE's ordinal; null arguments give
     * null, which also maps to SCHEDULE.
     */
    private val selectType by lazy { SelectType.fromIndex(arguments?.getInt("type")) }

    /**
     * This stays null until the adapter first reports a change, and each report replaces it
     * wholesale.
     */
    private var selectedItems: List<Pair<out Thing, StateBluePrint>>? = null

    private val selectionViewModel: SelectThingsViewModel by lazy {
        // Because the provider is scoped to the activity, the same view model instance is shared
        // with other fragments in that activity.
        val provider = ViewModelProvider(requireActivity())
        when (selectType) {
            SelectType.SCHEDULE ->
                provider.get(SelectThingsViewModelImpl::class.java)
            SelectType.MODE ->
                provider.get(ThingSelectionViewModel::class.java)
        }
    }

    private val stateViewModel by lazy {
        ViewModelProvider(this).get(RoomListViewModelImpl::class.java)
    }

    private val adapter by lazy { ThingSelectAdapter() }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.menu_confirm, menu)
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return AutomationThingSelectBinding
            .inflate(inflater, container, false)
            .apply {
                // setupList runs before the view models are bound, so the adapter and its hooks
                // already exist when the layout starts binding data.
                adapter.setupList(thingList, this@ThingSelectFragment)
                setItemViewModel(selectionViewModel)
                setSelectViewModel(stateViewModel)
                lifecycleOwner = this@ThingSelectFragment
            }
            .root
    }

    override fun requestStateChange(
        thing: Thing,
        state: State,
        onComplete: (State) -> Unit,
        cancel: (() -> Unit)?
    ) {
        // If no binding or fragment view model exists for the display type, no dialog opens and
        // neither onComplete nor cancel is called.
        val binding =
            ThingViewModelFactory.inflateBinding(requireContext(), null, thing.displayType)
                ?: return
        val fragmentViewModel =
            ThingViewModelFactory.getFragmentViewModel(this, thing, false, thing.displayType)
        if (fragmentViewModel != null) {
            with(fragmentViewModel) {
                setThing(thing)
                setState(state)
                // The editor is forced to a reachable state with its info area hidden, so it works
                // on the given state alone.
                onReachableChanged(Reachable.NORMAL)
                getInfoVisible().set(false)
            }
            ProfileDialogs.stateChangeDialog(requireContext(), binding, fragmentViewModel, onComplete, cancel).show()
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.action_confirm -> {
                // When nothing has been reported, the view model is left untouched, but the screen
                // still closes.
                selectedItems?.let {
                    selectionViewModel.setThings(it)
                }
                safeFragmentManager?.popBackStack()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun isBackPressDisabled(): Boolean {
        // This returns true when the adapter has never reported a list or the last reported list
        // is empty.
        return selectedItems.isNullOrEmpty()
    }

    override fun onFragmentBackPressed() {
        // The user must confirm before the screen is popped and the current selection is
        // discarded.
        ProfileDialogs.confirmDialog(requireContext(),
            title = getString(R.string.title_dialog_schedule_thing_select_cancel),
            content = getString(R.string.content_dialog_schedule_thing_select_cancel),
            onConfirm = { safeFragmentManager?.popBackStack() }
        ).show()
    }

    override fun getDefaultTitle() = getString(R.string.title_fragment_thing_select_for_schedule)

    override fun onListChanged(items: List<Pair<out Thing, StateBluePrint>>) {
        selectedItems = items
    }
}
