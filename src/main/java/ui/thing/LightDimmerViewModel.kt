/*
 * Drives a dimmable light card: power from the base class, brightness through BrightnessControl
 * and device modes through DeviceModeControl. Brightness and mode requests call the cycle service
 * via submitStates with an optimistically updated copy of the current state. Each incoming state
 * is pushed into the brightness display, the mode UI and the power LiveData. While locked, missing
 * fields are filled from the given, cached and reported states.
 */
package ui.thing

import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.device.base.PowerThingViewModel
import app.thing.control.BrightnessControl
import app.thing.control.DeviceModeControl
import com.kakao.i.home.data.entity.Thing
import com.kakao.i.home.data.valueobject.State
import com.kakao.i.home.data.valueobject.StateName
import com.kakao.i.home.data.valueobject.attribute.DeviceMode
import delegate.StateDelegate
import io.reactivex.subjects.PublishSubject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import io.reactivex.processors.PublishProcessor
import io.reactivex.disposables.Disposable

class LightDimmerViewModel(override val thing: Thing.LightDimmer, override val stateDelegate: StateDelegate) :
    PowerThingViewModel<Thing.LightDimmer, State.LightDimmer>(thing, stateDelegate), BrightnessControl,
    DeviceModeControl {

    override val brightnessProcessor: PublishProcessor<Int> = PublishProcessor.create()
    private val title = ObservableField<String>()

    override fun observeBrightnessText() = title
    /**
     * This mirrors whether the latest state has power on, and it is what observeModeEnabled
     * returns for every mode.
     */
    private val power = MutableLiveData(false)
    private val powerOn = MutableLiveData(false)
    override val modeDisplay = MutableLiveData<DeviceMode>()
    override val modeSubject: PublishSubject<DeviceMode> = PublishSubject.create()

    /**
     * The cast throws if the state passed in is not a LightDimmer.
     */
    fun withBrightness(before: State, brightness: Int): State =
        (before as State.LightDimmer).copy(brightness = brightness)

    override fun copyWithPower(before: State.LightDimmer, power: Boolean) =
        before.copy(power = power)

    private val brightnessRange = lazy { ObservableBoolean(thing.isDeviceModeSupported()) }

    override fun observeModeEnabled(mode: DeviceMode): LiveData<Boolean> =
        power

    override fun observeModeVisible(mode: DeviceMode): LiveData<Boolean> =
        powerOn

    /**
     * This is empty until a thing state with supported device modes is known.
     */
    override val modes: List<DeviceMode>
        get() = thingState.get()?.deviceModes()?.supported ?: emptyList()

    override fun getCurrentBrightness() = stateRef.get()?.brightness

    override fun setModeDisplay(mode: DeviceMode) {
        stateRef.get()?.let {
            submitStates(
                cycleService.setDeviceMode(thing, mode),
                it.copy(mode = mode),
                listOf(StateName.Mode)
            )
        }
    }

    /**
     * Both the base class and the control interfaces declare bind, so Kotlin requires choosing one
     * explicitly; the card-level bind is the base class's.
     */
    override fun bind(): Disposable = super<PowerThingViewModel>.bind()

    /**
     * This delegates to the interface's default observeModeEnabled, not the override above that
     * returns power.
     */
    override fun observeModeChecked(mode: DeviceMode): LiveData<Boolean> = super<DeviceModeControl>.observeModeEnabled(mode)

    override fun subscribe() {
        super.subscribe()
        // The control bindings are added after the base subscriptions so all of them share the
        // same disposal.
        addDisposables(
            super<BrightnessControl>.bind(),
            super<DeviceModeControl>.bind()
        )
    }

    override fun setBrightness(brightness: Int) {
        stateRef.get()?.let {
            submitStates(
                cycleService.setBrightness(thing, brightness),
                withBrightness(it, brightness) as State.LightDimmer,
                listOf(StateName.Brightness)
            )
        }
    }

    /**
     * While locked, each field takes the first non-null value from the given state, the cached
     * state and the reported state, in that order. Brightness falls back to the supported range
     * maximum, or to 100 when no range is known. Example: given brightness null and cached 40
     * gives 40.
     */
    override fun modifyState(before: State.LightDimmer) =
        if (isLocked()) {
            val brightnessDefault = (thingState.get() ?: thing).supportedBrightnessRange()?.max ?: 100
            val states = listOf(before, stateCacheService.getState(thing) as? State.LightDimmer, thing.reportedState)
            before.copy(
                power = states.mapNotNull { it?.power }.firstOrNull(),
                brightness = states.mapNotNull { it?.brightness }.firstOrNull()
                    ?: brightnessDefault,
                mode = states.mapNotNull { it?.mode }.firstOrNull()
            )
        } else {
            super.modifyState(before)
        }

    override fun onStateChanged(state: State.LightDimmer?) {
        super.onStateChanged(state)
        applyBrightness(state?.brightness)
        state?.mode?.let { updateModeUi(it) }
        // A LiveData value must be set on the main thread, so the write is launched on
        // Dispatchers.Main and happens after this method returns. A null state counts as off.
        CoroutineScope(Dispatchers.Main).launch { power.value = state?.power == true }
    }
}
