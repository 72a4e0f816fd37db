/*
 * Extends the power card with the mode and fan speed controls, whose own bind streams are added to
 * the card's disposables during subscribe. State changes reach onStateChanged, which updates the
 * fan speed and mode displays. setModeDisplay and setFanSpeed skip unchanged values, copy the
 * current state with the new value and submit the service call together with that state.
 */
package ui.thing

import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import app.device.base.PowerThingViewModel
import app.thing.control.DeviceModeControl
import app.thing.control.FanSpeedControl
import com.kakao.i.home.data.entity.Thing
import com.kakao.i.home.data.valueobject.Attribute.Companion.isWritable
import com.kakao.i.home.data.valueobject.State
import com.kakao.i.home.data.valueobject.StateName
import com.kakao.i.home.data.valueobject.attribute.DeviceMode
import com.kakao.i.home.data.valueobject.attribute.FanSpeed
import delegate.StateDelegate
import io.reactivex.disposables.Disposable
import io.reactivex.processors.PublishProcessor
import io.reactivex.subjects.PublishSubject

/**
 * Card of an air purifier: power toggle, device mode, fan speed and air quality.
 */
class AirPurifierViewModel(thing: Thing.AirPurifier, stateDelegate: StateDelegate) :
    PowerThingViewModel<Thing.AirPurifier, State.AirPurifier>(thing, stateDelegate), DeviceModeControl, FanSpeedControl {

    override val fanSpeedProcessor: PublishProcessor<FanSpeed> = PublishProcessor.create()
    private val speedField = ObservableField<FanSpeed>()
    private val higherExists = ObservableField<Boolean>()
    private val lowerExists = ObservableField<Boolean>()
    override val fanSpeedBinding = ObservableBoolean(true)
    override val modeDisplay = MutableLiveData<DeviceMode>()
    override val modeSubject: PublishSubject<DeviceMode> = PublishSubject.create()

    override val modes: List<DeviceMode>
        get() = thingState.get()?.deviceModes()?.supported ?: emptyList()

    /**
     * The base class and both control interfaces declare bind, so Kotlin needs an explicit choice.
     * The base class wins here, and the interface binds run from subscribe instead.
     */
    override fun bind(): Disposable = super<PowerThingViewModel>.bind()

    override fun subscribe() {
        super.subscribe()
        // Both interface subscriptions are kept with the card's disposables, so they end when
        // those are disposed.
        addDisposables(super<DeviceModeControl>.bind(), super<FanSpeedControl>.bind())
    }

    override fun onStateChanged(state: State.AirPurifier?) {
        super.onStateChanged(state)
        // Applied even when the state is null, passing a null fan speed, while the mode is only
        // updated when present.
        applyFanSpeed(state?.fanSpeed)
        state?.mode?.let { updateModeUi(it) }
    }

    /**
     * The checked state comes from the interface's own observeModeEnabled, not from the override
     * below.
     */
    override fun observeModeChecked(mode: DeviceMode): LiveData<Boolean> = super<DeviceModeControl>.observeModeEnabled(mode)

    // A mode can be picked while the purifier is on and the mode is writable.
    override fun observeModeEnabled(mode: DeviceMode): LiveData<Boolean> =
        modeDisplay.map { stateRef.get()?.power == true && thingState.get()?.deviceModes().isWritable(mode) }

    override fun observeModeVisible(mode: DeviceMode): LiveData<Boolean> = MutableLiveData(false)

    override fun setModeDisplay(mode: DeviceMode) {
        if (mode == stateRef.get()?.mode) return
        val newState = stateRef.get()?.copy(mode = mode) ?: return
        submitStates(cycleService.setDeviceMode(thing, mode), newState, listOf(StateName.Mode))
    }

    override fun setFanSpeed(fanSpeed: FanSpeed) {
        // For example, picking the speed already held returns at once and sends nothing; with no
        // current state nothing is submitted either.
        if (fanSpeed == stateRef.get()?.fanSpeed) return
        val newState = stateRef.get()?.copy(fanSpeed = fanSpeed) ?: return
        submitStates(cycleService.setFanSpeed(thing, fanSpeed), newState, listOf(StateName.FanSpeed))
    }

    override fun onFanSpeedAdjusted(speed: FanSpeed?) {
        // Changes only the held state, with no service call; a null current state stays null.
        stateRef.set(stateRef.get()?.copy(fanSpeed = speed))
    }

    override fun observeFanSpeed(): ObservableField<FanSpeed> = speedField

    override fun observeHigherExists(): ObservableField<Boolean> = higherExists

    override fun observeLowerExists(): ObservableField<Boolean> = lowerExists

    override fun copyWithPower(before: State.AirPurifier, power: Boolean) = before.copy(power = power)
}
