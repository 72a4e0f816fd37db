/*
 * Base fragment for timer schedule screens. It binds its ScheduleEditorViewModel, itself and the
 * inherited selectThingsViewModel into FragmentTimerBinding. On completion it passes the name, the
 * duration in seconds and the selected things to the subclass through onScheduleReady. The same
 * viewModel also serves as the ThingSelectionView, and completion is enabled only when the
 * parent's check passes and canSave is true.
 */
package timer

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import com.kakao.i.home.data.entity.Thing
import com.kakao.i.home.data.valueobject.StateBluePrint
import app.home.binding.FragmentTimerBinding
import app.schedule.select.BaseThingSelectFragment
import app.schedule.select.ThingSelectionView

abstract class BaseScheduleFragment : BaseThingSelectFragment() {

    /**
     * Created on first access; validateName() runs once at that point.
     */
    protected val viewModel by lazy { ViewModelProvider(this).get(ScheduleEditorViewModel::class.java).apply {
        validateName()
    } }

    abstract fun onScheduleReady(name: String, durationSec: Int, thingAndDesiredStates: List<Pair<Thing, StateBluePrint>>)

    override fun getThingSelectionView(): ThingSelectionView = viewModel

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = FragmentTimerBinding.inflate(inflater, container, false)
        binding.setTimerViewModel(viewModel)
        binding.setStartViewModel(this)
        binding.setStopViewModel(selectThingsViewModel)
        binding.setLifecycleOwner(viewLifecycleOwner)

        return binding.root
    }

    override fun onCompleteClicked() {
        // Completion is skipped without notice if the name or the selected things LiveData has no
        // value yet.
        val name = viewModel.name.value ?: return
        val durationSec = viewModel.getDurationSeconds()
        val thingAndDesiredStates = selectThingsViewModel.thingsLiveData.value ?: return

        onScheduleReady(name, durationSec, thingAndDesiredStates)
    }

    /**
     * Elvis binds tighter than &&, so a null canSave counts as not savable.
     */
    override fun isCompleteEnabled() = super.isCompleteEnabled() && viewModel.canSave.value ?: false
}
