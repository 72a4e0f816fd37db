/*
 * Backs an air ventilator card, taking power handling from PowerThingViewModel and fan speed
 * handling from FanSpeedControl. Subscribing adds the fan-speed control's own binding to the
 * base's disposables. Each state update is handled by the base first, then its fan speed goes to
 * applyFanSpeed. A new speed is sent only when it differs from the held state, together with that
 * state copied with the new speed and the FanSpeed state name. The view reads the speed and both
 * flags through the observe methods.
 */
package ui.thing

import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import app.device.base.PowerThingViewModel
import app.thing.control.FanSpeedControl
import com.kakao.i.home.data.entity.Thing
import com.kakao.i.home.data.valueobject.State
import com.kakao.i.home.data.valueobject.StateName
import com.kakao.i.home.data.valueobject.attribute.FanSpeed
import delegate.StateDelegate
import io.reactivex.disposables.Disposable
import io.reactivex.processors.PublishProcessor

/**
 * Card of an air ventilator: power toggle and fan speed control.
 */
class AirVentilatorViewModel(thing: Thing.AirVentilator, stateDelegate: StateDelegate) :
    PowerThingViewModel<Thing.AirVentilator, State.AirVentilator>(thing, stateDelegate), FanSpeedControl {

    override val fanSpeedProcessor: PublishProcessor<FanSpeed> = PublishProcessor.create()
    private val speedField = ObservableField<FanSpeed>()
    private val higherExists = ObservableField<Boolean>()
    private val lowerExists = ObservableField<Boolean>()
    override val fanSpeedBinding = ObservableBoolean(true)

    /**
     * Both supertypes declare bind, so the override has to name one; FanSpeedControl's bind runs
     * in subscribe instead.
     */
    override fun bind(): Disposable = super<PowerThingViewModel>.bind()

    override fun subscribe() {
        super.subscribe()
        addDisposables(super<FanSpeedControl>.bind())
    }

    override fun onStateChanged(state: State.AirVentilator?) {
        super.onStateChanged(state)
        applyFanSpeed(state?.fanSpeed)
    }

    override fun setFanSpeed(fanSpeed: FanSpeed) {
        // Choosing the speed already held sends nothing.
        if (fanSpeed == stateRef.get()?.fanSpeed) return
        // With no state held there is nothing to copy, so no request goes out either.
        val newState = stateRef.get()?.copy(fanSpeed = fanSpeed) ?: return
        submitStates(cycleService.setFanSpeed(thing, fanSpeed), newState, listOf(StateName.FanSpeed))
    }

    /**
     * Writes the speed into the held state without sending anything; while no state is held, it
     * stays null.
     */
    override fun onFanSpeedAdjusted(speed: FanSpeed?) {
        stateRef.set(stateRef.get()?.copy(fanSpeed = speed))
    }

    override fun observeFanSpeed(): ObservableField<FanSpeed> = speedField

    override fun observeHigherExists(): ObservableField<Boolean> = higherExists

    override fun observeLowerExists(): ObservableField<Boolean> = lowerExists

    /**
     * The base calls this to build a state with only the power changed, so the fan speed carries
     * over.
     */
    override fun copyWithPower(before: State.AirVentilator, power: Boolean) = before.copy(power = power)
}
