/*
 * Turns sensor readings and device states into an icon resource id and localized text for display.
 * Each subclass of the sealed base holds its own reading and overrides some of icon, titleResId,
 * valueText and displayText. The base resolves title and unit strings through a resource provider
 * taken from the app component on first use, then caches them per instance. Members that are not
 * overridden default to a null icon and empty text.
 */
package sensor.status

import app.extension2.getAppComponent
import app.state.airQualityLabelRes
import app.state.airQualityStateRes
import com.kakao.i.home.R
import com.kakao.i.home.data.valueobject.attribute.AirQualityIndex
import com.kakao.i.home.data.valueobject.attribute.DeviceMode
import java.math.BigDecimal
import java.text.DecimalFormat
import resources.ResourceProvider

/**
 * Constructor arguments are stored as plain ids. Subclasses whose icon or title depends on their
 * reading override icon or titleResId instead of passing them here.
 */
sealed class SensorAttribute(
    private val iconId: Int? = null,
    private val titleId: Int? = null,
    private val unitId: Int? = null,
    // When set, the title alone is used as the display text.
    private val titleOnly: Boolean = false,
) {

    /**
     * The provider is looked up only when a string is first needed, so constructing an attribute,
     * including the singleton objects below, does not touch the app component.
     */
    private val resourcesLazy = lazy { getAppComponent().resourceProvider }
    /**
     * The lambda runs on first access rather than during construction, so an overriding
     * titleResId, such as Motion's, can already read the subclass's own properties. The result is
     * then fixed for the life of the instance.
     */
    private val titleLazy = lazy { resources.getString(titleResId) }
    /**
     * Resolved from unitResId on the first read of unit and reused afterwards.
     */
    private val unitLazy = lazy { resources.getString(unitResId) }

    /**
     * Open so that attributes such as CurtainOpenness or WaterPurifierTemperature can pick the
     * icon from their current value.
     */
    open val icon: Int? get() = iconId
    val title: String get() = titleLazy.value
    val unit: String get() = unitLazy.value
    val unitResId: Int? get() = unitId

    open fun valueText(): CharSequence = ""
    /**
     * With titleOnly set, the title string is the whole display text. This is how Motion, Gas,
     * Contact and IconTitle produce text without overriding displayText.
     */
    open fun displayText(): CharSequence = if (titleOnly) title else ""

    protected open val titleResId: Int? get() = titleId

    protected val resources: ResourceProvider get() = resourcesLazy.value

    /**
     * The value may be null. Then valueText is "--" and displayText is the title followed by "
     * --". Otherwise the formatted value goes into a format string resource.
     */
    data class CurrentTemperature(val value: BigDecimal?) : SensorAttribute(
        iconId = R.drawable.ic_temp_black,
        titleId = R.string.sensor_temperature,
        unitId = R.string.unit_temperature,
    ) {
        override fun valueText(): CharSequence {
            // The pattern "0.#" keeps at most one fraction digit and drops a zero fraction: 23.0
            // becomes "23" and 23.46 becomes "23.5". The decimal separator follows the default
            // locale.
            return value?.let { DecimalFormat("0.#").format(it) } ?: "--"
        }

        override fun displayText(): CharSequence {
            return if (value == null) {
                "$title ${valueText()}"
            } else {
                resources.getFormattedString(R.string.format_sensor_current_temperature, valueText())
            }
        }
    }

    /**
     * Same null handling as CurrentTemperature, with a room-specific format resource.
     */
    data class CurrentRoomTemperature(val value: BigDecimal?) : SensorAttribute(
        iconId = R.drawable.ic_temp_black,
        titleId = R.string.sensor_room_temperature,
        unitId = R.string.unit_temperature,
    ) {
        override fun valueText(): CharSequence {
            return value?.let { DecimalFormat("0.#").format(it) } ?: "--"
        }

        override fun displayText(): CharSequence {
            return if (value == null) {
                "$title ${valueText()}"
            } else {
                resources.getFormattedString(R.string.format_sensor_current_room_temperature, valueText())
            }
        }
    }

    /**
     * Same null handling as CurrentTemperature, with a water-specific format resource.
     */
    data class CurrentWaterTemperature(val value: BigDecimal?) : SensorAttribute(
        iconId = R.drawable.ic_hotwater,
        titleId = R.string.sensor_water_temperature,
        unitId = R.string.unit_temperature,
    ) {
        override fun valueText(): CharSequence {
            return value?.let { DecimalFormat("0.#").format(it) } ?: "--"
        }

        override fun displayText(): CharSequence {
            return if (value == null) {
                "$title ${valueText()}"
            } else {
                resources.getFormattedString(R.string.format_sensor_current_water_temperature, valueText())
            }
        }
    }

    /**
     * The value is non-null here, so there is no "--" fallback and the format resource is always
     * used.
     */
    data class CurrentHumidity(val value: BigDecimal) : SensorAttribute(
        iconId = R.drawable.ic_humidity,
        titleId = R.string.sensor_humidity,
        unitId = R.string.unit_percentage,
    ) {
        override fun valueText(): CharSequence {
            return DecimalFormat("0.#").format(value)
        }

        override fun displayText(): CharSequence {
            return resources.getFormattedString(R.string.format_sensor_current_humidity, valueText())
        }
    }

    /**
     * valueText rounds to one fraction digit, but displayText uses the Double's raw toString plus
     * "(lx)". For example, 12.0 is shown as "12.0(lx)".
     */
    data class Br(val value: Double) : SensorAttribute(
        iconId = R.drawable.ic_humidity,
        titleId = R.string.sensor_humidity,
        unitId = R.string.unit_percentage,
    ) {
        override fun valueText(): CharSequence {
            return DecimalFormat("0.#").format(value)
        }

        override fun displayText(): CharSequence {
            return "$value(lx)"
        }
    }

    /**
     * displayText passes the one-digit formatted value into its own format resource.
     */
    data class O2(val value: Double) : SensorAttribute(
        iconId = R.drawable.ic_airquality,
        titleId = R.string.sensor_co2,
        unitId = R.string.unit_percentage,
    ) {
        override fun valueText(): CharSequence {
            return DecimalFormat("0.#").format(value)
        }

        override fun displayText(): CharSequence {
            return resources.getFormattedString(R.string.format_sensor_current_o2, valueText())
        }
    }

    /**
     * This type and the four below it set no icon and keep the default empty displayText. Callers
     * get the number from valueText and the label and unit from title and unit.
     */
    data class Co2(val value: Double) : SensorAttribute(
        titleId = R.string.sensor_co2,
        unitId = R.string.unit_co2,
    ) {
        override fun valueText(): CharSequence {
            return DecimalFormat("0.#").format(value)
        }
    }

    data class Pm2_5(val value: Double) : SensorAttribute(
        titleId = R.string.sensor_pm2_5,
        unitId = R.string.unit_pm2_5,
    ) {
        override fun valueText(): CharSequence {
            return DecimalFormat("0.#").format(value)
        }
    }

    data class Pm10(val value: Double) : SensorAttribute(
        titleId = R.string.sensor_pm10,
        unitId = R.string.unit_pm10,
    ) {
        override fun valueText(): CharSequence {
            return DecimalFormat("0.#").format(value)
        }
    }

    data class Vocs(val value: Double) : SensorAttribute(
        titleId = R.string.sensor_vocs,
        unitId = R.string.unit_vocs,
    ) {
        override fun valueText(): CharSequence {
            return DecimalFormat("0.#").format(value)
        }
    }

    data class Odor(val value: Double) : SensorAttribute(
        titleId = R.string.sensor_odor,
        unitId = R.string.unit_odor,
    ) {
        override fun valueText(): CharSequence {
            return DecimalFormat("0.#").format(value)
        }
    }

    /**
     * Both the title string and the icon are chosen from detected. Because titleOnly is set, that
     * title is also the display text.
     */
    data class Motion(val detected: Boolean) : SensorAttribute(titleOnly = true) {
        override val titleResId: Int
            get() = if (detected) R.string.sensor_motion_detected else R.string.sensor_motion_not_detected
        override val icon: Int?
            get() = if (detected) R.drawable.ic_motion_detected else R.drawable.ic_motion
    }

    /**
     * Same pattern as Motion: detected picks the gas string and icon.
     */
    data class Gas(val detected: Boolean) : SensorAttribute(titleOnly = true) {
        override val titleResId: Int
            get() = if (detected) R.string.sensor_gas_detected else R.string.sensor_gas_not_detected
        override val icon: Int?
            get() = if (detected) R.drawable.ic_gas_detected else R.drawable.ic_gas
    }

    /**
     * Here detected true maps to the door-opened string and open-contact icon, and false maps to
     * closed.
     */
    data class Contact(val detected: Boolean) : SensorAttribute(titleOnly = true) {
        override val titleResId: Int
            get() = if (detected) R.string.sensor_door_opened else R.string.sensor_door_closed
        override val icon: Int?
            get() = if (detected) R.drawable.ic_contact_open else R.drawable.ic_contact_close
    }

    /**
     * The icon is fixed, and the text is read straight from the door-opened string, not through
     * title.
     */
    data class DoorOpen(val locked: Boolean = false) : SensorAttribute(
        iconId = R.drawable.ic_door_open,
    ) {
        override fun displayText(): CharSequence = resources.getString(R.string.sensor_door_opened)
    }

    /**
     * Mirrors DoorOpen with the door-closed icon and string.
     */
    data class DoorClose(val locked: Boolean = true) : SensorAttribute(
        iconId = R.drawable.ic_door_close,
    ) {
        override fun displayText(): CharSequence = resources.getString(R.string.sensor_door_closed)
    }

    data class BatteryLevel(val value: Int) : SensorAttribute(
        iconId = R.drawable.ic_battery,
        unitId = R.string.unit_battery_level,
    ) {
        /**
         * The unit resource serves as the format string, with the integer as its argument. For
         * example, 80 is passed as "80".
         */
        override fun displayText(): CharSequence = resources.getFormattedString(unitResId, value.toString())
    }

    data class BlindOpenness(val value: Int, val stepEnabled: Boolean) : SensorAttribute(
        iconId = R.drawable.ic_height,
        unitId = R.string.unit_blind_up,
    ) {

        /**
         * Zero is checked first, so it always shows the down text, even with stepEnabled.
         * Otherwise stepEnabled shows the number with the unit (40 becomes "40" followed by the
         * unit), and any other value shows the up text.
         */
        override fun displayText(): CharSequence = when {
            value == 0 -> resources.getString(R.string.sensor_blind_down)
            stepEnabled -> "$value$unit"
            else -> resources.getString(R.string.sensor_blind_up)
        }
    }

    /**
     * A plain class, not a data class, so equality is by identity. The icon is the closed one only
     * at 0.
     */
    class CurtainOpenness(val value: Int, val stepEnabled: Boolean) : SensorAttribute(
        unitId = R.string.unit_curtain_open,
    ) {

        override val icon: Int?
            get() = if (value == 0) R.drawable.ic_curtain_close else R.drawable.ic_curtain_open

        /**
         * Same branch order as BlindOpenness: 0 means closed, stepEnabled shows the number with
         * the unit, and anything else shows the open text.
         */
        override fun displayText(): CharSequence = when {
            value == 0 -> resources.getString(R.string.sensor_curtain_close)
            stepEnabled -> "$value$unit"
            else -> resources.getString(R.string.sensor_curtain_open)
        }
    }

    data class Modifying(val desc: String) : SensorAttribute(
        iconId = R.drawable.ic_new,
    ) {
        /**
         * The given description is shown unchanged as the display text.
         */
        override fun displayText(): CharSequence = desc
    }

    data class ElectricityUsage(val value: Double) : SensorAttribute(
        iconId = R.drawable.ic_power,
        unitId = R.string.unit_electricity_usage,
    ) {
        /**
         * "0.####" keeps up to four fraction digits and drops trailing zeros: 0.5 becomes "0.5"
         * and 2.0 becomes "2". The unit string is appended directly.
         */
        override fun displayText(): CharSequence = "${DecimalFormat("0.####").format(value)}$unit"
    }

    data class ElectricityUsageAcc(val value: Double) : SensorAttribute(
        iconId = R.drawable.ic_power,
        unitId = R.string.unit_electricity_usage,
    ) {
        /**
         * Uses the same formatting as ElectricityUsage but appends the literal "(acc)" instead of
         * the unit.
         */
        override fun displayText(): CharSequence = "${DecimalFormat("0.####").format(value)}(acc)"
    }

    data class AirQuality(val airQualityIndex: AirQualityIndex) : SensorAttribute(
        iconId = R.drawable.ic_airquality,
    ) {
        /**
         * Both texts come from resource ids that extension functions derive from the index: the
         * state string is the value text, and the label string is the display text.
         */
        override fun valueText(): CharSequence = resources.getString(airQualityIndex.airQualityStateRes())
        override fun displayText(): CharSequence = resources.getString(airQualityIndex.airQualityLabelRes())
    }

    /**
     * The singleton objects from here on have a fixed icon and fetch their display string on every
     * call. Their lazy provider lives as long as the process.
     */
    object SafetyLock : SensorAttribute(
        iconId = R.drawable.ic_safety_lock,
    ) {
        override fun displayText(): CharSequence = resources.getString(R.string.sensor_safety_locked)
    }

    object Washing : SensorAttribute(
        iconId = R.drawable.thing_control_washing_enabled,
    ) {
        override fun displayText(): CharSequence = resources.getString(R.string.sensor_washing)
    }

    object Drying : SensorAttribute(
        iconId = R.drawable.thing_control_drying_enabled,
    ) {
        override fun displayText(): CharSequence = resources.getString(R.string.sensor_drying)
    }

    object DishWashing : SensorAttribute(
        iconId = R.drawable.thing_control_washing_enabled,
    ) {
        override fun displayText(): CharSequence = resources.getString(R.string.sensor_dish_washing)
    }

    object ClothesCleaning : SensorAttribute(
        iconId = R.drawable.thing_control_washing_enabled,
    ) {
        override fun displayText(): CharSequence = resources.getString(R.string.sensor_clothes_cleaning)
    }

    object Pause : SensorAttribute(
        iconId = R.drawable.thing_control_pause_enabled,
    ) {
        override fun displayText(): CharSequence = resources.getString(R.string.sensor_pause)
    }

    object Waiting : SensorAttribute(
        iconId = R.drawable.app_icon_thing_control_stop,
    ) {
        override fun displayText(): CharSequence = resources.getString(R.string.sensor_waiting)
    }

    object RobotCleaning : SensorAttribute(
        iconId = R.drawable.thing_control_cleaning_enabled,
    ) {
        override fun displayText(): CharSequence = resources.getString(R.string.robot_cleaner_cleaning)
    }

    object RobotCharging : SensorAttribute(
        iconId = R.drawable.ic_battery,
    ) {
        override fun displayText(): CharSequence = resources.getString(R.string.robot_cleaner_charging)
    }

    object RobotHoming : SensorAttribute(
        iconId = R.drawable.thing_control_charge_enabled,
    ) {
        override fun displayText(): CharSequence = resources.getString(R.string.robot_cleaner_homing)
    }

    object LockCannotBeUnlocked : SensorAttribute(
        iconId = R.drawable.ic_alert,
    ) {
        override fun displayText(): CharSequence = resources.getString(R.string.sensor_lock_cannot_be_unlocked)
    }

    /**
     * The positional arguments map to iconId and titleId. With titleOnly set, the title is the
     * display text.
     */
    class IconTitle(iconId: Int, titleId: Int) : SensorAttribute(iconId, titleId, titleOnly = true)

    /**
     * The mode picks the icon and the title. A null mode, or any mode other than cold or hot
     * water, falls to the ambient icon and title.
     */
    data class WaterPurifierTemperature(
        val mode: DeviceMode?,
        val value: Double?,
    ) : SensorAttribute(unitId = R.string.unit_temperature) {
        /**
         * A null value gives an empty string. Otherwise the value is formatted with one fraction
         * digit and the unit is appended: 85.0 becomes "85" followed by the unit.
         */
        override fun valueText(): CharSequence =
            value?.let { DecimalFormat("0.#").format(it) + unit }.orEmpty()

        // Only hot water mode shows the temperature next to the title.
        override fun displayText(): CharSequence = when (mode) {
            // trim removes the trailing space when valueText is empty, leaving just the title.
            DeviceMode.HotWater -> "$title ${valueText()}".trim()
            else -> title
        }

        override val icon: Int?
            get() = when (mode) {
                DeviceMode.ColdWater -> R.drawable.ic_status_puritycold
                DeviceMode.HotWater -> R.drawable.ic_status_purityhot
                else -> R.drawable.ic_status_puritywater
            }

        override val titleResId: Int?
            get() = when (mode) {
                DeviceMode.ColdWater -> R.string.water_purifier_mode_cold
                DeviceMode.HotWater -> R.string.water_purifier_mode_hot
                else -> R.string.water_purifier_mode_ambient
            }
    }

    data class Filter(val value: Double) : SensorAttribute(
        iconId = R.drawable.ic_status_filter,
        titleId = R.string.sensor_filter,
        unitId = R.string.unit_percentage,
    ) {
        // Shows the remainder of 100 after clamping the value to 0..100.
        override fun valueText(): CharSequence {
            // The value 30 shows "70", 120 clamps to 100 and shows "0", and -5 clamps to 0 and
            // shows "100". Each result is followed by the unit.
            return DecimalFormat("0.#").format((100 - value.coerceIn(0.0, 100.0))) + unit
        }

        override fun displayText(): CharSequence {
            // The title, a space, then the remaining percentage with its unit.
            return "$title ${valueText()}"
        }
    }
}
