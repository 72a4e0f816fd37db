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
import io.reactivex.rxjava3.subjects.PublishSubject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import io.reactivex.processors.PublishProcessor

class LightDimmerViewModel(override val thing: Thing.LightDimmer, override val stateDelegate: StateDelegate) :
    PowerThingViewModel<Thing.LightDimmer, State.LightDimmer>(thing, stateDelegate), BrightnessControl,
    DeviceModeControl {

    override val brightnessSubject: PublishProcessor<Int> = PublishProcessor.create()
    override val title = ObservableField<String>()
    private val power = MutableLiveData(false)
    private val powerOn = MutableLiveData(false)
    override val mode = MutableLiveData<DeviceMode>()
    override val modeSubject: PublishSubject<DeviceMode> = PublishSubject.create()

    override fun withBrightness(before: State, brightness: Int): State =
        (before as State.LightDimmer).copy(brightness = brightness)

    override fun copyWithPower(before: State.LightDimmer, power: Boolean) =
        before.copy(power = power)

    private val brightnessRange = lazy { ObservableBoolean(thing.isDeviceModeSupported()) }

    /**
     * The mode argument is unused; every mode shares one enabled flag that follows power.
     */
    override fun observeModeEnabled(mode: DeviceMode): LiveData<Boolean> =
        power

    /**
     * Visibility likewise ignores the mode and shares a single flag.
     */
    override fun observeModeVisible(mode: DeviceMode): LiveData<Boolean> =
        powerOn

    /**
     * Empty until the thing state is known or when it reports no modes.
     */
    override fun getModes() =
        thingState.value?.deviceModes()?.supported ?: emptyList()

    override fun currentBrightness() = stateRef.value?.brightness

    override fun setModeDisplay(mode: DeviceMode) {
        // Nothing is sent while no current state is held.
        stateRef.value?.let {
            submitStates(
                cycleService.setDeviceMode(thing, mode),
                it.copy(mode = mode),
                listOf(StateName.Mode)
            )
        }
    }

    override fun subscribe() {
        super.subscribe()
        addDisposables(
            createPowerBinding(),
            createModeBinding()
        )
    }

    override fun setBrightness(brightness: Int) {
        stateRef.value?.let {
            submitStates(
                cycleService.setBrightness(thing, brightness),
                withBrightness(it, brightness) as State.LightDimmer,
                listOf(StateName.Brightness)
            )
        }
    }

    override fun applyDefaults(before: State.LightDimmer) =
        if (isLocked()) {
            // Top of the supported range, or 100 when no range is reported.
            val brightnessDefault = (thingState.value ?: thing).supportedBrightnessRange()?.max ?: 100
            // Priority order: the incoming state, then the cached state, then the reported state.
            val states = listOf(before, stateCacheService.getState(thing) as? State.LightDimmer, thing.reportedState)
            // Each field takes its first non-null value on its own, so power and brightness may
            // come from different sources.
            before.copy(
                power = states.mapNotNull { it?.power }.firstOrNull(),
                brightness = states.mapNotNull { it?.brightness }.firstOrNull()
                    ?: brightnessDefault,
                mode = states.mapNotNull { it?.mode }.firstOrNull()
            )
        } else {
            super.applyDefaults(before)
        }

    override fun onStateChanged(state: State.LightDimmer?) {
        super.onStateChanged(state)
        applyBrightness(state?.brightness)
        selectMode(state?.mode)
        // LiveData.value must be set on the main thread; a null state or power shows as off.
        CoroutineScope(Dispatchers.Main).launch { power.value = state?.power == true }
    }
}
