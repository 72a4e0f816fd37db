/*
 * Connects an air conditioner's state to data-binding fields and LiveData, and turns user actions
 * on mode, fan speed, temperature and toggle options into an updated state sent through
 * submitStates together with a cycleService call. subscribe first runs refresh2, which rebuilds
 * the capability flags and the two toggle maps from thingState, falling back to t, and then binds
 * the mode, temperature and fan speed controls. Each incoming state goes through onStateChanged,
 * which updates temperature, fan speed, mode and toggle fields. While isLocked() is true,
 * modifyState fills empty fields from stateRef, then desired, then capability lists. stateRef,
 * thingState, desired and both toggle maps are shared by most methods.
 */
package ui.thing

import android.content.res.ColorStateList
import android.view.View
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import app.common.ui.ProfileDialogs
import delegate.StateDelegate
import app.device.base.PowerThingViewModel
import sensor.status.SensorAttribute
import app.state.toggleItemLabelRes
import app.thing.control.DeviceModeControl
import app.thing.control.FanSpeedControl
import app.thing.control.TemperatureControl
import app.thing.control.ToggleItemControl
import com.kakao.i.home.R
import com.kakao.i.home.data.entity.Thing
import com.kakao.i.home.data.valueobject.Attribute
import com.kakao.i.home.data.valueobject.Attribute.Companion.isSupported
import com.kakao.i.home.data.valueobject.Attribute.Companion.isWritable
import com.kakao.i.home.data.valueobject.State
import com.kakao.i.home.data.valueobject.StateName
import com.kakao.i.home.data.valueobject.attribute.DeviceMode
import com.kakao.i.home.data.valueobject.attribute.FanSpeed
import com.kakao.i.home.data.valueobject.attribute.ToggleItem
import io.reactivex.processors.PublishProcessor
import io.reactivex.disposables.Disposable
import io.reactivex.subjects.PublishSubject
import java.math.BigDecimal

/**
 * 에어컨 제어 화면을 구성하는 ViewModel입니다.
 */
internal class AirConditionerViewModel(
    val t: Thing.AirConditioner,
    override val stateDelegate: StateDelegate,
) : PowerThingViewModel<Thing.AirConditioner, State.AirConditioner>(t, stateDelegate),
    DeviceModeControl,
    FanSpeedControl,
    TemperatureControl,
    ToggleItemControl {

    override val fanSpeedProcessor: PublishProcessor<FanSpeed> = PublishProcessor.create()

    private val fanSpeedField = ObservableField<FanSpeed>()
    override fun observeFanSpeed(): ObservableField<FanSpeed> = fanSpeedField

    private val higherExistsField = ObservableField<Boolean>()
    override fun observeHigherExists(): ObservableField<Boolean> = higherExistsField
    private val lowerExistsField = ObservableField<Boolean>()
    override fun observeLowerExists(): ObservableField<Boolean> = lowerExistsField

    private val targetTemperatureSubject: PublishProcessor<BigDecimal> = PublishProcessor.create()
    override fun getTemperatureSubject(): PublishProcessor<BigDecimal> = targetTemperatureSubject

    private val speedControlEnabled = ObservableBoolean(false)
    fun getSpeedControlEnabledField(): ObservableBoolean = speedControlEnabled

    /**
     * Returns the same ObservableBoolean as getSpeedControlEnabledField, so both bindings change
     * together when refresh2 sets it from isAirFlowSupported().
     */
    override val fanSpeedBinding: ObservableBoolean
        get() = speedControlEnabled

    /**
     * Built at construction from t and the mode in stateRef at that moment. refresh2 replaces it
     * later with the list for the latest thing.
     */
    private val supportedTemperatures = ObservableField<List<BigDecimal>?>(
        getSupportedTemperatures(
            thing = t,
            mode = stateRef.get()?.mode,
        ),
    )
    override fun getTemperatureOptions(): ObservableField<List<BigDecimal>?> = supportedTemperatures

    private val enabledField = ObservableBoolean(true)
    override fun getVisibility(): ObservableBoolean = enabledField

    /**
     * Fixed at first read, so a later change to isLocked() does not update it.
     */
    private val toggleAvailable: Boolean by lazy { !isLocked() }

    override fun isToggleAvailable() = toggleAvailable

    /**
     * Holds the number of active options as text. For example, options {A, B} give "2", while a
     * null or empty set gives "".
     */
    private val optionCountText = ObservableField<String?>("")
    override fun getToggleLabel(): ObservableField<String?> = optionCountText

    private val toggleExpanded = ObservableBoolean(false)
    override fun getToggleState(): ObservableBoolean = toggleExpanded

    override fun setToggleState(isToggleOn: Boolean) = setToggleValue(isToggleOn)

    /**
     * ToggleItemControl and PowerThingViewModel both define toggle(), so the interface version is
     * named here. toggle() below picks the power version.
     */
    override fun refreshToggle() = super<ToggleItemControl>.toggle()

    override val modeDisplay: MutableLiveData<DeviceMode> = MutableLiveData<DeviceMode>()

    override val modeSubject: PublishSubject<DeviceMode> = PublishSubject.create()

    /**
     * Per-item on/off fields that mirror state.options. getOffState, setToggleOption and
     * onStateChanged read this map. The linked map keeps items in the order they were first added.
     */
    private val coolToggleItems = linkedMapOf<ToggleItem, ObservableBoolean>()
    /**
     * Per-item fields returned by getOnState. refresh2 seeds them with true, and the WindfreePower
     * entry follows whether the current mode is in MODE_WIND_FREE_AVAILABLE.
     */
    private val heatToggleItems = linkedMapOf<ToggleItem, ObservableBoolean>()

    // 냉방/난방별 목표 온도를 따로 지원하는지 여부
    private val hasTemperatureSetpointLazy = lazy {
        // Read once, from thingState or else t at first access, so later capability changes are
        // not picked up. It is true only when a TemperatureSetpoint capability exists and has a
        // cooling or heating setpoint.
        with((thingState.get() ?: t).capabilities.firstOrNull { it.attribute is Attribute.TemperatureSetpoint }
            ?.attribute as? Attribute.TemperatureSetpoint) {
            this != null && (coolingTargetSetpoint != null || heatingTargetSetpoint != null)
        }
    }

    /**
     * The next three lazy fields start from t, and refresh2 then overwrites them with values from
     * the latest thing.
     */
    private val modeSupportedLazy = lazy {
        ObservableBoolean(t.airConditionerModes().isSupported())
    }
    fun getModeSupportedToggle(): ObservableBoolean = modeSupportedLazy.value

    private val airFlowSupportedLazy = lazy { ObservableBoolean(t.isAirFlowSupported()) }
    fun getAirFlowSupportedField(): ObservableBoolean = airFlowSupportedLazy.value

    private val toggleSupportedLazy =
        lazy { ObservableBoolean(t.supportedToggleItems()?.isNotEmpty() ?: false) }
    /**
     * Returns the toggle-items flag, not a mode flag. getToggleVisibility reuses the same field.
     */
    fun getModeSupportedField(): ObservableBoolean = toggleSupportedLazy.value
    override fun getToggleVisibility(): ObservableBoolean = getModeSupportedField()

    private val temperatureControlLabelLazy = lazy {
        resources.getString(R.string.label_temperature_control)
    }
    override fun getTemperatureLabel(): String = temperatureControlLabelLazy.value

    /**
     * Seeded on first read with the plain targetSetpoint, ignoring any cooling or heating
     * setpoint.
     */
    private val targetTemperatureLazy = lazy { ObservableField(stateRef.get()?.targetSetpoint) }
    override fun getTemperature(): ObservableField<BigDecimal?> = targetTemperatureLazy.value

    private val temperatureTextColorLazy = lazy {
        resources.getColorStateList(R.color.temperature_control_text_blue)
    }
    override fun getTintColor(): ColorStateList = temperatureTextColorLazy.value

    private val hasRelayerLazy = lazy {
        // True only when relayedBy exists and its name is neither null nor empty.
        ObservableField(!t.relayedBy?.name.isNullOrEmpty())
    }
    fun getHasRelayerField(): ObservableField<Boolean> = hasRelayerLazy.value

    private fun getSupportedTemperatures(
        thing: Thing.AirConditioner,
        mode: DeviceMode?,
    ): List<BigDecimal> {
        val temperatureSetpoint = thing.capabilities
            .firstOrNull { it.attribute is Attribute.TemperatureSetpoint }
            ?.attribute as? Attribute.TemperatureSetpoint
        // Chooses the setpoint for the mode and falls back to the general one. Cool with a null
        // coolingTargetSetpoint uses targetSetpoint, and Auto always uses targetSetpoint.
        val availability = temperatureSetpoint?.let {
            when (mode) {
                DeviceMode.Cool -> it.coolingTargetSetpoint
                DeviceMode.Heat -> it.heatingTargetSetpoint
                else -> null
            } ?: it.targetSetpoint
        }
        // With no TemperatureSetpoint capability the result is an empty list, not null.
        return availability?.supported ?: emptyList()
    }

    private fun resolveTargetTemperature(
        state: State.AirConditioner,
        mode: DeviceMode?,
    ): BigDecimal? {
        // Unlike getSupportedTemperatures, there is no fallback: in Cool mode with a null
        // coolingTargetSetpoint the result is null.
        return if (hasModeSetpoints()) {
            when (mode) {
                DeviceMode.Cool -> state.coolingTargetSetpoint
                DeviceMode.Heat -> state.heatingTargetSetpoint
                else -> state.targetSetpoint
            }
        } else {
            state.targetSetpoint
        }
    }

    private fun withWindFree(before: State.AirConditioner, windFree: Boolean): State.AirConditioner {
        // When before.options is null it stays null, so WindfreePower is never added to a state
        // without options.
        val options = before.options?.toMutableSet()?.also {
            if (windFree) {
                it.add(ToggleItem.WindfreePower)
            } else {
                it.remove(ToggleItem.WindfreePower)
            }
        }
        return before.copy(options = options)
    }

    private fun putToggleIfAbsent(
        map: MutableMap<ToggleItem, ObservableBoolean>,
        toggleItem: ToggleItem,
        value: Boolean,
    ) {
        // Keeps any existing instance so views already bound to it keep observing the same object
        // across refreshes.
        if (!map.containsKey(toggleItem)) {
            map[toggleItem] = ObservableBoolean(value)
        }
    }

    private fun setToggleOption(toggleItem: ToggleItem, checked: Boolean) {
        val state = stateRef.get() ?: return
        // Acts only for items already in coolToggleItems. The field is set at once, before the
        // submitted state is applied.
        coolToggleItems[toggleItem]?.let { onValue ->
            onValue.set(checked)
            // A null option set counts as empty. The state is submitted with an empty StateName
            // list.
            val newOptions = state.options?.toMutableSet() ?: mutableSetOf()
            if (checked) {
                newOptions.add(toggleItem)
            } else {
                newOptions.remove(toggleItem)
            }
            val newState = state.copy(options = newOptions)
            submitStates(
                cycleService.setToggleItem(t, toggleItem, checked),
                newState,
                emptyList(),
            )
        }
    }

    override fun showToggleItem(toggleItem: ToggleItem) {
        // Flips the current value, so a tap on an on item sends checked = false.
        coolToggleItems[toggleItem]?.let { onValue ->
            setToggleOption(toggleItem, !onValue.get())
        }
    }

    /**
     * True when any of the four capability flags is set.
     */
    override val isDefaultEnabled: Boolean get() =
        getModeSupportedToggle().get() || getSpeedControlEnabledField().get() ||
            getAirFlowSupportedField().get() || getModeSupportedField().get()

    override fun getTargetTemperature(): BigDecimal? {
        val state = stateRef.get() ?: return null
        // Uses the state's own mode, so the value returned follows the rules in
        // resolveTargetTemperature.
        return resolveTargetTemperature(state, state.mode)
    }

    override fun setModeDisplay(mode: DeviceMode) {
        val state = stateRef.get() ?: return
        // Does nothing when there is no state or the mode is unchanged, so repeated taps send no
        // duplicate requests.
        if (state.mode != mode) {
            val newState = state.copy(mode = mode)
            submitStates(
                cycleService.setDeviceMode(t, mode),
                newState,
                listOf(StateName.Mode),
            )
        }
    }

    override fun getOnState(toggleItem: ToggleItem): ObservableBoolean {
        // Creates a false entry when missing. A later refresh2 will not overwrite it with true,
        // because putToggleIfAbsent skips existing keys.
        return heatToggleItems.getOrPut(toggleItem) { ObservableBoolean(false) }
    }

    override fun bind(): Disposable = super<PowerThingViewModel>.bind()

    override fun toggle() = super<PowerThingViewModel>.toggle()

    /**
     * Delegates to DeviceModeControl's default observeModeEnabled, not to this class's override
     * further down.
     */
    override fun observeModeChecked(mode: DeviceMode): LiveData<Boolean> = super<DeviceModeControl>.observeModeEnabled(mode)

    override fun subscribe() {
        super.subscribe()
        // refresh2 runs before the control bindings so flags, temperature options and toggle maps
        // are filled when they first emit.
        refresh2()
        addDisposables(
            super<DeviceModeControl>.bind(),
            bindTemperature(),
            super<FanSpeedControl>.bind(),
        )
    }

    override fun getOffState(toggleItem: ToggleItem): ObservableBoolean {
        // Creates a false entry on demand. That same instance later receives updates from
        // onStateChanged.
        return coolToggleItems.getOrPut(toggleItem) { ObservableBoolean(false) }
    }

    override fun refresh2() {
        val latest = thingState.get() ?: t
        // The mode comes from stateRef, not from the thing, so supported temperatures follow the
        // mode currently shown.
        val mode = stateRef.get()?.mode

        getHasRelayerField().set(!latest.relayedBy?.name.isNullOrEmpty())
        getModeSupportedToggle().set(latest.airConditionerModes().isSupported())
        // Speed control and air flow share one source: both follow isAirFlowSupported().
        getSpeedControlEnabledField().set(latest.isAirFlowSupported())
        getAirFlowSupportedField().set(latest.isAirFlowSupported())
        getModeSupportedField().set(
            latest.supportedToggleItems()?.isNotEmpty() ?: false,
        )
        getTemperatureOptions().set(getSupportedTemperatures(latest, mode))

        latest.supportedToggleItems()?.forEach { toggleItem ->
            putToggleIfAbsent(coolToggleItems, toggleItem, false)
            putToggleIfAbsent(heatToggleItems, toggleItem, true)
        }
        // Only WindfreePower availability is tied to mode. Other heat entries keep their seeded or
        // earlier value.
        heatToggleItems[ToggleItem.WindfreePower]
            ?.set(mode.isWindFreeAvailable())

        super.refresh2()
    }

    /**
     * Only current temperature becomes a chip. A null state or temperature gives an empty list.
     */
    override fun getChips(state: State.AirConditioner?): List<SensorAttribute> {
        val items = mutableListOf<SensorAttribute>()
        state?.currentTemperature?.let {
            items.add(SensorAttribute.CurrentTemperature(it))
        }
        return items
    }

    // 비어 있는 값은 현재 상태, 이전 상태, 기기 지원 목록 순으로 채웁니다.
    override fun modifyState(before: State.AirConditioner): State.AirConditioner {
        var filtered = before
        // Everything below runs only while isLocked(); an unlocked state is returned exactly as
        // given.
        if (isLocked()) {
            // A null mode also passes this check, because null?.isWindFreeAvailable() != true, so
            // WindfreePower is stripped.
            if (before.mode?.isWindFreeAvailable() != true) {
                filtered = withWindFree(before, false)
            }
            // The fallback order is stateRef, then desired, then the last supported temperature.
            // For example, options [18, 19, 20] give 20 when both states lack a value.
            if (filtered.targetSetpoint == null) {
                filtered = filtered.copy(
                    targetSetpoint = stateRef.get()?.targetSetpoint
                        ?: desired.get()?.targetSetpoint
                        ?: getTemperatureOptions().get()?.lastOrNull(),
                )
            }
            // Cooling and heating are filled separately, and either may stay null when no source
            // has it.
            if (hasModeSetpoints()) {
                val coolingTargetSetpoint = filtered.coolingTargetSetpoint
                    ?: stateRef.get()?.coolingTargetSetpoint
                    ?: desired.get()?.coolingTargetSetpoint
                val heatingTargetSetpoint = filtered.heatingTargetSetpoint
                    ?: stateRef.get()?.heatingTargetSetpoint
                    ?: desired.get()?.heatingTargetSetpoint
                filtered = filtered.copy(
                    coolingTargetSetpoint = coolingTargetSetpoint,
                    heatingTargetSetpoint = heatingTargetSetpoint,
                )
            }
            // Falls back to the first supported fan speed of thingState. That is null when
            // thingState is null.
            if (filtered.fanSpeed == null) {
                filtered = filtered.copy(
                    fanSpeed = stateRef.get()?.fanSpeed
                        ?: desired.get()?.fanSpeed
                        ?: thingState.get()?.supportedFanSpeed()?.firstOrNull(),
                )
            }
            if (filtered.mode == null) {
                filtered = filtered.copy(
                    mode = stateRef.get()?.mode
                        ?: desired.get()?.mode
                        ?: thingState.get()?.airConditionerModes()?.supported?.firstOrNull(),
                )
            }
        }
        return filtered
    }

    override fun setFanSpeed(fanSpeed: FanSpeed) {
        val state = stateRef.get() ?: return
        if (state.fanSpeed != fanSpeed) {
            var newState = state.copy(fanSpeed = fanSpeed)
            // While locked, changing speed with WindfreePower on also turns WindfreePower off in
            // the submitted state. The cycleService call carries only the speed.
            if (isLocked() && coolToggleItems[ToggleItem.WindfreePower]?.get() == true) {
                newState = withWindFree(newState, false)
            }
            submitStates(
                cycleService.setFanSpeed(t, fanSpeed),
                newState,
                listOf(StateName.FanSpeed),
            )
        }
    }

    override fun onItemClick(v: View) {
        super.onItemClick(v)
        // The info dialog is shown after the base click handling. Its OK listener does nothing.
        ProfileDialogs.show(
            context = v.context,
            title = resources.getString(R.string.title_air_conditioner_info),
            content = resources.getString(R.string.content_air_conditioner_info),
            onOkListener = {},
        ).show()
    }

    fun isModeWritable(before: State.AirConditioner, mode: DeviceMode): Boolean {
        // A null power counts as off, so no mode is writable until power is known to be true.
        if (before.power != true) {
            return false
        }
        if (!(thingState.get()?.airConditionerModes()).isWritable(mode)) {
            return false
        }
        if (isLocked()) {
            return true
        }
        // When unlocked, Auto, SmartCooling, ClearCooling and ClearDehumidify are blocked while
        // the current mode is AiComfort. For example, AiComfort to Auto gives false and AiComfort
        // to Cool gives true.
        return when (mode) {
            DeviceMode.Auto,
            DeviceMode.SmartCooling,
            DeviceMode.ClearCooling,
            DeviceMode.ClearDehumidify -> before.mode != DeviceMode.AiComfort
            else -> true
        }
    }

    fun isModeAllowed(mode: DeviceMode?): Boolean {
        val isSpeedControlAvailable =
            modes.isEmpty() || (mode != null && mode.isSpeedControllable())
        val isWindFreeOn = coolToggleItems[ToggleItem.WindfreePower]?.get() == true
        // While locked, an active WindfreePower also disables speed control.
        return if (isLocked()) {
            isSpeedControlAvailable && !isWindFreeOn
        } else {
            isSpeedControlAvailable
        }
    }

    override fun applyTemperature(temp: BigDecimal) {
        val state = stateRef.get() ?: return
        // With mode setpoints, a temperature outside the mode's supported set is ignored without a
        // request. Without them, the value is sent unchecked.
        if (hasModeSetpoints()) {
            // Returns without change when the TemperatureSetpoint capability is missing from the
            // latest thing.
            val temperatureSetpoint = ((thingState.get() ?: t).capabilities
                .firstOrNull { it.attribute is Attribute.TemperatureSetpoint }
                ?.attribute as? Attribute.TemperatureSetpoint) ?: return
            when (state.mode) {
                DeviceMode.Cool -> {
                    if (temperatureSetpoint.coolingTargetSetpoint.isSupported(temp)) {
                        submitStates(
                            cycleService.setCoolingTemperature(t, temp),
                            state.copy(coolingTargetSetpoint = temp),
                            listOf(StateName.CoolingTargetSetpoint),
                        )
                    }
                }
                DeviceMode.Heat -> {
                    if (temperatureSetpoint.heatingTargetSetpoint.isSupported(temp)) {
                        submitStates(
                            cycleService.setHeatingTemperature(t, temp),
                            state.copy(heatingTargetSetpoint = temp),
                            listOf(StateName.HeatingTargetSetpoint),
                        )
                    }
                }
                else -> {
                    if (temperatureSetpoint.targetSetpoint.isSupported(temp)) {
                        submitStates(
                            cycleService.setTargetTemperature(t, temp),
                            state.copy(targetSetpoint = temp),
                            listOf(StateName.TargetSetpoint),
                        )
                    }
                }
            }
        } else {
            submitStates(
                cycleService.setTargetTemperature(t, temp),
                state.copy(targetSetpoint = temp),
                listOf(StateName.TargetSetpoint),
            )
        }
    }

    fun isModeTemperatureControllable(mode: DeviceMode?): Boolean {
        // Like isModeAllowed, an empty modes list makes every mode count as controllable.
        return modes.isEmpty() || (mode != null && mode.isTemperatureControllable())
    }

    override fun onStateChanged(state: State.AirConditioner?) {
        super.onStateChanged(state)
        // Temperature options are refreshed only for temperature-controllable modes, so other
        // modes keep the last list.
        if (state?.mode.isTemperatureControllable()) {
            updateTemperatureOptions(getSupportedTemperatures((thingState.get() ?: t), state?.mode))
        }
        // A null state passes null to updateTemperature.
        updateTemperature(state?.let { resolveTargetTemperature(it, it.mode) })
        applyFanSpeed(state?.fanSpeed)
        state?.mode?.let { updateModeUi(it) }
        getToggleLabel().set(
            state?.options?.size?.takeIf { it > 0 }?.toString().orEmpty(),
        )
        // Only entries already in the map are synced. A null state sets each of them to false.
        coolToggleItems.forEach { (toggleItem, onValue) ->
            onValue.set(state?.options?.contains(toggleItem) ?: false)
        }
        // A null state or mode makes WindfreePower unavailable here, because the check is == true.
        heatToggleItems[ToggleItem.WindfreePower]?.set(
            state?.mode?.isWindFreeAvailable() == true,
        )
    }

    private fun hasModeSetpoints(): Boolean = hasTemperatureSetpointLazy.value

    /**
     * Re-evaluates isModeWritable against the current stateRef value each time modeDisplay emits.
     */
    override fun observeModeEnabled(mode: DeviceMode): LiveData<Boolean> =
        modeDisplay.map {
            isModeWritable(stateRef.get()!!, mode)
        }

    override fun setTargetTemperature(value: BigDecimal) = updateTemperature(value)

    override fun changeTemperature(value: BigDecimal, emit: Boolean) = setTemperatureValue(value, emit)

    override fun onFanSpeedAdjusted(fanSpeed: FanSpeed?) {
        // Updates stateRef only. Nothing is submitted to cycleService here.
        stateRef.set(stateRef.get()?.copy(fanSpeed = fanSpeed))
    }

    /**
     * Returns a new LiveData on each call that always holds false.
     */
    override fun observeModeVisible(mode: DeviceMode): LiveData<Boolean> = MutableLiveData(false)

    /**
     * Read from thingState only, not t, so it is empty until thingState has a value.
     */
    override val modes: List<DeviceMode>
        get() =
        thingState.get()?.airConditionerModes()?.supported ?: emptyList()

    override fun getToggleName(toggleItem: ToggleItem): String =
        resources.getString(toggleItem.toggleItemLabelRes())

    override fun copyWithPower(
        before: State.AirConditioner,
        isOn: Boolean,
    ): State.AirConditioner {
        // Only power changes. Mode, setpoints and options are copied unchanged.
        return before.copy(power = isOn)
    }

    companion object {

        /**
         * Receivers are nullable, so a null mode is looked up in the sets as is.
         */
        fun DeviceMode?.isSpeedControllable(): Boolean {
            return State.AirConditioner.MODE_SPEED_CONTROLLABLE.contains(this)
        }

        fun DeviceMode?.isTemperatureControllable(): Boolean {
            return State.AirConditioner.MODE_TEMPERATURE_CONTROLLABLE.contains(this)
        }

        fun DeviceMode?.isWindFreeAvailable(): Boolean {
            return State.AirConditioner.MODE_WIND_FREE_AVAILABLE.contains(this)
        }
    }
}
