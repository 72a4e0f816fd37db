/*
 * Maps device attribute values to Android string and drawable resource ids, so the UI can label
 * and draw them. Each function is a single when expression with no else branch. Kotlin therefore
 * requires it to cover every case of the receiver's type, and adding a case to one of these types
 * stops compilation here until it is mapped. The results are plain resource ids. Resolving them
 * into text or drawables is left to the caller.
 */
package app.state

import com.kakao.i.home.R
import com.kakao.i.home.data.valueobject.attribute.AirQualityIndex
import com.kakao.i.home.data.valueobject.attribute.BoilerMode
import com.kakao.i.home.data.valueobject.attribute.DeviceMode
import com.kakao.i.home.data.valueobject.attribute.FanSpeed
import com.kakao.i.home.data.valueobject.attribute.ToggleItem

/**
 * Returns the short label for an index level. airQualityStateRes maps the same four levels to
 * separate state strings.
 */
fun AirQualityIndex.airQualityLabelRes(): Int {
    return when (this) {
        AirQualityIndex.Good -> R.string.air_quality_good
        AirQualityIndex.Moderate -> R.string.air_quality_moderate
        AirQualityIndex.Unhealthy -> R.string.air_quality_unhealthy
        AirQualityIndex.VeryUnhealthy -> R.string.air_quality_very_unhealthy
    }
}

/**
 * Icons are grouped by device family. The groups are air conditioning, clearing modes, water
 * temperature, lighting moods and purifier extras.
 */
fun DeviceMode.deviceModeIconRes(): Int {
    return when (this) {
        // Auto and SmartCooling share one icon here, but deviceModeLabelRes gives them different
        // labels. Only the text tells them apart.
        DeviceMode.Auto, DeviceMode.SmartCooling -> R.drawable.app_icon_thing_control_auto
        DeviceMode.Manual -> R.drawable.app_icon_thing_control_manual
        DeviceMode.Cool -> R.drawable.app_icon_thing_control_cool
        DeviceMode.Heat -> R.drawable.app_icon_thing_control_heat
        DeviceMode.Dehumidify -> R.drawable.app_icon_thing_control_humidity
        DeviceMode.FanOnly -> R.drawable.app_icon_thing_control_wind

        DeviceMode.Clear -> R.drawable.app_icon_thing_control_purity
        DeviceMode.ClearCooling -> R.drawable.app_icon_thing_control_purity_cool
        DeviceMode.ClearDehumidify -> R.drawable.app_icon_thing_control_purity_humidity
        DeviceMode.AiComfort -> R.drawable.app_icon_thing_control_ai_comfort

        // The three water modes use water icons, and each keeps a distinct temperature variant.
        DeviceMode.NormalWater -> R.drawable.app_icon_thing_control_water
        DeviceMode.ColdWater -> R.drawable.app_icon_thing_control_water_cold
        DeviceMode.HotWater -> R.drawable.app_icon_thing_control_water_hot

        // Lighting moods borrow the coffee, study and timer icons, paired with the relax, study
        // and daily labels further down.
        DeviceMode.Rest -> R.drawable.app_icon_thing_control_coffee
        DeviceMode.Concentration -> R.drawable.app_icon_thing_control_study
        DeviceMode.Daily -> R.drawable.app_icon_thing_control_timer

        DeviceMode.Bypass -> R.drawable.app_icon_thing_control_bypass
        DeviceMode.Sleep -> R.drawable.app_icon_thing_control_sleep
    }
}

/**
 * Gives the state wording for the same levels that airQualityLabelRes labels. Callers choose which
 * of the two strings fits their layout.
 */
fun AirQualityIndex.airQualityStateRes(): Int {
    return when (this) {
        AirQualityIndex.Good -> R.string.air_quality_state_good
        AirQualityIndex.Moderate -> R.string.air_quality_state_moderate
        AirQualityIndex.Unhealthy -> R.string.air_quality_state_unhealthy
        AirQualityIndex.VeryUnhealthy -> R.string.air_quality_state_very_unhealthy
    }
}

/**
 * Covers all six boiler modes, including Reservation, each with its own string.
 */
fun BoilerMode.boilerModeLabelRes(): Int {
    return when (this) {
        BoilerMode.Room -> R.string.boiler_mode_room
        BoilerMode.Floor -> R.string.boiler_mode_floor
        BoilerMode.Water -> R.string.boiler_mode_water
        BoilerMode.Bath -> R.string.boiler_mode_bath
        BoilerMode.Outdoor -> R.string.boiler_mode_outdoor
        BoilerMode.Reservation -> R.string.boiler_mode_reservation
    }
}

/**
 * Every mode gets its own label, even where deviceModeIconRes shares an icon. The string names
 * still carry the device family, such as an air conditioner, water purifier, light or air
 * purifier.
 */
fun DeviceMode.deviceModeLabelRes(): Int {
    return when (this) {
        DeviceMode.Auto -> R.string.air_conditioner_mode_auto
        DeviceMode.Manual -> R.string.air_conditioner_mode_manual
        DeviceMode.SmartCooling -> R.string.air_conditioner_mode_smart
        DeviceMode.Cool -> R.string.air_conditioner_mode_cool
        DeviceMode.Heat -> R.string.air_conditioner_mode_heat
        DeviceMode.Dehumidify -> R.string.air_conditioner_mode_dehumidify
        DeviceMode.FanOnly -> R.string.air_conditioner_mode_fan_only

        DeviceMode.Clear -> R.string.air_conditioner_mode_clear
        DeviceMode.ClearCooling -> R.string.air_conditioner_mode_clear_cooling
        DeviceMode.ClearDehumidify -> R.string.air_conditioner_mode_clear_dehumidify
        DeviceMode.AiComfort -> R.string.air_conditioner_mode_ai_comfort

        // NormalWater is shown with the ambient-temperature string.
        DeviceMode.NormalWater -> R.string.water_purifier_mode_ambient
        DeviceMode.ColdWater -> R.string.water_purifier_mode_cold
        DeviceMode.HotWater -> R.string.water_purifier_mode_hot

        DeviceMode.Rest -> R.string.light_mode_relax
        DeviceMode.Concentration -> R.string.light_mode_study
        DeviceMode.Daily -> R.string.light_mode_daily

        DeviceMode.Bypass -> R.string.air_purifier_mode_bypass
        DeviceMode.Sleep -> R.string.air_purifier_mode_sleep
    }
}

/**
 * Fan speeds map one to one, nine cases in all, from SuperLow to Max.
 */
fun FanSpeed.fanSpeedLabelRes(): Int {
    return when (this) {
        FanSpeed.SuperLow -> R.string.fan_speed_super_low
        FanSpeed.Low -> R.string.fan_speed_low
        FanSpeed.Middle -> R.string.fan_speed_middle
        FanSpeed.High -> R.string.fan_speed_high
        FanSpeed.SuperHigh -> R.string.fan_speed_super_high
        FanSpeed.Sleep -> R.string.fan_speed_sleep
        FanSpeed.Auto -> R.string.fan_speed_auto
        FanSpeed.Turbo -> R.string.fan_speed_turbo
        FanSpeed.Max -> R.string.fan_speed_max
    }
}

/**
 * Only one toggle item exists, so this when has one branch. A new ToggleItem case must be added
 * here before the code compiles.
 */
fun ToggleItem.toggleItemLabelRes(): Int {
    return when (this) {
        ToggleItem.WindfreePower -> R.string.toggle_item_windfree_power
    }
}
