/*
 * Drives a power outlet's screen. Power comes from PowerThingViewModel, while this class adds
 * device-mode selection, a limit-point dialog and header tabs that switch between a mode menu and
 * a limit-point menu. Each state change flows through onStateChanged, which updates the mode
 * display, limit-point text, tab list, limit visibility and the powerState LiveData that gates
 * mode visibility. Mode and limit changes go through submitStates with the command and a copy of
 * the current state carrying the new value, and do nothing while stateRef holds no state.
 */
package ui.thing

import android.view.View
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.common.ui.ProfileDialogs
import app.device.base.PowerThingViewModel
import app.thing.control.DeviceModeControl
import app.thing.control.HeaderTabControl
import app.thing.control.LimitPointControl
import com.kakao.i.home.R
import com.kakao.i.home.data.entity.Thing
import com.kakao.i.home.data.valueobject.Attribute
import com.kakao.i.home.data.valueobject.Capability
import com.kakao.i.home.data.valueobject.State
import com.kakao.i.home.data.valueobject.StateName
import com.kakao.i.home.data.valueobject.attribute.DeviceMode
import delegate.StateDelegate
import io.reactivex.subjects.PublishSubject
import io.reactivex.disposables.Disposable
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import sensor.status.SensorAttribute

class PowerOutletViewModel(
    val t: Thing.PowerOutlet,
    override val stateDelegate: StateDelegate
) : PowerThingViewModel<Thing.PowerOutlet, State.PowerOutlet>(t, stateDelegate), DeviceModeControl, HeaderTabControl, LimitPointControl {
    private val modeLiveData = MutableLiveData<DeviceMode>()
    override val modeSubject: PublishSubject<DeviceMode> = PublishSubject.create()
    val limitModeMenu = ObservableBoolean(false)
    /**
     * Starts true, so mode buttons show until the first state arrives; onStateChanged then sets it
     * from the power flag.
     */
    private val powerState = MutableLiveData(true)
    private val modeEnabled = MutableLiveData(false)
    private val limitPointSubject: PublishSubject<Int> = PublishSubject.create()
    private val unitText = ObservableField<String>()
    private val limitPointText: ObservableField<CharSequence> = ObservableField()
    val limitPointMenu = ObservableBoolean(false)
    private val limitVisibility = ObservableBoolean(true)

    override fun getUnitText() = unitText

    override fun getLimitPointText() = limitPointText

    override fun getLimitVisibility() = limitVisibility
    private val headers = ObservableField<List<String>>()

    private enum class LimitItem {
        LimitMode,
        LimitPoint
    }

    /**
     * Runs parallel to headers: entry i names the tab at index i, which is how onHeaderSelected
     * maps a tab index to its menu.
     */
    private val limitItems: MutableList<LimitItem> = mutableListOf()

    /**
     * Empty when deviceModes() or its supported list is null.
     */
    override val modes: List<DeviceMode>
        get() = thing.deviceModes()?.supported ?: emptyList()

    /**
     * Every mode button is shown only while the outlet is powered, whatever the mode.
     */
    override fun observeModeVisible(mode: DeviceMode): LiveData<Boolean> = powerState

    override fun observeModeEnabled(mode: DeviceMode): LiveData<Boolean> = modeEnabled

    override val modeDisplay: MutableLiveData<DeviceMode>
        get() = modeLiveData

    /**
     * Checked state comes from the interface's default observeModeEnabled, not from this class's
     * override that returns modeEnabled.
     */
    override fun observeModeChecked(mode: DeviceMode): LiveData<Boolean> = super<DeviceModeControl>.observeModeEnabled(mode)

    /**
     * Marks only StateName.Mode as changed; nothing is sent before a state has arrived.
     */
    override fun setModeDisplay(mode: DeviceMode) {
        stateRef.get()?.let { submitStates(
            cycleService.setDeviceMode(t, mode),
            it.copy(mode = mode),
            listOf(StateName.Mode)
        ) }
    }

    override fun getHeaders(): ObservableField<List<String>> = headers

    override fun setLimitPointView(view: View) {
        val powerOutlet = stateRef.get()
        val limitation = thing.capabilities.firstOrNull { it.attribute is Attribute.Limitation }?.attribute as? Attribute.Limitation
        // Picks the subtitle by which bounds exist: min 1 and max 10 give the between format, only
        // a max gives the max format, and neither gives null.
        val subtitle = limitation?.limitPoint?.run {
            when {
                min != null && max != null ->
                    resources.getFormattedString(R.string.format_input_number_limit_between, min, max)
                min == null && max != null ->
                    resources.getFormattedString(R.string.format_input_number_limit_max, max)
                min != null && max == null ->
                    resources.getFormattedString(R.string.format_input_number_limit_min, min)
                else -> null
            }
        }

        ProfileDialogs.showLimitDialog(
            view.context,
            resources.getString(R.string.label_set_limitation),
            powerOutlet?.limitPoint,
            limitation?.limitPoint?.min,
            limitation?.limitPoint?.max,
            resources.getFormattedString(R.string.limit_point_or_less_format, powerOutlet?.limitPointUnit ?: "").trim().toString(),
            resources.getString(R.string.button_dialog_save),
            subtitle
        ) {
            // A null result from the dialog changes nothing.
            it?.let { setLimitPoint(it) }
        }.show()
    }

    /**
     * Same pattern as setModeDisplay, marking only StateName.LimitPoint as changed.
     */
    fun setLimitPoint(limit: Int) {
        stateRef.get()?.let { submitStates(
            cycleService.setLimitPoint(t, limit),
            it.copy(limitPoint = limit),
            listOf(StateName.LimitPoint)
        ) }
    }

    /**
     * With items [LimitMode, LimitPoint], tab 0 opens the mode menu and tab 1 the limit-point
     * menu. An index past the list opens the mode menu if any item exists, and an empty list
     * closes both. Nothing changes while locked.
     */
    override fun onHeaderSelected(tabIndex: Int) {
        if (isLocked()) return
        limitModeMenu.set(if (limitItems.getOrNull(tabIndex) == LimitItem.LimitPoint) false else limitItems.isNotEmpty())
        limitPointMenu.set(if (limitItems.getOrNull(tabIndex) == LimitItem.LimitPoint) limitItems.isNotEmpty() else false)
    }

    fun hasSubMenu() = limitModeMenu.get() || limitPointMenu.get()

    /**
     * Rebuilds limitItems and the header labels together so their indices stay aligned; skipped
     * while locked.
     */
    private fun refreshLimitItems(mode: DeviceMode?) {
        if (isLocked()) return

        val hasModeAttr = Attribute.isSupported(thing.deviceModes())
        val hasLimitSwitch = thing.capabilities.find { it is Capability.Limitation } != null
        // With mode support, the limit point tab is only offered in auto mode
        val showLimitMode = hasLimitSwitch && (!hasModeAttr || mode == DeviceMode.Auto)

        val list = mutableListOf<String>()
        // Cleared before refilling so repeated state changes don't stack duplicate tabs.
        limitItems.clear()

        if (hasModeAttr) {
            limitItems += LimitItem.LimitMode
            list += resources.getString(R.string.label_limitation_mode)
        }
        if (showLimitMode) {
            limitItems += LimitItem.LimitPoint
            list += resources.getString(R.string.label_set_limitation)
        }
        headers.set(list)
    }

    override fun onStateChanged(state: State.PowerOutlet?) {
        super.onStateChanged(state)
        state?.mode?.let { updateModeUi(it) }
        updateLimitPoint(state?.limitPoint, state?.limitPointUnit)
        // Uses the newly reported mode, so the tab set follows each mode change.
        refreshLimitItems(state?.mode)
        // Limit controls show only when power is exactly true; a null state or null power hides
        // them.
        limitVisibility.set(state?.power == true)
        // LiveData.setValue must run on the main thread, so the assignment is launched on the main
        // dispatcher.
        CoroutineScope(Dispatchers.Main).launch { powerState.value = state?.power == true }
    }

    /**
     * Both supertypes declare bind(); this resolves the clash in favour of the base view model's
     * binding.
     */
    override fun bind(): Disposable = super<PowerThingViewModel>.bind()

    override fun subscribe() {
        super.subscribe()
        // The mode-control binding is handed to addDisposable alongside the base subscriptions.
        addDisposable(super<DeviceModeControl>.bind())
    }

    override fun onThingChanged(thing: Thing.PowerOutlet) {
        refreshLimitItems(thing.reportedState.mode)
        // Tabs are rebuilt from the new thing's reported mode first, so selecting tab 0 computes
        // the menu flags against the fresh limitItems.
        onHeaderSelected(0)
        super.onThingChanged(thing)
    }

    /**
     * Yields up to three chips. electricityUsage and act_pwr both add ElectricityUsage chips, so a
     * state carrying both shows two.
     */
    override fun getChips(s: State.PowerOutlet?): List<SensorAttribute> = mutableListOf<SensorAttribute>().apply {
        s?.electricityUsage?.also { add(SensorAttribute.ElectricityUsage(it.toDouble())) }
        s?.act_pwr?.also { add(SensorAttribute.ElectricityUsage(it.toDouble())) }
        s?.acc_pos_act_pwr?.also { add(SensorAttribute.ElectricityUsageAcc(it.toDouble())) }
    }

    override fun copyWithPower(before: State.PowerOutlet, power: Boolean) = before.copy(power = power)
}
