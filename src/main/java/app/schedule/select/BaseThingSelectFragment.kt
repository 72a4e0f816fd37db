/*
 * Base fragment for screens that pick things for a schedule. It pairs a ThingSelectionView,
 * supplied by the subclass, with a SelectThingsViewModel scoped to the activity, and both drive
 * the toolbar's complete item. The item is enabled only while the view's canSave and the view
 * model's canSaveLiveData are both true. That state is checked again when the menu is created,
 * when the view is created and on every canSave change. A new selected-things name makes the
 * fragment push the view model's current thing list into the view, and confirming opens the thing
 * selection screen on the back stack.
 */
package app.schedule.select

import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import androidx.lifecycle.ViewModelProvider
import app.extension2.getAppComponent
import com.kakao.i.home.R
import ui.base.BaseFragment
import ui.thingselect.ThingSelectFragment

abstract class BaseThingSelectFragment : BaseFragment, ActionListener {


    constructor(){

    }

    private val homeService by lazy { getAppComponent().homeManager() }

    private val resourceProvider by lazy { getAppComponent().resourceProvider }

    private var completeMenuItem: MenuItem? = null

    protected val selectThingsViewModel: SelectThingsViewModel
        get() {
            return _selectThingsViewModel
        }
    /**
     * Scoped to the activity so sibling fragments share one selection; updateCanSave runs on first
     * access so canSaveLiveData reflects any things already stored.
     */
    private val _selectThingsViewModel by lazy {
        ViewModelProvider(requireActivity())[SelectThingsViewModelImpl::class.java].also { it.updateCanSave()
        }

    }

    abstract fun getThingSelectionView():ThingSelectionView


    protected open fun isCompleteEnabled(): Boolean {
        // A null value counts as false, so the item stays disabled until both LiveData objects
        // hold true.
        return getThingSelectionView().canSave.value == true && selectThingsViewModel.canSaveLiveData.value == true

    }

    /**
     * Loads the schedule into the view and also asks the shared view model to fetch it; the view
     * model ignores the request once its loading flag is set.
     */
    protected fun setSelectedTypeId(id: Long) {
        getThingSelectionView().loadSchedule(id)
        selectThingsViewModel.setTypeId(id)

    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.menu_timer, menu)
        // completeMenuItem is null before this point and updateCompleteEnabled skips null, so the
        // state is applied again here once the item exists.
        completeMenuItem = menu.findItem(R.id.action_complete)
        updateCompleteEnabled(isCompleteEnabled())
        super.onCreateOptionsMenu(menu, inflater)
    }


    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.action_complete -> {
                onCompleteClicked()
            }
        }
        // Always defers to super, so the complete click is not reported as consumed here.
        return super.onOptionsItemSelected(item)
    }

    abstract fun onCompleteClicked()


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setHasOptionsMenu(true)
        updateCompleteEnabled(isCompleteEnabled())

        getThingSelectionView().canSave.observe(viewLifecycleOwner) {
            onEnabledChanged(it)
        }
        selectThingsViewModel.nameLiveData.observe(viewLifecycleOwner) {
            applySelectedThings(it)
        }
    }


    private fun updateCompleteEnabled(enabled: Boolean) {
        completeMenuItem?.isEnabled = enabled
    }

    private fun onEnabledChanged(canSave : Boolean?) {
        updateCompleteEnabled(isCompleteEnabled())
    }

    private fun applySelectedThings(s: String) {
        // The name string itself is unused; things are copied into the view only while the view
        // model holds a non-empty list, so an emptied selection leaves the view's things
        // unchanged.
        if (selectThingsViewModel.canSaveLiveData.value == true) {
            val tad = selectThingsViewModel.thingsLiveData.value ?: listOf()
            getThingSelectionView().setThings(tad)
        }
    }

    override fun onConfirm() {
        replaceFragmentWithBackStack(ThingSelectFragment.newScheduleInstance())
    }
}
