/*
 * View model for a water purifier card that exposes a device-mode selector and status chips. A
 * mode picked in the UI goes through setModeDisplay, which submits a mode request together with
 * the expected state. Each state change from the base class refreshes the displayed mode and the
 * per-mode lock and enabled flags on the main thread. Those flags are LiveData kept in maps keyed
 * by mode and created on first lookup, so the private helpers and the UI share the same instances.
 */
package ui.thing

import androidx.databinding.ObservableBoolean
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.thing.control.DeviceModeControl
import com.kakao.i.home.R
import com.kakao.i.home.data.entity.Thing
import com.kakao.i.home.data.valueobject.Attribute
import com.kakao.i.home.data.valueobject.State
import com.kakao.i.home.data.valueobject.StateName
import com.kakao.i.home.data.valueobject.attribute.DeviceMode
import com.kakao.i.home.data.valueobject.attribute.JobState
import delegate.StateDelegate
import io.reactivex.subjects.PublishSubject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import sensor.status.SensorAttribute

class WaterPurifierViewModel(
    t: Thing.WaterPurifier,
    public override val stateDelegate: StateDelegate
) : BaseThingCardViewModel<Thing.WaterPurifier, State.WaterPurifier>(t, stateDelegate), DeviceModeControl {
    override val thing: Thing.WaterPurifier = t
    private val modeLiveData = MutableLiveData<DeviceMode>()
    private val selectedModeSubject: PublishSubject<DeviceMode> = PublishSubject.create()
    private val supportedObservable = ObservableBoolean(Attribute.isSupported(thing.deviceModes()))
    /**
     * Filled on demand by observeModeEnabled. Each entry starts false until updateWritable sets
     * it.
     */
    private val modeEnabledByMode = mutableMapOf<DeviceMode, MutableLiveData<Boolean>>()
    /**
     * Returned by observeModeVisible and written by setLockState with each mode's lock flag.
     */
    private val lockStatesByMode = mutableMapOf<DeviceMode, MutableLiveData<Boolean>>()

    fun getSupportedObservable(): ObservableBoolean {
        return supportedObservable
    }

    override val modeDisplay: MutableLiveData<DeviceMode>
        get() = modeLiveData

    /**
     * The checked state uses the interface's default observeModeEnabled, not this class's
     * override.
     */
    override fun observeModeChecked(mode: DeviceMode): LiveData<Boolean> = super<DeviceModeControl>.observeModeEnabled(mode)

    override fun observeModeEnabled(mode: DeviceMode): LiveData<Boolean> {
        return modeEnabledByMode.getOrPut(mode) { MutableLiveData(false) }
    }

    override fun observeModeVisible(mode: DeviceMode): LiveData<Boolean> {
        return lockStatesByMode.getOrPut(mode) { MutableLiveData(false) }
    }

    override fun setModeDisplay(mode: DeviceMode) {
        // Does nothing when no state is known yet.
        stateRef.get()?.also {
            val targetState = it.copy(mode = mode)
            submitStates(
                cycleService.setDeviceMode(thing, mode),
                targetState,
                listOf(StateName.Mode)
            )
        }
    }

    override val modeSubject: PublishSubject<DeviceMode>
        get() = selectedModeSubject

    /**
     * Empty until thingState holds a thing with supported device modes.
     */
    override val modes: List<DeviceMode>
        get() = thingState.get()?.deviceModes()?.supported ?: emptyList()

    override fun subscribe() {
        super.subscribe()
        // Seeds the enabled flag of each supported mode before the bindings start.
        updateWritable()
        addDisposables(bind())
    }

    override fun getChips(state: State.WaterPurifier?): List<SensorAttribute> {
        val items = mutableListOf<SensorAttribute>()
        // Ready adds a temperature chip, plus a filter chip when filter usage is present and
        // readable, then yields null so no icon chip follows. Other listed job states map to an
        // icon and title pair. A null or unlisted state adds nothing.
        when (state?.jobState) {
            JobState.Ready -> {
                items.add(SensorAttribute.WaterPurifierTemperature(state.mode, state.currentTemperature))
                state.filterUsage?.takeIf { thingState.get()?.filterUsageReadable() ?: false }?.let {
                    items.add(SensorAttribute.Filter(it.toDouble()))
                }
                null
            }
            JobState.Sterilize -> R.drawable.ic_status_sterilization to R.string.sensor_sterilize
            JobState.SterilizeCancel -> R.drawable.thing_control_stop_enabled to R.string.sensor_sterilize_cancel
            JobState.FilterClean -> R.drawable.thing_control_washing_enabled to R.string.sensor_filter_clean
            JobState.FilterMaxOut -> R.drawable.ic_status_warning to R.string.sensor_filter_max_out
            JobState.Unavailable -> R.drawable.ic_status_warning to R.string.sensor_unavailable
            else -> null
        }?.let { (icon, title) ->
            items.add(SensorAttribute.IconTitle(icon, title))
        }
        return items
    }

    override fun onStateChanged(state: State.WaterPurifier?) {
        super.onStateChanged(state)
        // Each change starts a coroutine on the main dispatcher, so LiveData values are set on the
        // main thread.
        CoroutineScope(Dispatchers.Main).launch {
            state?.mode?.let { updateModeUi(it) }
            applyLocks(state)
            // Modes are enabled by writability only in Ready. In any other job state, every
            // enabled flag created so far is set to false.
            if (state?.jobState == JobState.Ready) {
                updateWritable()
            } else {
                resetLocks()
            }
        }
    }

    override fun onThingChanged(thing: Thing.WaterPurifier) {
        super.onThingChanged(thing)
        // Recomputes support from the new thing's device modes.
        supportedObservable.set(Attribute.isSupported(thing.deviceModes()))
    }

    private fun updateWritable() {
        modes.forEach {
            (observeModeEnabled(it) as MutableLiveData<Boolean>).value =
                Attribute.isWritable(thingState.get()?.deviceModes(), it, true)
        }
    }

    private fun resetLocks() {
        modeEnabledByMode.values.forEach { it.value = false }
    }

    private fun applyLocks(state: State.WaterPurifier?) {
        // A missing state or lock value counts as unlocked.
        setLockState(DeviceMode.ColdWater, state?.coldWaterLock ?: false)
        setLockState(DeviceMode.HotWater, state?.hotWaterLock ?: false)
    }

    private fun setLockState(mode: DeviceMode, isLock: Boolean) {
        (observeModeVisible(mode) as? MutableLiveData)?.value = isLock
    }
}
