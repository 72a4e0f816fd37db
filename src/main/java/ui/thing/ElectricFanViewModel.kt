/*
 * Backs an electric fan card, combining power handling from PowerThingViewModel with fan speed
 * control from FanSpeedControl. Each state update forwards fanSpeed to applyFanSpeed. setFanSpeed
 * sends a command with an optimistic state, while onFanSpeedAdjusted only rewrites stateRef
 * locally.
 */
package ui.thing

import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import app.device.base.PowerThingViewModel
import delegate.StateDelegate
import io.reactivex.processors.PublishProcessor
import io.reactivex.disposables.Disposable
import app.thing.control.FanSpeedControl
import com.kakao.i.home.data.entity.Thing
import com.kakao.i.home.data.valueobject.State
import com.kakao.i.home.data.valueobject.StateName
import com.kakao.i.home.data.valueobject.attribute.FanSpeed

class ElectricFanViewModel(
    override val thing: Thing.ElectricFan,
    override val stateDelegate: StateDelegate
) : PowerThingViewModel<Thing.ElectricFan, State.ElectricFan>(thing, stateDelegate), FanSpeedControl {

    /**
     * Both supertypes declare bind, so Kotlin needs an explicit override, and
     * PowerThingViewModel's version is the one used here.
     */
    override fun bind(): Disposable = super<PowerThingViewModel>.bind()

    override fun subscribe() {
        super.subscribe()
        // FanSpeedControl's bind is therefore attached here by hand, and its disposable is tracked
        // with the rest.
        addDisposables(super<FanSpeedControl>.bind())
    }

    override fun onStateChanged(state: State.ElectricFan?) {
        super.onStateChanged(state)
        applyFanSpeed(state?.fanSpeed)
    }

    override val fanSpeedProcessor: PublishProcessor<FanSpeed> = PublishProcessor.create()
    private val fanSpeedIcon = ObservableField<FanSpeed>()
    private val powerIcon = ObservableField<Boolean>()
    private val fanSpeedVisible = ObservableField<Boolean>()
    private val powerEnabled = ObservableBoolean(true)

    override fun setFanSpeed(fanSpeed: FanSpeed) {
        // Choosing the speed already in the state sends nothing.
        if (fanSpeed == stateRef.get()?.fanSpeed) return

        // With no current state there is nothing to copy, so no command is sent.
        val newState = stateRef.get()?.copy(fanSpeed = fanSpeed) ?: return
        submitStates(cycleService.setFanSpeed(thing, fanSpeed), newState, listOf(StateName.FanSpeed))
    }

    override fun onFanSpeedAdjusted(speed: FanSpeed?) {
        // No command is sent, and a null stateRef stays null.
        stateRef.set(stateRef.get()?.copy(fanSpeed = speed))
    }

    override fun observeFanSpeed(): ObservableField<FanSpeed> = fanSpeedIcon

    override fun observeHigherExists(): ObservableField<Boolean> = powerIcon

    override fun observeLowerExists(): ObservableField<Boolean> = fanSpeedVisible

    override val fanSpeedBinding: ObservableBoolean
        get() = powerEnabled

    override fun copyWithPower(before: State.ElectricFan, power: Boolean): State.ElectricFan = before.copy(power = power)
}
