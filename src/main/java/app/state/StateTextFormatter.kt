/*
 * Turns a device State into a short comma-separated status line and picks the icon resource for a
 * device tile. buildStateText branches on the State subtype and feeds the parts into a private
 * StateTextBuilder. That builder joins non-blank segments with ", " into one
 * SpannableStringBuilder and adds spans for the blue "on" label and the color swatches. Strings,
 * colors, dimensions and drawables all come from one ResourceProvider, read lazily from the app
 * component. resolveIconId chooses the on or off icon from the state, then swaps in a
 * type-specific drawable found by name when one exists.
 */
package app.state

import android.graphics.drawable.LayerDrawable
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import androidx.annotation.StringRes
import app.common.ui.ColorConverter
import app.extension2.getAppComponent
import app.extension2.tintDrawable
import app.widget.TextImageSpan
import com.kakao.i.home.R
import com.kakao.i.home.data.valueobject.DisplayType
import com.kakao.i.home.data.valueobject.State
import com.kakao.i.home.data.valueobject.attribute.BoilerMode
import com.kakao.i.home.data.valueobject.attribute.ColorModeValue
import com.kakao.i.home.data.valueobject.attribute.DeviceMode
import com.kakao.i.home.data.valueobject.attribute.FanSpeed
import com.kakao.i.home.data.valueobject.attribute.PowerValue
import com.kakao.i.home.data.valueobject.attribute.ToggleItem
import com.kakao.i.home.data.valueobject.attribute.acciioair.AcciioAirPower
import java.math.BigDecimal
import java.util.Locale
import resources.ResourceProvider
import ui.thing.AirConditionerViewModel

object StateTextFormatter {
    /**
     * Resolved lazily, so getAppComponent() is only read on first use.
     */
    private val resources: ResourceProvider by lazy { getAppComponent().resourceProvider }

    /**
     * Most branches append power first and add details only while the device is on. State types
     * not matched here give an empty text. The returned value is the builder itself.
     */
    fun buildStateText(state: State): CharSequence {
        return StateTextBuilder(resources).apply {
            when (state) {
                // Heaters
                is State.FloorHeater -> {
                    appendPower(state.power)
                    if (state.power()) {
                        appendTemperature(state.targetSetpoint)
                    }
                }
                is State.Boiler -> {
                    appendPower(state.power)
                    if (state.power()) {
                        // With no boiler mode the label is null, so the plain temperature format
                        // is used instead of the mode-plus-temperature one.
                        appendTemperature(state.boilerModeSetpoint, state.boilerMode?.boilerModeLabelRes())
                    }
                }
                is State.RinnaiBoiler -> {
                    appendPower(state.power)
                    if (state.power()) {
                        // Heating and hot water are checked separately, so both temperature
                        // segments can appear in one line.
                        if (isOn(state.powerHeater)) {
                            // Only Room and Floor modes have a heating setpoint. For other modes
                            // the setpoint is null, and appendTemperature then appends the mode
                            // label alone.
                            val setpoint = when (state.boilerMode) {
                                BoilerMode.Room -> state.boilerSetpointRoom
                                BoilerMode.Floor -> state.boilerSetpointFloor
                                else -> null
                            }
                            appendTemperature(setpoint, state.boilerMode?.boilerModeLabelRes())
                        }
                        if (isOn(state.powerWater)) {
                            appendTemperature(state.boilerSetpointWater, BoilerMode.Water.boilerModeLabelRes())
                        }
                    }
                }
                // Air conditioning
                is State.AcciioAir -> {
                    // Any non-null AcciioAirPower other than Off counts as powered.
                    appendPower(isPowered(state.acciioAirPower))
                    if (isPowered(state.acciioAirPower)) {
                        appendFanSpeed(state.fanSpeed)
                        appendTemperature(state.targetSetpoint)
                    }
                }
                is State.AirConditioner -> {
                    appendPower(state.power)
                    if (state.power()) {
                        // Fan speed is shown only in speed-controllable modes and only while
                        // WindfreePower is not active. A null options list counts as not active.
                        if (state.mode?.let { State.AirConditioner.MODE_SPEED_CONTROLLABLE.contains(it) } == true && state.options?.contains(ToggleItem.WindfreePower) != true) {
                            appendFanSpeed(state.fanSpeed)
                        }
                        appendMode(state.mode)
                        // Takes the first setpoint that fits the mode: the cooling one in Cool,
                        // the heating one in Heat, otherwise the general one if the mode allows
                        // temperature control. For example, Cool with a null cooling setpoint
                        // falls through to targetSetpoint when Cool is listed as
                        // temperature-controllable.
                        val temperature = listOfNotNull(
                            state.coolingTargetSetpoint?.takeIf { state.mode == DeviceMode.Cool },
                            state.heatingTargetSetpoint?.takeIf { state.mode == DeviceMode.Heat },
                            state.targetSetpoint?.takeIf { state.mode in State.AirConditioner.MODE_TEMPERATURE_CONTROLLABLE }
                        ).firstOrNull()
                        if (temperature != null) {
                            appendTemperature(temperature)
                        }
                        // Each active option adds its own label segment, in list order.
                        state.options?.forEach {
                            appendResource(it.toggleItemLabelRes())
                        }
                    }
                }
                is State.AirPurifier -> {
                    appendPower(state.power)
                    if (state.power()) {
                        appendMode(state.mode)
                        val fanSpeed = state.fanSpeed
                        if (fanSpeed != null && state.isSpeedControllable()) {
                            when (fanSpeed) {
                                // Sleep uses a purifier-specific label rather than the generic one
                                // from appendFanSpeed.
                                FanSpeed.Sleep -> appendResource(R.string.air_purifier_fan_speed_sleep)
                                else -> appendFanSpeed(state.fanSpeed)
                            }
                        }
                    }
                }
                is State.AirVentilator -> {
                    appendPower(state.power)
                    if (state.power == true) {
                        appendFanSpeed(state.fanSpeed)
                    }
                }
                is State.ElectricFan -> {
                    appendPower(state.power)
                    if (state.power == true) {
                        appendFanSpeed(state.fanSpeed)
                    }
                }
                is State.Humidifier -> {
                    appendPower(state.power)
                    if (state.power()) {
                        appendHumidifierLevel(state.powerLevel)
                    }
                }
                // Lights
                is State.ColorLightDimmer -> {
                    appendPower(state.power)
                    if (state.power()) {
                        appendMode(state.mode)
                        appendBrightness(state.brightness)
                        when (state.colorMode) {
                            ColorModeValue.Color -> {
                                // A missing color exits the apply block early. Power, mode and
                                // brightness are already appended, and build() still runs.
                                val color = state.color?.toInt() ?: return@apply
                                appendColorCircle(R.string.color_light_dimmer_mode_color, color)
                            }
                            // A missing color temperature is passed to the converter as 0.
                            ColorModeValue.ColorTemperature -> appendColorCircle(
                                R.string.color_light_dimmer_mode_color_temperature,
                                ColorConverter.kelvinToRgb(state.colorTemperature ?: 0)
                            )
                            else -> {}
                        }
                    }
                }
                is State.LightDimmer -> {
                    appendPower(state.power)
                    if (state.power()) {
                        appendMode(state.mode)
                        appendBrightness(state.brightness)
                    }
                }
                is State.Light -> appendPower(state.power)

                // Switch
                is State.Switch -> appendPower(state.power)
                is State.PowerOutlet -> appendPower(state.power)

                // Blinds and curtains
                is State.Blind -> {
                    // Openness 0 reads as down and any other value as up. With steps enabled a
                    // percentage is prefixed, so 40 gives "40% " plus the up label. A null
                    // openness shows the down label with no percentage.
                    val text = if (state.openness != null) {
                        val base = if (state.openness == 0) resources.getString(R.string.blind_openness_down)
                            else resources.getString(R.string.blind_openness_up)
                        if (state.isStepEnabled) "${state.openness}% $base" else base
                    } else resources.getString(R.string.blind_openness_down)
                    appendSegment(text)
                }
                is State.Curtain -> {
                    val text = if (state.openness != null) {
                        val base = if (state.openness == 0) resources.getString(R.string.curtain_openness_close)
                            else resources.getString(R.string.curtain_openness_open)
                        if (state.isStepEnabled) "${state.openness}% $base" else base
                    } else resources.getString(R.string.curtain_openness_close)
                    appendSegment(text)
                }

                // Other
                is State.PushButton -> appendResource(R.string.state_push)
                is State.RobotCleaner -> appendResource(R.string.robot_cleaner_mode_start)
                is State.Lockable -> {
                    appendResource(if (state.locked == true) R.string.lockable_locked else R.string.lockable_unlocked)
                }
                is State.ElevatorCaller -> appendResource(R.string.button_elevator_call)
                is State.Power -> {
                    // Unknown power adds nothing here, whereas appendPower(null) elsewhere appends
                    // the off label.
                    if (state.power != null) {
                        appendPower(state.power)
                    }
                }
                else -> {}
            }
        }.build()
    }

    /**
     * Replaces old only at the end of str; otherwise str comes back unchanged. For example,
     * "ic_x_on", "_on", "_a_on" gives "ic_x_a_on".
     */
    private fun replaceSuffix(str: String, old: String, new: String): String {
        var result = str
        if (result.endsWith(old)) {
            result = result.substring(0, result.length - old.length) + new
        }
        return result
    }

    fun resolveIconId(
        displayType: DisplayType,
        defaultOn: Boolean,
        state: State? = null,
        iconType: String? = null
    ): Int {
        // A door lock counts as "on" while locked. A null state or any unlisted type falls back to
        // defaultOn.
        val isOn = when (state) {
            is State.Power -> state.power()
            is State.OpenClose -> state.isOpen
            is State.DoorLock -> !state.isUnlocked
            is State.OperatingState -> state.isRun
            is State.DetectState -> state.isDetected
            else -> defaultOn
        }
        var resId = if (isOn) DisplayTypeMapper.getIconOnRes(displayType)
        else DisplayTypeMapper.getIconRes(displayType)
        if (iconType != null) {
            // Locale.ROOT keeps the lowercased name the same on every device locale, so the
            // resource lookup does not vary.
            val typeLower = iconType.lowercase(Locale.ROOT)
            // Prefer a type-specific variant of the icon ("<name>_<type>_on" or "<name>_<type>") when it exists
            val iconResName = resources.getResourceEntryName(resId)
            if (iconResName != null) {
                // For type "Hub", an icon "ic_x_on" becomes "ic_x_hub_on" and "ic_x" becomes
                // "ic_x_hub"; the type goes before any "_on" suffix.
                val newResName = if (iconResName.endsWith("_on")) {
                    replaceSuffix(iconResName, "_on", "_${typeLower}_on")
                } else {
                    "${iconResName}_$typeLower"
                }
                val dynamicResId = resources.findDrawableId(newResName)
                // If no drawable has that name, the on or off default stays.
                if (dynamicResId != null) resId = dynamicResId
            }
        }
        return resId
    }

    /**
     * Accumulates status segments into one spannable text. Most append methods do nothing on null
     * input, so callers can pass nullable state fields straight in.
     */
    private class StateTextBuilder(private val resources: ResourceProvider) {
        private val builder = SpannableStringBuilder()

        fun appendSegment(segment: CharSequence?) {
            // Skipping blank segments keeps the ", " separator from leading the text or appearing
            // twice.
            if (segment.isNullOrBlank()) return
            if (builder.isNotEmpty()) builder.append(", ")
            builder.append(segment)
        }

        /**
         * A null resource id adds nothing. Otherwise args fill the resource's format placeholders.
         */
        fun appendResource(resId: Int?, vararg args: Any) = resId?.let {
            appendSegment(resources.getFormattedString(it, *args))
        } ?: Unit

        fun appendBrightness(brightness: Int?) = brightness?.let {
            appendResource(R.string.format_state_light_dimmer_on, it)
        } ?: Unit

        fun appendColorCircle(name: Int?, color: Int?) = color?.let {
            // The resource must be a LayerDrawable. Layer 1 is tinted with the color and set as
            // the R.id.inner layer, and square bounds are given so the span has a size to draw.
            val drawable = resources.getDrawable(R.drawable.state_color_circle_span) as LayerDrawable
            drawable.setDrawableByLayerId(R.id.inner, drawable.getDrawable(1).tintDrawable(it))
            drawable.setBounds(0, 0, resources.getDimensionPixelSize(R.dimen.state_color_span_size), resources.getDimensionPixelSize(R.dimen.state_color_span_size))
            appendSegment(
                SpannableStringBuilder(resolveString(name))
                    .append(" ")
                    .append(
                        SpannableString(" ").apply {
                            // The single space is replaced on screen by the swatch drawable.
                            setSpan(TextImageSpan(drawable), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                        }
                    )
            )
        } ?: Unit

        fun appendFanSpeed(speed: FanSpeed?) = speed?.let {
            when (it) {
                // These four speeds show their label alone. Any other speed is wrapped in the
                // fan-speed format string.
                FanSpeed.Sleep, FanSpeed.Auto, FanSpeed.Turbo, FanSpeed.Max -> appendResource(it.fanSpeedLabelRes())
                else -> appendResource(R.string.format_state_fan_speed, resolveString(it.fanSpeedLabelRes()))
            }
        } ?: Unit

        fun appendHumidifierLevel(level: Int?) = level?.let {
            appendResource(R.string.format_state_humidifier_on, it)
        } ?: Unit

        /**
         * Null and false both give the off label. True gives the power label, a space and the "on"
         * text colored blue.
         */
        fun appendPower(power: Boolean?) = if (power == true) {
            appendSegment(
                SpannableStringBuilder(resolveString(R.string.label_power))
                    .append(" ")
                    .append(
                        SpannableString(resolveString(R.string.state_on)).apply {
                            setSpan(ForegroundColorSpan(resources.getColor(R.color.textColorBlue)), 0, length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                        }
                    )
            )
        } else appendResource(R.string.state_off)

        fun appendTemperature(temperature: BigDecimal?, @StringRes mode: Int? = null) = temperature?.let {
            // toInt drops the fraction, so 23.5 shows as 23.
            val value = it.toInt()
            if (mode != null) appendResource(R.string.format_state_mode_temperature, resolveString(mode), value)
            else appendResource(R.string.format_state_temperature, value)
        } ?: Unit.also { appendSegment(resolveString(mode)) }

        fun appendMode(mode: DeviceMode?) = mode?.let { appendResource(it.deviceModeLabelRes()) } ?: Unit

        /**
         * Returns the live builder rather than a copy.
         */
        fun build(): CharSequence = builder

        /**
         * Null or any value other than On counts as off.
         */
        fun isOn(value: PowerValue?): Boolean = value == PowerValue.On

        fun isPowered(power: AcciioAirPower?): Boolean {
            return power != null && power != AcciioAirPower.Off
        }

        fun resolveString(@StringRes resId: Int?): String = resources.getString(resId)
    }
}
