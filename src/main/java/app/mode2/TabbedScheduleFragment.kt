/*
 * Hosts two tabs, modes and all schedules, in one container. On each tab selection it logs an
 * analytics event and replaces the child fragment with a newly built one. Parent start and stop
 * calls are forwarded to child BaseFragments, reselecting a tab restarts its fragment, and
 * unselecting a tab stops it. The fragment also acts as the children's listener: it opens the mode
 * or schedule edit screens and the info dialog.
 */
package app.mode2

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import ui.base.BaseFragment
import com.google.android.material.tabs.TabLayout
import com.kakao.i.home.R
import com.kakao.i.home.data.entity.Mode
import com.kakao.i.home.data.entity.Schedule
import com.kakao.i.home.ui.automation.manage.modify.ModeModifyActivity
import com.kakao.i.home.ui.schedule.manage.modify.ScheduleModifyActivity
import app.common.ui.AnalyticsLogger
import app.common.ui.ProfileDialogs
import app.home.binding.AutomationBinding
import ui.schedule.mode.ModeFragment
import schedule.ui.ScheduleFragment

class TabbedScheduleFragment : BaseFragment(), ScheduleActionListener, ModeSelectionListener {

    private lateinit var binding: AutomationBinding

    /**
     * List order must match tab positions, because tab.position indexes it directly: 0 is modes, 1
     * is all schedules.
     */
    private val tabs = listOf(
        TabFragment(
            "ModeFragment",
            { ModeFragment.create() }
        ),
        TabFragment(
            "TotalScheduleFragment",
            { ScheduleFragment.create() }
        )
    )

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = AutomationBinding.inflate(inflater, container, false)
        return binding.rootView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                // Position 0 logs a mode open; any other position logs the all-schedules filter.
                if (tab.position == 0) {
                    AnalyticsLogger.logModeOpen()
                } else {
                    AnalyticsLogger.logScheduleFilterAll()
                }
                val tabFragment = tabs[tab.position]
                
                // Each selection builds a new fragment. The tag lets findTabFragment look it up
                // later.
                childFragmentManager.beginTransaction()
                    .replace(R.id.container_schedule, tabFragment.builder(), tabFragment.tag)
                    .commit()
            }

            override fun onTabReselected(tab: TabLayout.Tab) {
                // Reselection only restarts the fragment already shown; nothing is replaced.
                findTabFragment(tab.position)?.onFragmentStart()
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {
                findTabFragment(tab.position)?.onFragmentStop()
            }
        })

        // Adds the first tab only when there are no children, so a child restored after recreation
        // is kept.
        if (childFragmentManager.fragments.isEmpty()) {
            val tabFragment = tabs.first()
            
            childFragmentManager.beginTransaction()
                .replace(R.id.container_schedule, tabFragment.builder(), tabFragment.tag)
                .commit()
        }
    }

    override fun onFragmentStop() {
        super.onFragmentStop()
        // Stops every BaseFragment child, not just the selected tab's.
        childFragmentManager.fragments
            .mapNotNull { it as? BaseFragment }
            .forEach { it.onFragmentStop() }
    }


    override fun onFragmentStart() {
        super.onFragmentStart()
        findTabFragment(binding.tabLayout.selectedTabPosition)?.onFragmentStart()
    }

    private fun findTabFragment(tabPosition: Int): BaseFragment? {
        // Null when that tab's fragment has not been added or is not a BaseFragment.
        return childFragmentManager.findFragmentByTag(tabs[tabPosition].tag) as? BaseFragment
    }

    override fun showHelp() {
        showInfoDialog()
    }

    override fun reset() {
        // reset shows the same info dialog as showHelp.
        showInfoDialog()
    }

    override fun select(mode: Mode) {
        startActivity(ModeModifyActivity.createIntent(requireContext(), mode.id))
    }

    override fun onScheduleEdit(schedule: Schedule) {
        startActivity(ScheduleModifyActivity.createIntent(requireContext(), schedule.id))
    }

    private fun showInfoDialog() {
        ProfileDialogs
            .createInfoDialog(requireContext())
            .show()
    }

    /**
     * Pairs a fragment tag with the builder that creates that tab's fragment.
     */
    private class TabFragment(val tag: String, val builder: () -> BaseFragment) {

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is TabFragment) return false

            if (tag != other.tag) return false
            // Builders are compared by reference, so two separate lambdas never count as equal.
            if (builder != other.builder) return false

            return true
        }

        override fun hashCode(): Int {
            var result = tag.hashCode()
            result = 31 * result + builder.hashCode()
            return result
        }

        override fun toString(): String {
            return "TabFragment(tag=$tag, builder=$builder)"
        }
    }

    companion object {

        fun newInstance(): TabbedScheduleFragment {
            return TabbedScheduleFragment()
        }
    }
}
