/*
 * Base fragment for schedule screens that keeps the create and remove schedule menu items in step
 * with the current home and the list's empty state. Subclasses supply the viewModel and inflate
 * the menu before calling onCreateOptionsMenu here, which looks up the items and applies a first
 * refresh. Once the view exists, the current-home stream and the isEmpty LiveData each trigger
 * refreshMenuItems, so the items follow whichever of the two changes last.
 */
package home.schedule

import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import androidx.lifecycle.Lifecycle
import app.common.ui.ProfileDialogs
import app.extension2.getAppComponent
import app.extension2.setTitleColored
import app.home3.HomeManager
import app.mode2.ScheduleListViewModel
import app.system.subscribeSingle
import com.kakao.i.home.R
import com.uber.autodispose.AutoDispose
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider
import io.reactivex.android.schedulers.AndroidSchedulers
import ui.base.BaseFragment

abstract class BaseHomeFragment : BaseFragment() {

    /**
     * Resolved from the app component when the fragment object is constructed, before any
     * lifecycle callback runs.
     */
    var homeService: HomeManager = getAppComponent().homeManager()

    private var removeScheduleItem: MenuItem? = null
    private var createScheduleItem: MenuItem? = null

    abstract val viewModel: ScheduleListViewModel

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        createScheduleItem = menu.findItem(R.id.action_create_schedule)
        removeScheduleItem = menu.findItem(R.id.action_remove_schedule)?.apply {
            setTitleColored(requireContext(), true, getString(R.string.action_remove_schedule))
        }
        refreshMenuItems()
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.action_create_schedule -> onCreateScheduleClicked()
            R.id.action_remove_schedule -> onRemoveScheduleClicked()
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Each home emission is delivered on the main thread and refreshes the menu; the
        // subscription is disposed when the view lifecycle reaches ON_DESTROY, so it does not
        // outlive the view.
        homeService.currentHomeAllowEmpty()
            .observeOn(AndroidSchedulers.mainThread())
            .`as`(
                AutoDispose.autoDisposable(
                    AndroidLifecycleScopeProvider.from(viewLifecycleOwner, Lifecycle.Event.ON_DESTROY)
                )
            )
            .subscribeSingle { home -> refreshMenuItems() }

        viewModel.isEmpty.observe(viewLifecycleOwner) { onEmptyChanged(it) }
    }

    protected open fun onEmptyChanged(empty: Boolean) {
        refreshMenuItems()
    }

    protected open fun onCreateScheduleClicked() {
        ProfileDialogs.createDialog(requireContext()).show()
    }

    protected open fun onRemoveScheduleClicked() {

    }

    // Menu items are only updated once both the home and the empty state are known.
    protected fun refreshMenuItems() {
        val home = homeService.getCurrentHome()
        val isEmpty = viewModel.isEmpty.value
        if (home != null && isEmpty != null) {
            // Example: a home with things and an empty schedule list shows the create item and
            // hides the remove item.
            createScheduleItem?.isVisible = home.hasThing()
            removeScheduleItem?.isVisible = isEmpty.not()
        }
    }
}
