/*
 * View model for a dimmable light that may support RGB color, color temperature and device modes,
 * built on the power handling of PowerThingViewModel. Each setter reads the current state from
 * stateRef, builds an updated copy, asks cycleService for the matching command and passes both to
 * submitStates along with the changed state names. The temperature bounds are observable fields
 * taken from the thing's range at construction and updated in onThingChanged; modifyState clamps
 * against them. While locked, modifyState fills the fields of an incoming state from fallback
 * sources, and onStateChanged pushes brightness, mode and power into the UI.
 */
package ui.thing

import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.device.base.PowerThingViewModel
import delegate.StateDelegate
import app.thing.control.BrightnessControl
import app.thing.control.DeviceModeControl
import app.thing.control.LightColorControl
import app.thing.control.LightColorTemperatureControl
import com.kakao.i.home.data.entity.Thing
import com.kakao.i.home.data.valueobject.Attribute
import com.kakao.i.home.data.valueobject.State
import com.kakao.i.home.data.valueobject.StateName
import com.kakao.i.home.data.valueobject.attribute.ColorModeValue
import com.kakao.i.home.data.valueobject.attribute.DeviceMode
import io.reactivex.processors.PublishProcessor
import io.reactivex.disposables.Disposable
import io.reactivex.subjects.PublishSubject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ColorLightDimmerViewModel(t: Thing.ColorLightDimmer, stateDelegate: StateDelegate) :
    PowerThingViewModel<Thing.ColorLightDimmer, State.ColorLightDimmer>(t, stateDelegate),
    BrightnessControl, LightColorControl, LightColorTemperatureControl, DeviceModeControl {
    override val thing: Thing.ColorLightDimmer = t
    override val stateDelegate: StateDelegate = stateDelegate
    override val brightnessProcessor: PublishProcessor<Int> = PublishProcessor.create()
    private val lightColorTemperatureSubject: PublishProcessor<Int> = PublishProcessor.create()
    /**
     * Exposed to LightColorControl through getLightColorSubject, alongside the temperature
     * processor exposed the same way.
     */
    private val lightColorSubject: PublishProcessor<Int> = PublishProcessor.create()
    override val modeSubject: PublishSubject<DeviceMode> = PublishSubject.create()
    private val brightnessText: ObservableField<String> = ObservableField()
    /**
     * Both visibility flags are fixed from the thing's capabilities at construction, and
     * onThingChanged does not update them.
     */
    private val colorVisibility: ObservableBoolean = ObservableBoolean(thing.isColorRgbSupported())
    private val colorTemperatureVisible: ObservableBoolean = ObservableBoolean(thing.isColorTemperatureSupported())

    override fun getLightColorTemperatureSubject() = lightColorTemperatureSubject

    override fun getLightColorSubject() = lightColorSubject

    override fun observeBrightnessText() = brightnessText

    override fun getColorVisibility() = colorVisibility

    override fun getColorTemperatureVisible() = colorTemperatureVisible
    /**
     * Read from the latest thingState on each access, so this is empty until a state with
     * supported device modes arrives.
     */
    override val modes: List<DeviceMode>
        get() = thingState.get()?.deviceModes()?.supported ?: emptyList()
    private val deviceModeSupported by lazy { ObservableBoolean(thing.isDeviceModeSupported()) }

    /**
     * Falls back to the default range when the thing reports none; onThingChanged may replace these
     * bounds later.
     */
    val minColorTemperature: ObservableField<Int?> =
        ObservableField(thing.colorTemperatureRange()?.min ?: Attribute.DEFAULT_COLOR_TEMPERATURE_RANGE.first)
    val maxColorTemperature: ObservableField<Int?> =
        ObservableField(thing.colorTemperatureRange()?.max ?: Attribute.DEFAULT_COLOR_TEMPERATURE_RANGE.last)

    /**
     * Returned by observeModeEnabled for every mode, so mode controls follow the power state;
     * onStateChanged writes it on the main dispatcher, as LiveData.value requires.
     */
    private val powerState = MutableLiveData<Boolean>(false)
    private val modeVisible = MutableLiveData<Boolean>(false)
    override val modeDisplay = MutableLiveData<DeviceMode>()

    /**
     * PowerThingViewModel and the control interfaces each declare bind, so Kotlin requires an
     * explicit choice; the power binding is used here, and the interface bindings are added in
     * subscribe.
     */
    override fun bind(): Disposable = super<PowerThingViewModel>.bind()

    override fun observeModeChecked(mode: DeviceMode): LiveData<Boolean> = super<DeviceModeControl>.observeModeEnabled(mode)

    /**
     * The base subscription runs first, then the brightness, color, color-temperature and
     * device-mode bindings are registered through addDisposables.
     */
    override fun subscribe() {
        super.subscribe()
        addDisposables(super<BrightnessControl>.bind(), bindLightColor(), bindLightColorTemperature(), super<DeviceModeControl>.bind())
    }

    /**
     * Only the ends the thing reports replace the old bounds. For example, a range with min null
     * and max 6500 keeps the previous minimum. The bounds are set before super.onThingChanged so
     * that code it runs already reads the new range.
     */
    override fun onThingChanged(thing: Thing.ColorLightDimmer) {
        thing.colorTemperatureRange()?.let {
            it.min?.let { min -> minColorTemperature.set(min) }
            it.max?.let { max -> maxColorTemperature.set(max) }
        }
        super.onThingChanged(thing)
    }

    /**
     * Unlocked states pass through to the base class unchanged. When locked, every field except
     * power is rebuilt from the merge sources, and power keeps whatever before holds.
     */
    override fun modifyState(before: State.ColorLightDimmer): State.ColorLightDimmer {
        return when {
            isLocked() -> {
                val cachedState = stateCacheService.getState(thing) as? State.ColorLightDimmer
                // Values are taken from the first source that has one: the given state (only while powered),
                // the cached state, then the reported state.
                val mergeSources = listOf(
                    before.takeIf { it.power == true },
                    cachedState,
                    thing.reportedState
                )

                // A found mode is kept only if the thing supports it. Otherwise RGB wins over
                // temperature, and a thing that supports neither gets null.
                val colorModeValue = mergeSources.firstNotNullOfOrNull { it?.colorMode }.let {
                    if (thing.isColorModeSupported(it)) it else when {
                        thing.isColorRgbSupported() -> ColorModeValue.Color
                        thing.isColorTemperatureSupported() -> ColorModeValue.ColorTemperature
                        else -> null
                    }
                }

                // With a range of 2700..6500, a cached 7000 becomes 6500, and no value in any
                // source gives 2700. The !! holds because both bounds start non-null and are only
                // ever set to non-null values.
                val ctValue = mergeSources.firstNotNullOfOrNull { it?.colorTemperature }?.let {
                    it.coerceIn(minColorTemperature.get()!!, maxColorTemperature.get()!!)
                } ?: minColorTemperature.get()

                // With no brightness in any source, the top of the supported range is used, read
                // from the latest thingState if present or else from the thing, and 100 if no
                // range is known.
                val brightnessValue = mergeSources.firstNotNullOfOrNull { it?.brightness }
                    ?: (thingState.get() ?: thing).supportedBrightnessRange()?.max
                    ?: 100

                // Color and mode have no fallback and stay null when no source has them.
                val colorValue = mergeSources.firstNotNullOfOrNull { it?.color }
                val modeValue = mergeSources.firstNotNullOfOrNull { it?.mode }

                before.copy(
                    colorMode = colorModeValue,
                    colorTemperature = ctValue,
                    brightness = brightnessValue,
                    color = colorValue,
                    mode = modeValue
                )
            }

            else -> super.modifyState(before)
        }
    }

    /**
     * The base handling runs before the UI updates. A null state clears the brightness through
     * applyBrightness(null) and reads as powered off.
     */
    override fun onStateChanged(u: State.ColorLightDimmer?) {
        super.onStateChanged(u)
        applyBrightness(u?.brightness)
        u?.mode?.let { updateModeUi(it) }
        // A new scope is created on each call, so the power flag is set after this method returns
        // rather than inside it.
        CoroutineScope(Dispatchers.Main).launch {
            powerState.value = (u?.power == true)
        }
    }

    /**
     * Null until stateRef holds a state, and also null when the state carries no color mode.
     */
    val colorMode: ColorModeValue? get() = stateRef.get()?.colorMode

    /**
     * An unknown mode reads as the one the thing supports, RGB first, as modifyState fills it.
     */
    override fun getColorMode2(): ColorModeValue =
        colorMode ?: if (thing.isColorRgbSupported()) ColorModeValue.Color else ColorModeValue.ColorTemperature

    override fun getColorTemperatureDisplay() = minColorTemperature

    override fun getColorTemperatureValue() = maxColorTemperature

    override fun applyLightColor(value: Int) = emitLightColor(value)

    override fun applyLightColorTemperature(ct: Int?) = emitLightColorTemperature(ct)

    override fun resetLightColor() = restoreLightColor()

    override fun refreshLightColorTemperature() = restoreLightColorTemperature()

    override fun observeModeEnabled(mode: DeviceMode): LiveData<Boolean> = powerState

    override fun observeModeVisible(mode: DeviceMode): LiveData<Boolean> = modeVisible

    override fun getCurrentBrightness(): Int? = stateRef.get()?.brightness

    /**
     * Does nothing before the first state arrives. For example, 40 yields a copy with brightness
     * 40 plus the matching command, and both are submitted under StateName.Brightness.
     */
    override fun setBrightness(brightness: Int) {
        stateRef.get()?.let {
            val newState = withBrightness(it, brightness) as State.ColorLightDimmer
            val command = cycleService.setBrightness(thing, brightness)
            submitStates(command, newState, listOf(StateName.Brightness))
        }
    }

    override fun getLightColorTemperature(): Int? = stateRef.get()?.colorTemperature

    /**
     * Setting a temperature also switches the color mode to ColorTemperature, both in the local
     * copy (through withColorTemperature) and in the command.
     */
    override fun setLightColorTemperature(temperature: Int) {
        stateRef.get()?.let {
            val newState = withColorTemperature(it, temperature) as State.ColorLightDimmer
            submitStates(
                cycleService.setColorTemperature(thing, temperature, ColorModeValue.ColorTemperature),
                newState,
                listOf(StateName.ColorTemperature)
            )
        }
    }

    override fun getLightColor(): Int? = stateRef.get()?.color

    /**
     * Mirrors setLightColorTemperature, switching the color mode to Color in both the state copy
     * and the command.
     */
    override fun setLightColor(color: Int) {
        stateRef.get()?.let {
            val newState = withColor(it, color) as State.ColorLightDimmer
            submitStates(
                cycleService.setColor(thing, color, ColorModeValue.Color),
                newState,
                listOf(StateName.Color)
            )
        }
    }

    /**
     * Does nothing without a current state; only the mode field of the copy changes.
     */
    override fun setModeDisplay(mode: DeviceMode) {
        stateRef.get()?.let {
            val newState = it.copy(mode = mode)
            val nextMode = cycleService.setDeviceMode(thing, mode)
            submitStates(nextMode, newState, listOf(StateName.Mode))
        }
    }

    /**
     * The as cast throws ClassCastException for any other State subtype, so these helpers accept
     * only this light's states.
     */
    fun withBrightness(before: State, brightness: Int): State =
        (before as State.ColorLightDimmer).copy(brightness = brightness)

    fun withColor(before: State, color: Int): State =
        (before as State.ColorLightDimmer).copy(color = color, colorMode = ColorModeValue.Color)

    fun withColorTemperature(before: State, ct: Int): State =
        (before as State.ColorLightDimmer).copy(colorTemperature = ct, colorMode = ColorModeValue.ColorTemperature)

    /**
     * Only the power field changes; brightness, color and mode stay as they are.
     */
    override fun copyWithPower(before: State.ColorLightDimmer, power: Boolean) = before.copy(power = power)
}
