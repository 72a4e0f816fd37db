/*
 * Loads one mode of the current home and lets the user run it. The subscription started in init
 * follows the current home, looks the mode up by that home's id and the constructor's modeId, and
 * stores it in selectedMode together with a one-line summary of its things. onExecuteClick reads
 * selectedMode, sends the run request and moves executeState from EXECUTE back to IDLE when the
 * request ends.
 */
package app.mode2

import android.annotation.SuppressLint
import android.view.View
import androidx.databinding.ObservableField
import app.common.ui.ErrorToaster
import app.extension2.getAppComponent
import app.extension2.locationName
import app.home3.HomeManager
import app.home3.ModeCache
import com.kakao.i.home.R
import com.kakao.i.home.data.entity.Mode
import com.kakao.i.home.data.entity.Thing
import com.kakao.i.home.data.valueobject.StateBluePrint
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import javax.inject.Inject
import resources.ResourceProvider
import ui.base.BaseViewModel

class ModeExecuteViewModel(
        private val modeId: Long
) : BaseViewModel() {
    val loading = ObservableField<Boolean>(false)
    val enabled = ObservableField<Boolean>(false)
    /**
     * Filled on each lookup emission and read by onExecuteClick, so it stays null until the first
     * lookup arrives.
     */
    val selectedMode = ObservableField<Mode>()
    val thingSummary = ObservableField<String>()
    val executeState = ObservableField<ExecutionState>()

    @Inject
    lateinit var resourceProvider: ResourceProvider

    @Inject
    lateinit var homeService: HomeManager

    @Inject
    lateinit var modeService: ModeCache

    init {
        // Injection has to come first, because the subscription on the next line uses homeService
        // and modeService.
        getAppComponent().inject(this)
        addDisposables(subscribeCurrentHome(modeId))
        executeState.set(ExecutionState.IDLE)
    }

    private fun subscribeCurrentHome(id: Long): Disposable {
        // switchMap drops the lookup for the previous home whenever the current home changes, so
        // only the newest home's mode reaches the UI.
        return homeService.currentHomeFlowable()
                .switchMap { modeService.getModeById(it.id, id) }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    updateThingSummary(it)
                }, ErrorToaster.instance::showError)
    }

    private fun updateThingSummary(mode: Mode) {
        selectedMode.set(mode)
        // Each pair gives only its thing's location name. Things in Kitchen and Hall give
        // "Kitchen, Hall".
        val summary = mode.thingAndDesiredStates
                .joinToString(transform = ThingStateFormatter, separator = ", ")
        // A mode with no things joins to an empty string, which is replaced by the "no thing"
        // label.
        if (summary.isBlank())
            thingSummary.set(resourceProvider.getString(R.string.label_schedule_thing_not_exist))
        else
            thingSummary.set(summary)
    }

    @SuppressLint("CheckResult")
    fun onExecuteClick(v: View) {
        // A click that arrives before the first lookup does nothing.
        val mode = selectedMode.get() ?: return
        // EXECUTE lasts only while the request is running, because both the success and the
        // failure branch set IDLE again.
        executeState.set(ExecutionState.EXECUTE)
        modeService.executeMode(mode.id)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    executeState.set(ExecutionState.IDLE)
                    ErrorToaster.instance.showStringResource(R.string.toast_success_mode_execute)
                }, {
                    executeState.set(ExecutionState.IDLE)
                    ErrorToaster.instance
                            .showErrorWithDefault(it, resourceProvider.getString(R.string.toast_error_mode_execute))
                })
    }

    /**
     * Ignores the desired state and the thing's other fields, so the summary lists locations only.
     */
    object ThingStateFormatter : (Pair<Thing, StateBluePrint>) -> CharSequence {
        override fun invoke(pair: Pair<Thing, StateBluePrint>): CharSequence {
            return pair.first.locationName.toString()
        }
    }
}
