/*
 * Hosts the automation screen as a container that holds a tabbed schedule child fragment. It turns
 * on its options menu, puts the tabbed fragment in its container when the view is created unless
 * it is already the last child, and forwards fragment start and hidden-state changes to its
 * BaseFragment children.
 */
package app.schedule

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.mode2.TabbedScheduleFragment
import com.kakao.i.home.R
import ui.base.BaseFragment

class ScheduleRootFragment : BaseFragment() {

    companion object {
        fun newInstance() = ScheduleRootFragment()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!hidden) {
            // When this fragment becomes visible again, each BaseFragment child gets
            // onFragmentStop; other children cast to null and are skipped.
            childFragmentManager.fragments.map { it as? BaseFragment }.forEach {
                it?.onFragmentStop()
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The child manager can already hold the tabbed fragment after a restore, so it is
        // replaced only when it is not the last child.
        if (childFragmentManager.fragments.lastOrNull() !is TabbedScheduleFragment) {
            showFragment(TabbedScheduleFragment.newInstance())
        }
    }

    override fun onFragmentStart() {
        super.onFragmentStart()
        childFragmentManager.fragments.map { it as? BaseFragment }.forEach {
            it?.onFragmentStart()
        }
    }

    private fun showFragment(fragment: BaseFragment) {
        childFragmentManager.beginTransaction()
            .replace(R.id.container_schedule_root, fragment)
            .commit()
    }

    override fun getDefaultTitle() = getString(R.string.title_fragment_automation)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ) =
        inflater.inflate(R.layout.fragment_schedule_root, container, false)

    override fun hasCustomToolbar() = true

    override fun shouldShowHomeAsUp() = false
}
