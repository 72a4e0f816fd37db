/*
 * Runs a curtain card whose openness works as a step control. The step bounds come from the
 * thing's openness range, or from StepControl.STEP_RANGE when there is none. setPowerLevel and
 * stopCurtain each build a desired state from stateRef and hand it, with the cycleService request,
 * to submitStates. Both onStateChanged and updateState pass the openness to pushPowerLevel through
 * onPowerLevelChanged, so the control follows incoming state. While the curtain moves, the chip
 * shows a modifying label; otherwise it shows the openness.
 */
package ui.thing

import androidx.databinding.ObservableField
import app.thing.control.StepControl
import delegate.StateDelegate
import com.kakao.i.home.R
import com.kakao.i.home.data.entity.Thing
import com.kakao.i.home.data.valueobject.State
import com.kakao.i.home.data.valueobject.StateName
import com.kakao.i.home.data.valueobject.attribute.OpenCloseAction
import io.reactivex.subjects.PublishSubject
import sensor.status.SensorAttribute

class CurtainViewModel(
    t: Thing.Curtain,
    public override val stateDelegate: StateDelegate
) : BaseThingCardViewModel<Thing.Curtain, State.Curtain>(t, stateDelegate), StepControl {

    override val thing: Thing.Curtain = t

    override val stepText: String by lazy { resources.getString(R.string.label_curtain_openness_control) }
    override val stepLabel: String
        get() = resources.getString(R.string.curtain_power_level_desc)
    /**
     * If the thing reports no openness range, the start of StepControl.STEP_RANGE is used; lazy,
     * so it is read once.
     */
    val minStep: Int by lazy { thing.opennessRange()?.min ?: StepControl.STEP_RANGE.start }
    override val maxStep: Int by lazy { thing.opennessRange()?.max ?: StepControl.STEP_RANGE.endInclusive }
    /**
     * Starts from the desired openness, or 0 when there is none; after that, onPowerLevelChanged
     * keeps it current.
     */
    override val powerLevelField: ObservableField<Int> = ObservableField(thing.desiredState.openness ?: 0)
    override val powerLevelSubject: PublishSubject<Int> = PublishSubject.create()
    /**
     * Read once from the reported state, then refreshed by updateStepEnabled on each
     * onStateChanged.
     */
    private val stepEnabled: ObservableField<Boolean> = ObservableField(thing.reportedState.isStepEnabled)

    override fun isStepEnabled(): ObservableField<Boolean> = stepEnabled

    override val currentStep: Int
        get() = powerLevelField.get() ?: 0

    override fun setPowerLevel(value: Int) {
        // Without a current state there is nothing to copy, so no request is sent.
        val oldState = stateRef.get() ?: return
        // Taken before submitting. If no desired state is set, the current state is the rollback
        // target.
        val beforeDesired = desired.get() ?: stateRef.get()
        // Example: old state openness 30 and Stop, value 80, Moving writable, gives openness 80
        // and Moving; if Moving is not writable, the state stays Stop.
        val desiredState = oldState.copy(openness = value, state = if (thingState.get()?.isStateWritable(OpenCloseAction.Moving) == true) OpenCloseAction.Moving else oldState.state)
        // Roll the desired state back when the request fails
        val action = cycleService.setOpenness(thing, value)
            .doOnError { desired.set(beforeDesired) }

        // Both names are listed because the desired state may change openness and state together.
        submitStates(action, desiredState, listOf(StateName.Openness, StateName.State))
    }

    override fun onPowerLevelChanged(value: Int?) {
        pushPowerLevel(value)
    }

    override fun subscribe() {
        super.subscribe()
        addDisposables(subscribePowerLevel())
    }

    override fun onStateChanged(state: State.Curtain?) {
        super.onStateChanged(state)

        // A null state or a missing openness moves the control to 0.
        onPowerLevelChanged(state?.openness ?: 0)

        updateStepEnabled(state)
    }

    override fun getChips(state: State.Curtain?): List<SensorAttribute> {
        return mutableListOf<SensorAttribute>().apply {
            if (null != state) {
                if (state.state == OpenCloseAction.Moving) {
                    add(SensorAttribute.Modifying(resources.getString(R.string.state_blind_modifying)))
                } else {
                    // The step-enabled flag comes from the field that updateStepEnabled just
                    // refreshed.
                    add(SensorAttribute.CurtainOpenness(state.openness ?: 0, isStepEnabled().get() ?: false))
                }
            }
        }
    }

    override fun updateState(state: State.Curtain?) {
        super.updateState(state)

        if (state?.openness == null) {
            // Keep the last known openness when the update carries none
            val defaultOpenness = stateRef.get()?.openness
            // If the whole update is null, state?.copy yields null, so desired is cleared.
            desired.set(state?.copy(openness = defaultOpenness))

            onPowerLevelChanged(defaultOpenness)
        } else {
            onPowerLevelChanged(state.openness)
        }
    }

    fun stopCurtain() {
        val oldState = stateRef.get() ?: return
        val desiredState = oldState.copy(state = OpenCloseAction.Stop)
        // Only State is listed, because openness is left as it was.
        val action = cycleService.setOpenCloseAction(thing, OpenCloseAction.Stop)
        submitStates(action, desiredState, listOf(StateName.State))
    }

    /**
     * Stop is offered only when the card is not locked and the thing allows writing stop.
     */
    fun canStop() = !isLocked() && thing.isStopWritable()
}
