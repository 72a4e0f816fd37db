/*
 * Backs the card for an air unit: each device state arriving in onStateChanged is spread into
 * observable fields for target temperature, fan speed, temperature and humidity ranges, and an
 * auto-mode panel made of an icon, a status label and an operation text. User input comes back
 * through the control interface methods, and the apply and set methods copy the state held in
 * stateRef with the new values, then hand it to submitStates or submitState together with the
 * matching cycleService call and the changed state names. subscribe must run before the
 * temperature, range and fan speed bindings exist. Missing setpoints fall back to the same
 * DEFAULT_* constants in the display paths and in the getters, so both agree.
 */
package ui.thing

import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import android.text.SpannableStringBuilder
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import app.thing.control.FanSpeedControl
import app.thing.control.HumidityRangeControl
import app.thing.control.TemperatureControl
import app.thing.control.TemperatureRangeControl
import com.kakao.i.home.R
import com.kakao.i.home.data.entity.Thing
import com.kakao.i.home.data.valueobject.Attribute.Companion.DEFAULT_HUMIDITY_RANGE_MAX
import com.kakao.i.home.data.valueobject.Attribute.Companion.DEFAULT_HUMIDITY_RANGE_MIN
import com.kakao.i.home.data.valueobject.Attribute.Companion.DEFAULT_TEMPERATURE_RANGE_MAX
import com.kakao.i.home.data.valueobject.Attribute.Companion.DEFAULT_TEMPERATURE_RANGE_MIN
import com.kakao.i.home.data.valueobject.State
import com.kakao.i.home.data.valueobject.StateName
import com.kakao.i.home.data.valueobject.attribute.FanSpeed
import com.kakao.i.home.data.valueobject.attribute.acciioair.AcciioAirAutoOperationMode
import com.kakao.i.home.data.valueobject.attribute.acciioair.AcciioAirPower
import delegate.StateDelegate
import io.reactivex.processors.PublishProcessor
import io.reactivex.subjects.PublishSubject
import sensor.status.SensorAttribute
import java.math.BigDecimal

/**
 * One state type serves four control interfaces; each getter below returns a field owned here, so
 * the controls and onStateChanged write to the same objects.
 */
class AcciioAirViewModel(
    override val thing: Thing.AcciioAir,
    override val stateDelegate: StateDelegate,
) : BaseThingCardViewModel<Thing.AcciioAir, State.AcciioAir>(thing, stateDelegate), FanSpeedControl,
    TemperatureControl, TemperatureRangeControl, HumidityRangeControl {

    /**
     * Chooses which panel the card shows; Status is the starting value, and updateAutoState forces
     * it back whenever power is not Auto.
     */
    enum class PanelMode {
        Status, Temperature, Humidity
    }

    /**
     * Returned by getTemperatureSubject for TemperatureControl's use.
     */
    private val temperatureSubject: PublishProcessor<BigDecimal> = PublishProcessor.create()
    override val fanSpeedProcessor: PublishProcessor<FanSpeed> = PublishProcessor.create()
    private val targetTemperatureField = ObservableField<BigDecimal?>()
    private val fanSpeedField = ObservableField<FanSpeed>()
    private val lowerExistsField = ObservableField<Boolean>()
    private val higherExistsField = ObservableField<Boolean>()
    private val temperatureRangeSubject: PublishSubject<Pair<BigDecimal, BigDecimal>> = PublishSubject.create()
    private val temperatureRangeTextField = ObservableField<String?>()
    private val minTemperatureField = ObservableField<BigDecimal?>()
    private val maxTemperatureField = ObservableField<BigDecimal?>()

    private val humidityRangeSubject: PublishSubject<Pair<BigDecimal, BigDecimal>> = PublishSubject.create()
    private val humidityRangeTextField = ObservableField<String?>()
    private val minHumidityField = ObservableField<BigDecimal?>()
    private val maxHumidityField = ObservableField<BigDecimal?>()

    /**
     * Both start true; getVisibility hands out temperatureEnabled and fanSpeedBinding hands out
     * fanSpeedEnabled.
     */
    private val temperatureEnabled = ObservableBoolean(true)
    private val fanSpeedEnabled = ObservableBoolean(true)

    override fun getTemperatureSubject() = temperatureSubject
    override fun observeFanSpeed() = fanSpeedField
    override fun observeLowerExists() = lowerExistsField
    override fun observeHigherExists() = higherExistsField
    override val fanSpeedBinding: ObservableBoolean
        get() = fanSpeedEnabled
    override fun getVisibility() = temperatureEnabled
    override fun getTemperature() = targetTemperatureField
    override fun getTemperatureOptions() = supportedTemperaturesField
    override fun getTemperatureLabel(): String = temperatureTitle
    override fun getTintColor(): ColorStateList = temperatureColor
    override fun getTemperatureRangeSubject() = temperatureRangeSubject
    override fun getTemperatureRangeText() = temperatureRangeTextField
    override fun getMinTemperature() = minTemperatureField
    override fun getMaxTemperature() = maxTemperatureField
    override fun getHumidityRangeSubject() = humidityRangeSubject
    override fun getHumidityRangeText() = humidityRangeTextField
    override fun getMinHumidity() = minHumidityField
    override fun getMaxHumidity() = maxHumidityField
    /**
     * Filled once when the object is built; orEmpty turns a missing supported list into an empty
     * list, so the field never starts out null.
     */
    private val supportedTemperaturesField = ObservableField<List<BigDecimal>?>(
        thing.supportedTemperatureTargetSetpoint()?.supported.orEmpty()
    )
    /**
     * Resolved from resources on first use and cached for later calls.
     */
    private val temperatureTitle by lazy { resources.getString(R.string.label_temperature_control) }
    private val temperatureColor by lazy {
        resources.getColorStateList(R.color.temperature_control_text_blue)
    }
    /**
     * The first supported entry is taken as the lower bound and the last as the upper bound, so a
     * list 16, 17 … 30 gives 16 and 30; a missing range or empty list gives the default instead.
     */
    val minTemperatureBound by lazy {
        thing.supportedTemperatureRange()?.supported?.firstOrNull()
            ?: DEFAULT_TEMPERATURE_RANGE_MIN
    }
    val maxTemperatureBound by lazy {
        thing.supportedTemperatureRange()?.supported?.lastOrNull()
            ?: DEFAULT_TEMPERATURE_RANGE_MAX
    }
    /**
     * Humidity bounds come straight from the range's min and max, with defaults when the range is
     * missing.
     */
    val minHumidityBound by lazy {
        thing.supportedHumidityRange()?.min ?: DEFAULT_HUMIDITY_RANGE_MIN
    }
    val maxHumidityBound by lazy {
        thing.supportedHumidityRange()?.max ?: DEFAULT_HUMIDITY_RANGE_MAX
    }

    /**
     * Reads the live state, so this is null until a first state has arrived.
     */
    override fun getTargetTemperature(): BigDecimal? =
        stateRef.get()?.targetSetpoint

    // A missing setpoint counts as the default that onStateChanged shows for it.
    override fun getCurrentMinTemperature(): BigDecimal =
        (stateRef.get() as? State.TemperatureRange)?.lowerSetpoint ?: DEFAULT_TEMPERATURE_RANGE_MIN

    /**
     * The safe cast means a state that is not a TemperatureRange also yields the default rather
     * than failing.
     */
    override fun getCurrentMaxTemperature(): BigDecimal =
        (stateRef.get() as? State.TemperatureRange)?.upperSetpoint ?: DEFAULT_TEMPERATURE_RANGE_MAX

    /**
     * With no state yet, this returns DEFAULT_HUMIDITY_RANGE_MIN, the same value onStateChanged
     * displays for a missing lower humidity setpoint.
     */
    override fun getCurrentMinHumidity(): BigDecimal =
        (stateRef.get() as? State.HumidityRange)?.lowerHumiditySetpoint ?: DEFAULT_HUMIDITY_RANGE_MIN

    override fun getCurrentMaxHumidity(): BigDecimal =
        (stateRef.get() as? State.HumidityRange)?.upperHumiditySetpoint ?: DEFAULT_HUMIDITY_RANGE_MAX

    override fun setTargetTemperature(value: BigDecimal) = updateTemperature(value)

    override fun changeTemperature(value: BigDecimal, emit: Boolean) = setTemperatureValue(value, emit)

    /**
     * onStateChanged also calls this, so device updates and user input pass through the same range
     * entry point.
     */
    override fun setTemperatureRange(range: Pair<BigDecimal, BigDecimal>) = updateTemperatureRange(range)

    /**
     * Slider input arrives as whole numbers and is passed to the control's emit helper, not
     * applied directly.
     */
    override fun setTemperatureRangeInput(range: Pair<Int, Int>) = emitTemperatureRange(range)

    override fun setHumidityRange(range: Pair<BigDecimal, BigDecimal>) = updateHumidityRange(range)

    override fun setHumidityRangeInput(range: Pair<Int, Int>) = emitHumidityRange(range)

    /**
     * The auto panel fields are written only by updateAutoIcon, its two show helpers and
     * updateRangeTexts.
     */
    val autoIcon = ObservableField<Drawable>()
    val autoStatusText = ObservableField<CharSequence>()
    val autoOperationText = ObservableField<CharSequence>()
    /**
     * Kept apart from temperatureRangeTextField, which belongs to the range control; this one
     * holds the labelled panel text.
     */
    val temperatureRangeText2 = ObservableField<CharSequence>()
    val humidityRangeText2 = ObservableField<CharSequence>()
    val panelMode = ObservableField(PanelMode.Status)

    /**
     * The base handler runs first; a null state stops after that, so every field keeps its
     * previous value.
     */
    override fun onStateChanged(state: State.AcciioAir?) {
        super.onStateChanged(state)
        state?.run {
            updateTemperature(targetSetpoint)
            applyFanSpeed(fanSpeed)
            // A partly filled state still gives a complete pair: lowerSetpoint null with
            // upperSetpoint 26 becomes DEFAULT_TEMPERATURE_RANGE_MIN to 26.
            val safeLowerTemperatureSetpoint = lowerSetpoint ?: DEFAULT_TEMPERATURE_RANGE_MIN
            val safeUpperTemperatureSetpoint = upperSetpoint ?: DEFAULT_TEMPERATURE_RANGE_MAX
            val temperatureRange =
                safeLowerTemperatureSetpoint to safeUpperTemperatureSetpoint
            setTemperatureRange(temperatureRange)

            val safeLowerHumiditySetpoint = lowerHumiditySetpoint ?: DEFAULT_HUMIDITY_RANGE_MIN
            val safeUpperHumiditySetpoint = upperHumiditySetpoint ?: DEFAULT_HUMIDITY_RANGE_MAX

            setHumidityRange(
                safeLowerHumiditySetpoint to safeUpperHumiditySetpoint
            )
            // Runs last, after the controls are updated, and reads the same state object.
            updateAutoState(this)
        }
    }

    /**
     * A null comfort flag counts as not comfort, and a null mode becomes Unknown, which selects
     * the error icon.
     */
    private fun updateAutoState(state: State.AcciioAir) {
        val isPowerAuto = (state.acciioAirPower == AcciioAirPower.Auto)
        val isComfort = state.acciioAirAutoComfort == true
        val autoOperationMode =
            state.acciioAirAutoOperationMode ?: AcciioAirAutoOperationMode.Unknown
        // toInt drops the fraction, so an auto target of 23.7 is shown as 23.
        val autoSetPoint = state.acciioAirAutoTargetTemperature?.toInt()

        updateAutoIcon(isComfort, autoOperationMode, autoSetPoint)

        // The same defaults as in onStateChanged are repeated so the panel texts match the range
        // controls.
        val safeLowerTemperatureSetpoint =
            state.lowerSetpoint ?: DEFAULT_TEMPERATURE_RANGE_MIN
        val safeUpperTemperatureSetpoint =
            state.upperSetpoint ?: DEFAULT_TEMPERATURE_RANGE_MAX

        val safeLowerHumiditySetpoint =
            state.lowerHumiditySetpoint ?: DEFAULT_HUMIDITY_RANGE_MIN
        val safeUpperHumiditySetpoint =
            state.upperHumiditySetpoint ?: DEFAULT_HUMIDITY_RANGE_MAX

        updateRangeTexts(
            safeLowerTemperatureSetpoint, safeUpperTemperatureSetpoint,
            safeLowerHumiditySetpoint, safeUpperHumiditySetpoint
        )

        // Outside auto power the panel falls back to the status view
        if (!isPowerAuto) {
            // When power is Auto, the mode the user picked is left alone.
            panelMode.set(PanelMode.Status)
        }
    }

    /**
     * Each text is the resource label followed by whole-number bounds, so 18.5 and 26 with 40 and
     * 60 give " : 18-26°C" and " : 40-60%".
     */
    private fun updateRangeTexts(
        lowerTemp: BigDecimal,
        upperTemp: BigDecimal,
        lowerHumidity: BigDecimal,
        upperHumidity: BigDecimal
    ) {
        val temperatureText = SpannableStringBuilder()
            .append(resources.getText(R.string.button_acciio_air_automation_temperature))
            .append(" : ${lowerTemp.toInt()}-${upperTemp.toInt()}°C")
        temperatureRangeText2.set(temperatureText)

        val humidityText = SpannableStringBuilder()
            .append(resources.getText(R.string.button_acciio_air_automation_humidity))
            .append(" : ${lowerHumidity.toInt()}-${upperHumidity.toInt()}%")
        humidityRangeText2.set(humidityText)
    }

    /**
     * Fetching and Unknown share the tail below: a fixed icon, an empty status text and a message
     * in the operation text; every other mode returns early after a show helper has set all three
     * fields.
     */
    private fun updateAutoIcon(
        isComfort: Boolean,
        autoOperationMode: AcciioAirAutoOperationMode,
        autoSetPoint: Int?
    ) {
        val icon: Int
        val autoStatusRes: Int
        when (autoOperationMode) {
            AcciioAirAutoOperationMode.Fetching -> {
                icon = R.drawable.img_acciioair_setting
                autoStatusRes = R.string.acciio_air_auto_status_fetching
            }

            AcciioAirAutoOperationMode.Unknown -> {
                icon = R.drawable.img_acciioair_error
                autoStatusRes = R.string.acciio_air_auto_status_unknown
            }

            else -> {
                // The comfort flag only matters once the mode is known, so Fetching and Unknown
                // ignore it.
                if (isComfort) showComfortStatus(autoOperationMode, autoSetPoint)
                else showAutoStatus(autoOperationMode, autoSetPoint)
                return
            }
        }
        autoIcon.set(resources.getDrawable(icon))
        autoStatusText.set("")
        autoOperationText.set(resources.getText(autoStatusRes))
    }

    /**
     * Comfort uses one icon and one label whatever the mode, while the operation text still
     * follows the mode.
     */
    private fun showComfortStatus(
        autoOperationMode: AcciioAirAutoOperationMode,
        autoSetPoint: Int?
    ) {
        autoIcon.set(resources.getDrawable(R.drawable.img_acciioair_comfort))
        autoStatusText.set(
            SpannableStringBuilder(resources.getString(R.string.acciio_air_auto_status_comfort))
        )
        autoOperationText.set(getAutoOperationText(autoOperationMode, autoSetPoint))
    }

    /**
     * Cool, Heat, Dehumidify and Ventilation each map to their own drawable here, and the status
     * label follows the mode too.
     */
    private fun showAutoStatus(
        autoOperationMode: AcciioAirAutoOperationMode,
        autoSetPoint: Int?
    ) {
        val icon = when (autoOperationMode) {
            AcciioAirAutoOperationMode.Cool -> R.drawable.img_acciioair_cool_on
            AcciioAirAutoOperationMode.Heat -> R.drawable.img_acciioair_cool_off
            AcciioAirAutoOperationMode.Dehumidify -> R.drawable.img_acciioair_humidify_on
            AcciioAirAutoOperationMode.Ventilation -> R.drawable.img_acciioair_humidify_off
            else -> null
        }
        autoIcon.set(resources.getDrawable(icon))
        autoStatusText.set(getAutoStatusText(autoOperationMode))
        autoOperationText.set(getAutoOperationText(autoOperationMode, autoSetPoint))
    }

    /**
     * Only Cool puts the setpoint into its text, through a format string, so a setpoint of 24
     * fills the Cool format; the other three use fixed strings, and any other mode gives an empty
     * text.
     */
    private fun getAutoOperationText(mode: AcciioAirAutoOperationMode, autoSetPoint: Int?) =
        when (mode) {
            AcciioAirAutoOperationMode.Cool -> resources.getFormattedString(
                R.string.format_acciio_air_auto_operation_mode_cool, autoSetPoint
            )

            AcciioAirAutoOperationMode.Heat ->
                resources.getString(R.string.acciio_air_auto_operation_mode_heat)

            AcciioAirAutoOperationMode.Dehumidify ->
                resources.getString(R.string.acciio_air_auto_operation_mode_dehumidify)

            AcciioAirAutoOperationMode.Ventilation ->
                resources.getString(R.string.acciio_air_auto_operation_mode_ventilation)

            else -> ""
        }

    /**
     * Reached only through showAutoStatus, which updateAutoIcon calls for modes other than
     * Fetching and Unknown; any mode not listed gives an empty label.
     */
    private fun getAutoStatusText(mode: AcciioAirAutoOperationMode) = when (mode) {
        AcciioAirAutoOperationMode.Cool -> resources.getString(R.string.acciio_air_auto_status_cool)
        AcciioAirAutoOperationMode.Heat -> resources.getString(R.string.acciio_air_auto_status_heat)
        AcciioAirAutoOperationMode.Dehumidify -> resources.getString(R.string.acciio_air_auto_status_dehumidify)
        AcciioAirAutoOperationMode.Ventilation -> resources.getString(R.string.acciio_air_auto_status_ventilation)
        else -> ""
    }

    /**
     * The base subscription is set up first, and the qualified super picks FanSpeedControl's
     * implementation of bind among the supertypes.
     */
    override fun subscribe() {
        super.subscribe()
        // The control bindings are added next to those the base class registers.
        addDisposables(
            bindTemperature(),
            bindTemperatureRange(),
            bindHumidityRange(),
            super<FanSpeedControl>.bind(),
        )
    }

    /**
     * Current temperature always comes before current humidity; a null state or missing readings
     * give fewer chips, down to an empty list.
     */
    override fun getChips(state: State.AcciioAir?): List<SensorAttribute> {
        val attributes = mutableListOf<SensorAttribute>()
        state?.let { state ->
            state.currentTemperature?.let {
                attributes += SensorAttribute.CurrentTemperature(it)
            }
        }
        state?.let { state ->
            state.currentHumidity?.let {
                attributes += SensorAttribute.CurrentHumidity(it)
            }
        }
        return attributes
    }

    /**
     * With no state yet nothing is sent. Unlike applyTemperature and setFanSpeed, there is no
     * comparison with the current values, so an unchanged range is still submitted.
     */
    override fun applyHumidityRange(range: Pair<BigDecimal, BigDecimal>) {
        val current = stateRef.get() ?: return
        val lower = range.first
        val upper = range.second
        val newState = current.copy(
            lowerHumiditySetpoint = lower,
            upperHumiditySetpoint = upper
        )
        submitStates(
            cycleService.setHumidityRange(thing, lower, upper),
            newState,
            listOf(
                StateName.LowerHumiditySetpoint,
                StateName.UpperHumiditySetpoint
            )
        )
    }

    /**
     * Only Auto is rewritten: a state with power Auto comes back as a copy with power Off, and any
     * other power returns the same object.
     */
    fun prepareStateForCommand(before: State.AcciioAir): State.AcciioAir {
        // Auto power is reported as Off; other states are returned as they are
        return if (before.acciioAirPower == AcciioAirPower.Auto) {
            before.copy(acciioAirPower = AcciioAirPower.Off)
        } else {
            before
        }
    }

    /**
     * Choosing the speed already in the state sends nothing.
     */
    override fun setFanSpeed(fanSpeed: FanSpeed) {
        val current = stateRef.get() ?: return
        if (fanSpeed == current.fanSpeed) return
        val newState = current.copy(fanSpeed = fanSpeed)
        submitStates(
            cycleService.setFanSpeed(thing, fanSpeed),
            newState,
            listOf(StateName.FanSpeed)
        )
    }

    /**
     * Only the local state is changed here, with no service call; when no state is held, stateRef
     * stays null.
     */
    override fun onFanSpeedAdjusted(speed: FanSpeed?) {
        stateRef.set(stateRef.get()?.copy(fanSpeed = speed))
    }

    /**
     * Both setpoints are sent in one call, and both state names are listed for the new state.
     */
    override fun applyTemperatureRange(range: Pair<BigDecimal, BigDecimal>) {
        val current = stateRef.get() ?: return
        val lower = range.first
        val upper = range.second
        val newState = current.copy(
            lowerSetpoint = lower,
            upperSetpoint = upper
        )
        submitStates(
            cycleService.setTemperatureRange(thing, lower, upper),
            newState,
            listOf(
                StateName.LowerSetpoint,
                StateName.UpperSetpoint
            )
        )
    }

    /**
     * compareTo ignores scale, so 24.0 against a stored 24 counts as unchanged and sends nothing,
     * where equals would treat them as different.
     */
    override fun applyTemperature(temperature: BigDecimal) {
        val current = stateRef.get() ?: return
        if (temperature.compareTo(current.targetSetpoint) == 0) return
        val newState = current.copy(targetSetpoint = temperature)
        submitStates(
            cycleService.setTargetTemperature(thing, temperature),
            newState,
            listOf(StateName.TargetSetpoint)
        )
    }

    /**
     * Unlike fan speed, the same power value is sent again when chosen twice, and it goes through
     * submitState with a single state name.
     */
    fun setPower(power: AcciioAirPower) {
        val current = stateRef.get() ?: return
        val newState = current.copy(acciioAirPower = power)
        submitState(
            cycleService.setAirPower(thing, power),
            newState,
            StateName.AcciioAirPower
        )
    }

    /**
     * The choice holds only while power is Auto; the next state with any other power resets it to
     * Status.
     */
    fun selectPanelMode(mode: PanelMode) {
        panelMode.set(mode)
    }
}
