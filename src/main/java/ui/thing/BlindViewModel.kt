/*
 * Drives a blind's card by holding its openness as a step value, building status chips from the
 * reported state and sending openness and stop commands. Reported updates arrive through
 * updateState and onStateChanged, which push the openness into the power-level stream via
 * onPowerLevelChanged. subscribe connects that stream after the base subscriptions. Each command
 * builds an expected state and passes it, with the service call, to submitStates. setPowerLevel
 * puts back the previous desired state if its call fails. The step range comes from the thing's
 * openness range, falling back to StepControl.STEP_RANGE.
 */
package ui.thing

import com.kakao.i.home.R
import com.kakao.i.home.data.entity.Thing
import com.kakao.i.home.data.valueobject.State
import com.kakao.i.home.data.valueobject.StateName
import com.kakao.i.home.data.valueobject.attribute.OpenCloseAction
import androidx.databinding.ObservableField
import app.thing.control.StepControl
import delegate.StateDelegate
import io.reactivex.subjects.PublishSubject
import sensor.status.SensorAttribute

class BlindViewModel(
    val t: Thing.Blind,
    override val stateDelegate: StateDelegate
) : BaseThingCardViewModel<Thing.Blind, State.Blind>(t, stateDelegate), StepControl {

    override val powerLevelSubject: PublishSubject<Int> = PublishSubject.create()

    /**
     * Starts from the desired openness, or 0 when the thing has none.
     */
    override val powerLevelField = ObservableField(t.desiredState.openness ?: 0)

    override val currentStep: Int
        get() = powerLevelField.get() ?: 0

    private val stepEnabledState = ObservableField(t.reportedState.isStepEnabled)
    override fun isStepEnabled(): ObservableField<Boolean> = stepEnabledState

    override val stepLabel: String
        get() = resources.getString(R.string.blind_power_level_desc)

    override val stepText: String by lazy { resources.getString(R.string.label_blind_openness_control) }

    /**
     * Computed once on first use; a missing openness range falls back to the first value of
     * STEP_RANGE, and maxStep below falls back to its last.
     */
    val minOpenness: Int by lazy { t.opennessRange()?.min ?: StepControl.STEP_RANGE.first }
    override val maxStep: Int by lazy { t.opennessRange()?.max ?: StepControl.STEP_RANGE.last }

    fun delegate(): StateDelegate = stateDelegate

    override fun subscribe() {
        // Runs the base subscriptions first, then adds the power-level subscription to the
        // disposables.
        super.subscribe()
        addDisposables(subscribePowerLevel())
    }

    /**
     * A null state gives an empty list. A moving blind shows only a modifying chip; otherwise
     * there is one openness chip, with openness defaulting to 0, plus the current step-enabled
     * flag.
     */
    override fun getChips(state: State.Blind?): List<SensorAttribute> {
        val chips = mutableListOf<SensorAttribute>()
        if (state != null) {
            if (state.state == OpenCloseAction.Moving) {
                chips.add(
                    SensorAttribute.Modifying(
                        resources.getString(R.string.state_blind_modifying)
                    )
                )
            } else {
                chips.add(SensorAttribute.BlindOpenness(state.openness ?: 0, isStepEnabled().get() ?: false))
            }
        }
        return chips
    }

    override fun updateState(state: State.Blind?) {
        super.updateState(state)
        // Without an openness in the update, keep the last reported one
        if (state?.openness == null) {
            val openness = stateRef.get()?.openness
            desired.set(state?.copy(openness))
            // Pushes the last reported openness, which may itself be null.
            onPowerLevelChanged(openness)
        } else {
            onPowerLevelChanged(state.openness)
        }
    }

    override fun onStateChanged(state: State.Blind?) {
        super.onStateChanged(state)
        // Unlike updateState, a missing openness here is pushed as 0.
        val openness = state?.openness ?: 0
        onPowerLevelChanged(openness)
        updateStepEnabled(state)
    }

    override fun onPowerLevelChanged(value: Int?) {
        pushPowerLevel(value)
    }

    fun stop() {
        // Prefers the pending desired state over the last reported one, and does nothing when
        // neither exists.
        val state = desired.get() ?: stateRef.get() ?: return
        val modifiedState = state.copy(state = OpenCloseAction.Stop)
        val disposable = stateService.setOpenCloseAction(t, OpenCloseAction.Stop)
        // Only the State attribute is listed as expected to change.
        submitStates(disposable, modifiedState, listOf(StateName.State))
    }

    override fun setPowerLevel(value: Int) {
        val originState = stateRef.get() ?: return
        // Captured before submitting so the error handler can restore it; falls back to the
        // reported state.
        val beforeDesired = desired.get() ?: stateRef.get()
        val modifyState = computeStopAction(originState, value)
        // Restore the previous desired state when the command fails
        val task = stateService.setOpenness(t, value).doOnError {
            desired.set(beforeDesired)
        }
        submitStates(task, modifyState, listOf(StateName.Openness, StateName.State))
    }

    private fun computeStopAction(originState: State.Blind, openness: Int): State.Blind {
        // The expected action is Moving only when the thing allows writing Moving; otherwise the
        // reported action is kept. For example, an origin of Stop on a thing without writable
        // Moving keeps Stop alongside the new openness.
        val actionState = if (thingState.get()?.isStateWritable(OpenCloseAction.Moving) == true) {
            OpenCloseAction.Moving
        } else {
            originState.state
        }
        return originState.copy(openness, actionState)
    }

    /**
     * Stop needs the card unlocked and the thing's stop to be writable.
     */
    val isStopEnabled: Boolean
        get() = !isLocked() && t.isStopWritable()
}
