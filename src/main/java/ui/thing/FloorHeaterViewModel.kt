/*
 * View model for a floor heater card that adds a temperature picker to the power toggle inherited
 * from PowerThingViewModel. The supported setpoints are read from the thing at construction, and
 * they also decide whether the control is visible and enabled by default. subscribe adds the
 * temperature binding, and each state change pushes its target setpoint into the displayed
 * temperature. A picked value reaches applyTemperature, which submits a request only when it
 * differs from the current target.
 */
package ui.thing

import android.content.res.ColorStateList
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import app.device.base.PowerThingViewModel
import app.thing.control.TemperatureControl
import com.kakao.i.home.R
import com.kakao.i.home.data.entity.Thing
import com.kakao.i.home.data.valueobject.Attribute
import com.kakao.i.home.data.valueobject.State
import com.kakao.i.home.data.valueobject.StateName
import io.reactivex.processors.PublishProcessor
import delegate.StateDelegate
import sensor.status.SensorAttribute
import java.math.BigDecimal

class FloorHeaterViewModel(
    t: Thing.FloorHeater,
    public override val stateDelegate: StateDelegate
) : PowerThingViewModel<Thing.FloorHeater, State.FloorHeater>(t, stateDelegate), TemperatureControl {
    override val thing: Thing.FloorHeater = t
    /**
     * Falls back to an empty list when the thing reports no supported setpoints.
     */
    private val targetSetpoints = ObservableField<List<BigDecimal>?>(
        thing.supportedTemperatureTargetSetpoint()?.supported ?: listOf()
    )
    /**
     * Set only here. getVisibility and isDefaultEnabled both read it.
     */
    private val hasSetpointsObservable = ObservableBoolean(
        thing.supportedTemperatureTargetSetpoint()?.supported?.isNotEmpty() ?: false
    )
    private val targetSetpointSubject: PublishProcessor<BigDecimal> = PublishProcessor.create()
    private val labelText by lazy { resources.getString(R.string.label_temperature_control) }
    /**
     * Lazy, so it starts with the target setpoint held in stateRef on first access rather than at
     * construction.
     */
    private val targetSetpointObservable by lazy { ObservableField(stateRef.get()?.targetSetpoint) }
    private val textColor by lazy { resources.getColorStateList(R.color.temperature_control_text_orange) }

    override fun subscribe() {
        super.subscribe()
        addDisposables(bindTemperature())
    }

    override fun getTemperatureOptions(): ObservableField<List<BigDecimal>?> {
        return targetSetpoints
    }

    override fun getTemperature(): ObservableField<BigDecimal?> {
        return targetSetpointObservable
    }

    override fun getTargetTemperature(): BigDecimal? {
        return stateRef.get()?.targetSetpoint
    }

    /**
     * Only when locked and the setpoint is missing is one filled in. The fallback order is current
     * state, then the desired state, then the first supported option, then DEFAULT_TEMPERATURE_MIN.
     */
    override fun modifyState(before: State.FloorHeater): State.FloorHeater {
        return if (isLocked() && before.targetSetpoint == null) {
            before.copy(
                targetSetpoint = stateRef.get()?.targetSetpoint
                    ?: desired.get()?.targetSetpoint
                    ?: targetSetpoints.get()?.firstOrNull() ?: Attribute.DEFAULT_TEMPERATURE_MIN
            )
        } else {
            before
        }
    }

    override fun getTemperatureLabel(): String {
        return labelText
    }

    override fun getTemperatureSubject(): PublishProcessor<BigDecimal> {
        return targetSetpointSubject
    }

    override fun getChips(state: State.FloorHeater?): List<SensorAttribute> {
        val items: MutableList<SensorAttribute> = mutableListOf()
        // A null state gives an empty list. Otherwise there is one current-temperature chip, which
        // uses the thing's reported temperature when the state has none.
        state?.let {
            items.add(
                SensorAttribute.CurrentTemperature(
                    it.currentTemperature ?: thing.reportedState.currentTemperature))
        }
        return items
    }

    override fun applyTemperature(temperature: BigDecimal) {
        val state = stateRef.get() ?: return
        // Uses compareTo rather than equals, so 24.0 and 24 count as the same value and nothing is
        // sent. A null current target always submits.
        if (state.targetSetpoint == null || state.targetSetpoint?.compareTo(temperature) != 0) {
            val targetState = state.copy(targetSetpoint = temperature)
            // Passes the request, the expected state and TargetSetpoint as the only changed state
            // name.
            submitStates(
                cycleService.setTargetTemperature(thing, temperature),
                targetState,
                listOf(StateName.TargetSetpoint)
            )
        }
    }

    /**
     * Follows visibility, so a heater with no supported setpoints is not enabled by default.
     */
    override val isDefaultEnabled: Boolean
        get() = getVisibility().get()

    override fun getVisibility(): ObservableBoolean {
        return hasSetpointsObservable
    }

    override fun onStateChanged(state: State.FloorHeater?) {
        super.onStateChanged(state)
        updateTemperature(state?.targetSetpoint)
    }

    override fun copyWithPower(before: State.FloorHeater, power: Boolean): State.FloorHeater {
        return before.copy(power = power)
    }

    /**
     * Both this and changeTemperature delegate to base helpers; only changeTemperature forwards
     * the emit flag.
     */
    override fun setTargetTemperature(value: BigDecimal) = updateTemperature(value)

    override fun changeTemperature(value: BigDecimal, emit: Boolean) = setTemperatureValue(value, emit)

    override fun getTintColor(): ColorStateList {
        return textColor
    }
}
