/*
 * Entry screen for a new schedule entry. It offers two buttons: one opens the schedule creation
 * screen and the other opens the timer creation screen, each pushed onto the back stack. When the
 * view is created, it clears the selection shared across the activity by setting an empty thing
 * list. That also sets the prompt label and marks the selection as not savable. The toolbar is set
 * up again on every resume.
 */
package app.schedule.select

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import app.home.binding.ScheduleTypeSelectBinding
import com.kakao.i.home.R
import ui.base.BaseFragment
import app.schedule.create.ScheduleCreateFragment
import app.schedule.create.TimerCreateFragment

class ScheduleTypeFragment : BaseFragment() {
    companion object {}

    private lateinit var binding : ScheduleTypeSelectBinding
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = ScheduleTypeSelectBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        setupToolbar()
    }

    /**
     * Same activity scope as the selection fragments, so the cleared list is what the next screens
     * see.
     */
    private val viewModelLazy by lazy { ViewModelProvider(requireActivity())[SelectThingsViewModelImpl::class.java] }

    private val selectThingsViewModel: SelectThingsViewModel
        get() {
            return viewModelLazy
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        selectThingsViewModel.setThings(listOf())

        binding.addSchedule.setOnClickListener { onSingleClick(it) }
        binding.addTimer.setOnClickListener { onMultiClick(it)}
    }

    private fun onSingleClick(view: View) {
        replaceFragmentWithBackStack(ScheduleCreateFragment.newInstance())
    }

    private fun onMultiClick(view: View) {
        replaceFragmentWithBackStack(TimerCreateFragment.newInstance())
    }



    override fun getDefaultTitle(): String {
        return getString(R.string.title_fragment_schedule_type_select)
    }


}
