/*
 * Provides the shared screen for editing a repeating schedule; concrete subclasses only decide how
 * the collected values are saved. onCreateView binds the RepeatingBinding layout to the
 * ScheduleEditViewModel, to this fragment for clicks and to selectThingsViewModel for the title.
 * When the user completes, onCompleteClicked reads the name, day flags and 12-hour time from the
 * ViewModel and the chosen things from selectThingsViewModel. It converts the time to a 24-hour
 * value and passes everything to submitSchedule.
 */
package home.schedule2

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import app.home.binding.RepeatingBinding
import app.schedule.select.BaseThingSelectFragment
import app.schedule.select.ThingSelectionView
import com.kakao.i.home.data.entity.Thing
import com.kakao.i.home.data.valueobject.StateBluePrint

abstract class ScheduleEditFragment : BaseThingSelectFragment() {

    /**
     * Created lazily. validateName runs once on first access, so canSave starts from the current
     * selection.
     */
    protected val viewModel: ScheduleEditViewModel by lazy {
        ViewModelProvider(this).get(ScheduleEditViewModel::class.java).apply { validateName() }
    }

    /**
     * Called only from onCompleteClicked, and only once name, minute and things are all non-null.
     * hour is 0–23 and orderedWeekEnabled runs Monday to Sunday.
     */
    abstract fun submitSchedule(
        name: String,
        orderedWeekEnabled: List<Boolean>,
        hour: Int,
        minute: Int,
        thingAndDesiredStates: List<Pair<Thing, StateBluePrint>>
    )

    override fun onCompleteClicked() {
        // Each early return ends the click without submitting and without any feedback.
        val name = viewModel.name.value ?: return
        // Below, a null hour counts as 0 and a null am counts as PM; e.g. hour 3 with am false
        // gives 15, and hour 12 with am true gives 0.
        val weekdays = viewModel.weekdayStates
        // 12-hour clock to 24-hour: 12 counts as 0, PM adds 12
        val hour = (viewModel.hour.value?.takeIf { it != 12 } ?: 0) + (if (viewModel.am.value == true) 0 else 12)
        val minute = viewModel.minute.value ?: return
        val things = selectThingsViewModel.thingsLiveData.value ?: return

        submitSchedule(name, weekdays, hour, minute, things)
    }

    /**
     * The base fragment drives the thing-selection UI through this same ViewModel instance.
     */
    override fun getThingSelectionView(): ThingSelectionView = viewModel

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return RepeatingBinding.inflate(inflater, container, false)
            .apply {
                // Accessing viewModel here creates it on first inflation.
                setViewModel(viewModel)
                setClickModel(this@ScheduleEditFragment)
                setTitleModel(selectThingsViewModel)
                lifecycleOwner = viewLifecycleOwner
            }.root
    }
}
