/*
 * Schedule screen that adds the schedule menu and shows one of two empty-state views. The base
 * class refreshes the menu when the empty state changes. This class also fetches the current home
 * once per change and picks which empty view to show, hiding both when the list has items.
 */
package home.schedule

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import app.common.ui.ProfileDialogs
import app.home.binding.ScheduleEmptyBinding
import app.system.subscribeCompletable
import app.ui.binding.BindingAdapters.setVisible
import com.kakao.i.home.R
import com.kakao.i.home.data.entity.Home
import com.uber.autodispose.AutoDispose
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider
import io.reactivex.android.schedulers.AndroidSchedulers
import schedule2.ScheduleViewModel

class ScheduleFragment : BaseHomeFragment() {

    companion object {}

    /**
     * Taken from the activity's store, so fragments of the same activity share one
     * ScheduleViewModel; because it is lazy, first access needs an attached activity.
     */
    override val viewModel: ScheduleViewModel by lazy {
        ViewModelProvider(requireActivity())[ScheduleViewModel::class.java]
    }

    private lateinit var binding: ScheduleEmptyBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
    }

    /**
     * Inflating before the super call lets the base class find the create and remove items in this
     * menu.
     */
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        (inflater.inflate(R.menu.menu_schedule_create, menu))
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = ScheduleEmptyBinding.inflate(inflater, container, false)
        return binding.root
    }

    // When the list is empty, the empty-state views depend on whether the current home has things.
    override fun onEmptyChanged(empty: Boolean) {
        super.onEmptyChanged(empty)
        // firstOrError takes only the home current at this moment; the subscription is tied to the
        // fragment's own lifecycle rather than the view's.
        homeService.currentHomeAllowEmpty()
            .firstOrError()
            .observeOn(AndroidSchedulers.mainThread())
            .`as`(
                AutoDispose.autoDisposable(
                    AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY)
                )
            )
            .subscribeCompletable { home ->
                if (empty) {
                    showEmptyState(home)
                } else {
                    binding.thingEmpty.setVisible(false)
                    binding.scheduleEmpty.setVisible(false)
                }
            }
    }

    private fun showEmptyState(home: Home) {
        // Exactly one view is shown: a home without things shows thingEmpty, and a home with
        // things shows scheduleEmpty, whose action opens the same create dialog as the menu.
        binding.thingEmpty.setVisible(home.hasThing().not())
        binding.scheduleEmpty.setVisible(home.hasThing())
        binding.scheduleEmpty.setOnActionClickListener {
            ProfileDialogs.createDialog(requireContext()).show()
        }
    }
}
