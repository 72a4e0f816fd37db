/*
 * Maps each DisplayType device kind to the Android resources and UI classes that present it: off
 * and on icon drawables, spoken and displayed name strings, a data-binding layout, a card view
 * model and that view model's class. Seven of the mapping functions are exhaustive when
 * expressions over the enum with no else branch, so a new constant will not compile until each of
 * them gives it a branch. toRepresentativeType, toBaseType, getTypeName and getFacilityNameRes
 * fall through with else instead. createViewHolder builds on inflateBinding, and buildUtterance
 * reads a string through a lazily created ResourceProvider and then trims the thing's name against
 * it.
 */
package app.state

import app.extension2.getAppComponent
import app.extension2.toSnakeCase
import app.home.binding.AbstractAirItemBinding
import app.home.binding.AirConditionerItemBinding
import app.home.binding.AirMonitorItemBinding
import app.home.binding.AirPurifierItemBinding
import app.home.binding.AirVentilatorItemBinding
import app.home.binding.AlphaSensorItemBinding
import app.home.binding.CurtainItemBinding
import app.home.binding.DoorLockItemBinding
import app.home.binding.DryerItemBinding
import app.home.binding.ElectricFanItemBinding
import app.home.binding.ElevatorCallerItemBinding
import app.home.binding.FloorHeaterItemBinding
import app.home.binding.GasValueItemBinding
import app.home.binding.HomeDetectSensorBinding
import app.home.binding.HomePowerOutletBinding
import app.home.binding.ItemHomeBlindBinding
import app.home.binding.ItemHomeBoilerBinding
import app.home.binding.ItemHomeColorLightDimmerBinding
import app.home.binding.ItemHomeDishWasherBinding
import app.home.binding.ItemHomeGroupSwitchBinding
import app.home.binding.ItemHomeHumidifierBinding
import app.home.binding.ItemHomeLightBinding
import app.home.binding.ItemHomeLightDimmerBinding
import app.home.binding.ItemHomePushButtonBinding
import app.home.binding.ItemHomeUndefinedThingBinding
import app.home.binding.ItemHomeWasherBinding
import app.home.binding.ItemHomeWaterPurifierBinding
import app.home.binding.OxygenConcentratorItemBinding
import app.home.binding.RelayedSwitchItemBinding
import app.home.binding.RinnaiBoilerItemBinding
import app.home.binding.RobotCleanerItemBinding
import app.home.binding.SteamClosetItemBinding
import app.home.binding.SwitchItemBinding
import app.home.binding.TemperatureHumidityItemBinding
import com.kakao.i.home.R
import com.kakao.i.home.data.entity.Thing
import com.kakao.i.home.data.util.removeAllWhiteSpace
import com.kakao.i.home.data.valueobject.TalneZoDisplayType
import com.kakao.i.home.data.valueobject.DisplayType
import com.kakao.i.home.data.valueobject.DisplayType.*
import com.kakao.i.home.data.valueobject.State
import resources.ResourceProvider
import ui.thing.AirConditionerViewModel
import ui.thing.AirMonitorViewModel
import ui.thing.AirPurifierViewModel
import ui.thing.AirVentilatorViewModel
import ui.thing.AcciioAirViewModel
import ui.thing.AlphaSensorViewModel
import ui.thing.BaseThingCardViewModel
import ui.thing.BlindViewModel
import ui.thing.BoilerControlViewModel
import ui.thing.ColorLightDimmerViewModel
import ui.thing.CurtainViewModel
import ui.thing.DetectSensorViewModel
import ui.thing.DishWasherViewModel
import ui.thing.DoorLockViewModel
import ui.thing.DryerViewModel
import ui.thing.ElectricFanViewModel
import ui.thing.ElevatorCallerViewModel
import ui.thing.FloorHeaterViewModel
import ui.thing.GroupSwitchViewModel
import ui.thing.HumidifierViewModel
import ui.thing.LightDimmerViewModel
import ui.thing.LightViewModel
import ui.thing.LockableViewModel
import ui.thing.OxygenConcentratorViewModel
import ui.thing.PowerOutletViewModel
import ui.thing.PushButtonViewModel
import ui.thing.RelayedSwitchViewModel
import ui.thing.RinnaiBoilerViewModel
import ui.thing.RobotCleanerViewModel
import ui.thing.SteamClosetViewModel
import ui.thing.SwitchViewModel
import ui.thing.TemperatureHumidityViewModel
import ui.thing.WasherViewModel
import ui.thing.WaterPurifierViewModel
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import app.thing3.ThingViewHolder
import delegate.StateDelegate

/**
 * Picks the drawable for the off or idle state. Several constants share art: AlphaSensor with
 * AirMonitor, LightDimmer with ColorLightDimmer, all three switch kinds, both boilers, and Sensor
 * with MotionSensor. Undefined falls back to the air conditioner image.
 */
fun DisplayType.getIconRes(): Int = when (this) {
    AlphaSensor, AirMonitor -> R.drawable.img_device_airmonitor
    AirConditioner, AcciioAirConditioner, Undefined -> R.drawable.img_device_aircon
    ElectricFan -> R.drawable.img_device_electricfan
    AirPurifier -> R.drawable.img_device_airpurifier
    RobotCleaner -> R.drawable.img_device_robot_vacuum
    Light -> R.drawable.img_device_bulb
    LightDimmer, ColorLightDimmer -> R.drawable.img_device_dimmer
    GasValve -> R.drawable.img_device_gas
    Induction -> R.drawable.img_device_induction
    ElevatorCaller -> R.drawable.img_device_elevator
    FloorHeater -> R.drawable.img_device_floorheater
    AirVentilator -> R.drawable.img_device_vent
    Humidifier -> R.drawable.img_device_humidifier
    PowerOutlet -> R.drawable.img_device_smartplug
    Button -> R.drawable.img_device_pushbot
    Switch, VirtualRelayedSwitch, GroupSwitch -> R.drawable.img_device_switch
    DoorLock -> R.drawable.img_device_doorloc
    Blind -> R.drawable.img_device_blind
    Curtain -> R.drawable.img_device_curtain
    RinnaiBoiler, Boiler -> R.drawable.img_device_boiler
    Washer -> R.drawable.img_device_washer
    Dryer -> R.drawable.img_device_dryer
    TemperatureHumidityMonitor -> R.drawable.img_device_temphum
    DishWasher -> R.drawable.img_device_dishwasher
    SteamCloset -> R.drawable.img_device_airdresser
    WaterPurifier -> R.drawable.img_device_waterpurifier
    Sensor, MotionSensor -> R.drawable.img_device_motion_sensor
    ContactSensor -> R.drawable.img_device_contact_sensor
    GasSensor -> R.drawable.img_device_gas_sensor
    FCU -> R.drawable.img_device_fcu
    OxygenConcentrator -> R.drawable.img_device_oxygen_concentrator
}

/**
 * On-state counterpart of getIconRes, grouping constants the same way with one exception.
 * AlphaSensor keeps its off image here while AirMonitor gets its own on image, so swapping icons
 * by state shows no change for AlphaSensor. Undefined again borrows the air conditioner art.
 */
fun DisplayType.getIconOnRes(): Int = when (this) {
    AlphaSensor -> R.drawable.img_device_airmonitor
    AirConditioner, AcciioAirConditioner, Undefined -> R.drawable.img_device_aircon_on
    ElectricFan -> R.drawable.img_device_electricfan_on
    AirPurifier -> R.drawable.img_device_airpurifier_on
    RobotCleaner -> R.drawable.img_device_robot_vacuum_on
    Light -> R.drawable.img_device_bulb_on
    LightDimmer, ColorLightDimmer -> R.drawable.img_device_dimmer_on
    GasValve -> R.drawable.img_device_gas_on
    Induction -> R.drawable.img_device_induction_on
    ElevatorCaller -> R.drawable.img_device_elevator_on
    FloorHeater -> R.drawable.img_device_floorheater_on
    AirVentilator -> R.drawable.img_device_vent_on
    Humidifier -> R.drawable.img_device_humidifier_on
    PowerOutlet -> R.drawable.img_device_smartplug_on
    Button -> R.drawable.img_device_pushbot_on
    Switch, VirtualRelayedSwitch, GroupSwitch -> R.drawable.img_device_switch_on
    DoorLock -> R.drawable.img_device_doorloc_on
    Blind -> R.drawable.img_device_blind_on
    Curtain -> R.drawable.img_device_curtain_on
    RinnaiBoiler, Boiler -> R.drawable.img_device_boiler_on
    Washer -> R.drawable.img_device_washer_on
    Dryer -> R.drawable.img_device_dryer_on
    AirMonitor -> R.drawable.img_device_airmonitor_on
    TemperatureHumidityMonitor -> R.drawable.img_device_temphum_on
    DishWasher -> R.drawable.img_device_dishwasher_on
    SteamCloset -> R.drawable.img_device_airdresser_on
    WaterPurifier -> R.drawable.img_device_waterpurifier_on
    Sensor, MotionSensor -> R.drawable.img_device_motion_sensor_on
    ContactSensor -> R.drawable.img_device_contact_sensor_on
    GasSensor -> R.drawable.img_device_gas_sensor_on
    FCU -> R.drawable.img_device_fcu_on
    OxygenConcentrator -> R.drawable.img_device_oxygen_concentrator_on
}

// Grouped by the position of the constant in DisplayType.
fun DisplayType.toRepresentativeType(): DisplayType = when (ordinal) {
    // The match is on declaration position, not on the constant, so inserting or reordering
    // constants in DisplayType changes which types collapse. A constant at ordinal 14 or 15
    // becomes Switch, and one at 0, 30, 31, 33, 34 or 35 becomes Sensor. Ordinal 32, or any other
    // unlisted position, returns the receiver itself.
    0 -> Sensor
    4 -> AirConditioner
    14, 15 -> Switch
    3 -> Boiler
    30, 31, 33, 34, 35 -> Sensor
    else -> this
}

/**
 * Folds variants onto the type they extend by naming the constants, so unlike toRepresentativeType
 * it does not shift when the enum is reordered. For example, GroupSwitch gives Switch and
 * RinnaiBoiler gives Boiler, while every other constant, FCU included, comes back unchanged.
 */
fun DisplayType.toBaseType(): DisplayType = when (this) {
    AcciioAirConditioner -> AirConditioner
    VirtualRelayedSwitch -> Switch
    GroupSwitch -> Switch
    RinnaiBoiler -> Boiler
    else -> this
}

/**
 * Inflates the card layout for this type with attachToParent set to false. The parent only
 * supplies layout params, and the caller is left to add the view. parent may be null, in which
 * case the inflated root's layout params are not resolved against a parent.
 */
fun DisplayType.inflateBinding(context: Context, parent: ViewGroup?): ViewDataBinding {
    val inflater = LayoutInflater.from(context)
    return when (this) {
        AlphaSensor -> AlphaSensorItemBinding.inflate(inflater, parent, false)
        // FCU reuses the air conditioner layout, matching createViewModel and getViewModelClass,
        // which both give it the AirConditioner view model.
        AirConditioner, FCU -> AirConditionerItemBinding.inflate(inflater, parent, false)
        AcciioAirConditioner -> AbstractAirItemBinding.inflate(inflater, parent, false)
        ElectricFan -> ElectricFanItemBinding.inflate(inflater, parent, false)
        AirPurifier -> AirPurifierItemBinding.inflate(inflater, parent, false)
        RobotCleaner -> {
            RobotCleanerItemBinding.inflate(inflater, parent, false)
        }
        Light -> ItemHomeLightBinding.inflate(inflater, parent, false)
        LightDimmer -> ItemHomeLightDimmerBinding.inflate(inflater, parent, false)
        ColorLightDimmer -> ItemHomeColorLightDimmerBinding.inflate(inflater, parent, false)
        // GasValve and Induction share this layout and, in createViewModel, one LockableViewModel
        // built from a Thing.Lockable.
        GasValve,
        Induction,
        -> GasValueItemBinding.inflate(inflater, parent, false)
        ElevatorCaller -> ElevatorCallerItemBinding.inflate(inflater, parent, false)
        FloorHeater -> FloorHeaterItemBinding.inflate(inflater, parent, false)
        AirVentilator -> AirVentilatorItemBinding.inflate(inflater, parent, false)
        Humidifier -> ItemHomeHumidifierBinding.inflate(inflater, parent, false)
        PowerOutlet -> HomePowerOutletBinding.inflate(inflater, parent, false)
        Button -> ItemHomePushButtonBinding.inflate(inflater, parent, false)
        // The three switch kinds share an icon and strings, but each inflates its own layout and
        // gets its own view model.
        Switch -> SwitchItemBinding.inflate(inflater, parent, false)
        VirtualRelayedSwitch -> RelayedSwitchItemBinding.inflate(inflater, parent, false)
        GroupSwitch -> ItemHomeGroupSwitchBinding.inflate(inflater, parent, false)
        DoorLock -> DoorLockItemBinding.inflate(inflater, parent, false)
        Blind -> ItemHomeBlindBinding.inflate(inflater, parent, false)
        Curtain -> CurtainItemBinding.inflate(inflater, parent, false)
        // Likewise, RinnaiBoiler and Boiler share an icon and strings yet inflate different
        // layouts.
        RinnaiBoiler -> RinnaiBoilerItemBinding.inflate(inflater, parent, false)
        Boiler -> ItemHomeBoilerBinding.inflate(inflater, parent, false)
        Washer -> ItemHomeWasherBinding.inflate(inflater, parent, false)
        Dryer -> DryerItemBinding.inflate(inflater, parent, false)
        AirMonitor -> AirMonitorItemBinding.inflate(inflater, parent, false)
        TemperatureHumidityMonitor -> TemperatureHumidityItemBinding.inflate(
            inflater,
            parent,
            false,
        )
        DishWasher -> ItemHomeDishWasherBinding.inflate(inflater, parent, false)
        SteamCloset -> SteamClosetItemBinding.inflate(inflater, parent, false)
        WaterPurifier -> ItemHomeWaterPurifierBinding.inflate(inflater, parent, false)
        // All four detection sensor kinds share this layout and DetectSensorViewModel. In this
        // file they are told apart only by icons and strings.
        Sensor, ContactSensor, MotionSensor, GasSensor -> {
            HomeDetectSensorBinding.inflate(inflater, parent, false)
        }
        OxygenConcentrator -> OxygenConcentratorItemBinding.inflate(inflater, parent, false)
        // Undefined still gets a layout even though createViewModel returns null for it.
        Undefined -> ItemHomeUndefinedThingBinding.inflate(inflater, parent, false)
    }
}

/**
 * Spoken word for each type, which buildUtterance strips from the end of a thing's name and may
 * append again. All three light kinds share one string, as do the three switch kinds and both
 * boilers. Induction reads its display-name string here.
 */
fun DisplayType.getUtteranceRes(): Int = when (this) {
    AlphaSensor -> R.string.utterance_alpha_sensor
    AirConditioner, AcciioAirConditioner -> R.string.utterance_air_conditioner
    ElectricFan -> R.string.utterance_electric_fan
    AirPurifier -> R.string.utterance_air_purifier
    RobotCleaner -> R.string.utterance_robot_cleaner
    Light, LightDimmer, ColorLightDimmer -> R.string.utterance_light
    GasValve -> R.string.utterance_gas_value
    Induction -> R.string.display_name_induction
    ElevatorCaller -> R.string.utterance_elevator
    FloorHeater -> R.string.utterance_floor_heater
    AirVentilator -> R.string.utterance_air_ventilator
    Humidifier -> R.string.utterance_humidifier
    PowerOutlet -> R.string.utterance_smart_plug
    Button -> R.string.utterance_push_button
    Switch, VirtualRelayedSwitch, GroupSwitch -> R.string.utterance_switch
    DoorLock -> R.string.utterance_door_lock
    Blind -> R.string.utterance_blind
    Curtain -> R.string.utterance_curtain
    RinnaiBoiler, Boiler -> R.string.utterance_boiler
    Washer -> R.string.utterance_washer
    Dryer -> R.string.utterance_dryer
    AirMonitor -> R.string.utterance_air_monitor
    TemperatureHumidityMonitor -> R.string.utterance_temperature_humidity_monitor
    DishWasher -> R.string.utterance_dish_washer
    SteamCloset -> R.string.utterance_steam_closet
    WaterPurifier -> R.string.utterance_water_purifier
    Sensor -> R.string.utterance_sensor
    ContactSensor -> R.string.utterance_contact_sensor
    MotionSensor -> R.string.utterance_motion_sensor
    GasSensor -> R.string.utterance_gas_sensor
    FCU -> R.string.utterance_fcu
    OxygenConcentrator -> R.string.utterance_oxygen_concentrator
    Undefined -> R.string.utterance_unknown
}

/**
 * User-facing name for a type. Unlike getUtteranceRes, LightDimmer and ColorLightDimmer each get
 * their own string, while the switch and boiler variants still share one.
 */
fun DisplayType.getDisplayNameRes(): Int = when (this) {
    AlphaSensor -> R.string.display_name_alpha_sensor
    AirConditioner, AcciioAirConditioner -> R.string.display_name_air_conditioner
    ElectricFan -> R.string.display_name_electric_fan
    AirPurifier -> R.string.display_name_air_purifier
    RobotCleaner -> R.string.display_name_robot_cleaner
    Light -> R.string.display_name_light
    LightDimmer -> R.string.display_name_light_dimmer
    ColorLightDimmer -> R.string.display_name_color_light_dimmer
    GasValve -> R.string.display_name_gas_valve
    Induction -> R.string.display_name_induction
    ElevatorCaller -> R.string.display_name_elevator_call
    FloorHeater -> R.string.display_name_floor_heater
    AirVentilator -> R.string.display_name_air_ventilator
    Humidifier -> R.string.display_name_humidifier
    PowerOutlet -> R.string.display_name_power_outlet
    Button -> R.string.display_name_push_button
    Switch, VirtualRelayedSwitch, GroupSwitch -> R.string.display_name_switch
    DoorLock -> R.string.display_name_door_lock
    Blind -> R.string.display_name_blind
    Curtain -> R.string.display_name_curtain
    Boiler, RinnaiBoiler -> R.string.display_name_boiler
    Washer -> R.string.display_name_washer
    Dryer -> R.string.display_name_dryer
    AirMonitor -> R.string.display_name_air_monitor
    TemperatureHumidityMonitor -> R.string.display_name_temperature_humidity_monitor
    DishWasher -> R.string.display_name_dish_washer
    SteamCloset -> R.string.display_name_steam_closet
    WaterPurifier -> R.string.display_name_water_purifier
    Sensor -> R.string.display_name_sensor
    ContactSensor -> R.string.display_name_contact_sensor
    MotionSensor -> R.string.display_name_motion_sensor
    GasSensor -> R.string.display_name_gas_sensor
    FCU -> R.string.display_name_fcu
    OxygenConcentrator -> R.string.display_name_oxygen_concentrator
    Undefined -> R.string.display_name_undefined
}

/**
 * Returns a nullable value because only the two common-facility constants have a name string.
 * Every other TalneZoDisplayType yields null, which callers must handle.
 */
fun TalneZoDisplayType.getFacilityNameRes(): Int? = when (this) {
    TalneZoDisplayType.CommonParcel -> R.string.display_name_common_parcel
    TalneZoDisplayType.CommonParking -> R.string.display_name_common_parking
    else -> null
}

/**
 * Resolves this thing's utterance string for its displayType, then cuts that word off the end of
 * the name. For a name with no spaces, "KitchenLight", and the utterance "Light", passing true
 * gives "Kitchen Light" and passing false gives "Kitchen". The first call creates the
 * ResourceProvider through getRepository.
 */
fun Thing.buildUtterance(isUtterance: Boolean): String {
    val utterance = getRepository().getString(displayType.getUtteranceRes())
    return if (isUtterance) {
        "${name.trimNameBeforeUtterance(utterance)} $utterance"
    } else {
        name.trimNameBeforeUtterance(utterance)
    }
}

// When the name ends with the utterance, drops as many trailing characters as the utterance has.
fun String.trimNameBeforeUtterance(utterance: String): String {
    // Only these two copies are compared; the result is built from chunk, which keeps the name's
    // original inner spacing.
    val noEmptyName = this.removeAllWhiteSpace()
    val noEmptyUtterance = utterance.removeAllWhiteSpace()
    var chunk = this.trim()

    // noEmptyName is computed once and never changes, so the endsWith check gives the same answer
    // on every pass. Either all utterance-length characters are dropped or none are. return@repeat
    // only ends the current pass, not the loop.
    repeat(noEmptyUtterance.length) {
        if (!noEmptyName.endsWith(noEmptyUtterance)) {
            return@repeat
        }
        // Trace with chunk "Kitchen Light" and a noEmptyUtterance of length 5: the five passes
        // remove t, h, g, i and L, then trimEnd leaves "Kitchen". Because trimEnd runs after every
        // cut, exposed spaces never use up a pass. For example, chunk "Bed Air Con" with a
        // 6-character noEmptyUtterance loses n, o and C, then r, i and A, and ends as "Bed".
        chunk = chunk.substring(0, chunk.length - 1).trimEnd()
    }
    // If the name does not end with the utterance, or the utterance is empty so repeat runs zero
    // times, the result is just the name with its outer whitespace trimmed.
    return chunk
}

/**
 * VirtualRelayedSwitch reports Switch's type name, so the two share one identifier. Every other
 * constant, GroupSwitch included, passes its own enum name through toSnakeCase.
 */
fun DisplayType.getTypeName(): String = when (this) {
    VirtualRelayedSwitch -> Switch.getTypeName()
    else -> name.toSnakeCase()
}

/**
 * Inflates with the parent's context and the parent as layout root, then wraps the resulting
 * binding with the fragment in a ThingViewHolder.
 */
fun DisplayType.createViewHolder(parent: ViewGroup, fragment: Fragment): ThingViewHolder =
    inflateBinding(parent.context, parent).let { ThingViewHolder(it, fragment) }

/**
 * Builds the card view model for this type. Every branch except Undefined casts thing with a plain
 * as cast, so thing must be the Thing subtype paired with its display type, or a
 * ClassCastException is thrown. For example, FCU expects a Thing.AirConditioner. Constructors name
 * their Thing parameter either thing or t, so a new branch must use whatever name its class
 * declares.
 */
fun DisplayType.createViewModel(thing: Thing, stateDelegate: StateDelegate): BaseThingCardViewModel<*, *>? = when (this) {
    AlphaSensor -> AlphaSensorViewModel(
        thing = thing as Thing.AlphaSensor,
        stateDelegate = stateDelegate
    )
    AirConditioner, FCU -> AirConditionerViewModel(
        t = thing as Thing.AirConditioner,
        stateDelegate = stateDelegate
    )
    AcciioAirConditioner -> AcciioAirViewModel(
        thing = thing as Thing.AcciioAir,
        stateDelegate = stateDelegate
    )
    ElectricFan -> ElectricFanViewModel(
        thing = thing as Thing.ElectricFan,
        stateDelegate = stateDelegate
    )
    AirPurifier -> AirPurifierViewModel(
        thing = thing as Thing.AirPurifier,
        stateDelegate = stateDelegate
    )
    RobotCleaner -> RobotCleanerViewModel(
        t = thing as Thing.RobotCleaner,
        stateDelegate = stateDelegate
    )
    Light -> LightViewModel(
        thing = thing as Thing.Light,
        stateDelegate = stateDelegate
    )
    LightDimmer -> LightDimmerViewModel(
        thing = thing as Thing.LightDimmer,
        stateDelegate = stateDelegate
    )
    ColorLightDimmer -> ColorLightDimmerViewModel(
        t = thing as Thing.ColorLightDimmer,
        stateDelegate = stateDelegate
    )
    GasValve, Induction -> LockableViewModel(
        thing = thing as Thing.Lockable,
        stateDelegate = stateDelegate
    )
    ElevatorCaller -> ElevatorCallerViewModel(
        t = thing as Thing.ElevatorCaller,
        stateDelegate = stateDelegate
    )
    FloorHeater -> FloorHeaterViewModel(
        t = thing as Thing.FloorHeater,
        stateDelegate = stateDelegate
    )
    AirVentilator -> AirVentilatorViewModel(
        thing = thing as Thing.AirVentilator,
        stateDelegate = stateDelegate
    )
    Humidifier -> HumidifierViewModel(
        thing = thing as Thing.Humidifier,
        stateDelegate = stateDelegate
    )
    PowerOutlet -> PowerOutletViewModel(
        t = thing as Thing.PowerOutlet,
        stateDelegate = stateDelegate
    )
    Button -> PushButtonViewModel(
        thing = thing as Thing.PushButton,
        stateDelegate = stateDelegate
    )
    Switch -> SwitchViewModel(
        t = thing as Thing.Switch,
        stateDelegate = stateDelegate
    )
    VirtualRelayedSwitch -> RelayedSwitchViewModel(
        t = thing as Thing.RelayedSwitch,
        stateDelegate = stateDelegate
    )
    GroupSwitch -> GroupSwitchViewModel(
        t = thing as Thing.GroupSwitch,
        stateDelegate = stateDelegate
    )
    DoorLock -> DoorLockViewModel(
        thing = thing as Thing.DoorLock,
        stateDelegate = stateDelegate
    )
    Blind -> BlindViewModel(
        t = thing as Thing.Blind,
        stateDelegate = stateDelegate
    )
    Curtain -> CurtainViewModel(
        t = thing as Thing.Curtain,
        stateDelegate = stateDelegate
    )
    RinnaiBoiler -> RinnaiBoilerViewModel(
        t = thing as Thing.RinnaiBoiler,
        stateDelegate = stateDelegate
    )
    Boiler -> BoilerControlViewModel(
        thing = thing as Thing.Boiler,
        stateDelegate = stateDelegate
    )
    Washer -> WasherViewModel(
        thing = thing as Thing.Washer,
        stateDelegate = stateDelegate
    )
    Dryer -> DryerViewModel(
        thing = thing as Thing.Dryer,
        stateDelegate = stateDelegate
    )
    AirMonitor -> AirMonitorViewModel(
        thing = thing as Thing.AirMonitor,
        stateDelegate = stateDelegate
    )
    TemperatureHumidityMonitor -> TemperatureHumidityViewModel(
        t = thing as Thing.TemperatureHumidityMonitor,
        stateDelegate = stateDelegate
    )
    DishWasher -> DishWasherViewModel(
        t = thing as Thing.DishWasher,
        stateDelegate = stateDelegate
    )
    SteamCloset -> SteamClosetViewModel(
        t = thing as Thing.SteamCloset,
        stateDelegate = stateDelegate
    )
    WaterPurifier -> WaterPurifierViewModel(
        t = thing as Thing.WaterPurifier,
        stateDelegate = stateDelegate
    )
    Sensor, ContactSensor, MotionSensor, GasSensor -> DetectSensorViewModel(
        t = thing as Thing.DetectSensor,
        stateDelegate = stateDelegate
    )
    OxygenConcentrator -> OxygenConcentratorViewModel(
        t = thing as Thing.OxygenConcentrator,
        stateDelegate = stateDelegate
    )
    // Undefined is the only constant without a view model, so both this function and
    // DisplayTypeMapper.createViewModel return null for it.
    Undefined -> null
}

/**
 * Pairs each constant with the same class that createViewModel instantiates, so the two tables
 * must be changed together. The one divergence is Undefined, which maps to BaseThingCardViewModel
 * here but gets no instance there.
 */
fun DisplayType.getViewModelClass(): Class<out BaseThingCardViewModel<out Thing, out State>> = when(this) {
    AlphaSensor -> AlphaSensorViewModel::class.java
    AirConditioner, FCU -> AirConditionerViewModel::class.java
    AcciioAirConditioner -> AcciioAirViewModel::class.java
    ElectricFan -> ElectricFanViewModel::class.java
    AirPurifier -> AirPurifierViewModel::class.java
    RobotCleaner -> RobotCleanerViewModel::class.java
    Light -> LightViewModel::class.java
    LightDimmer -> LightDimmerViewModel::class.java
    ColorLightDimmer -> ColorLightDimmerViewModel::class.java
    GasValve, Induction -> LockableViewModel::class.java
    ElevatorCaller -> ElevatorCallerViewModel::class.java
    FloorHeater -> FloorHeaterViewModel::class.java
    AirVentilator -> AirVentilatorViewModel::class.java
    Humidifier -> HumidifierViewModel::class.java
    PowerOutlet -> PowerOutletViewModel::class.java
    Button -> PushButtonViewModel::class.java
    Switch -> SwitchViewModel::class.java
    VirtualRelayedSwitch -> RelayedSwitchViewModel::class.java
    GroupSwitch -> GroupSwitchViewModel::class.java
    DoorLock -> DoorLockViewModel::class.java
    Blind -> BlindViewModel::class.java
    Curtain -> CurtainViewModel::class.java
    RinnaiBoiler -> RinnaiBoilerViewModel::class.java
    Boiler -> BoilerControlViewModel::class.java
    Washer -> WasherViewModel::class.java
    Dryer -> DryerViewModel::class.java
    AirMonitor -> AirMonitorViewModel::class.java
    TemperatureHumidityMonitor -> TemperatureHumidityViewModel::class.java
    DishWasher -> DishWasherViewModel::class.java
    SteamCloset -> SteamClosetViewModel::class.java
    WaterPurifier -> WaterPurifierViewModel::class.java
    Sensor, ContactSensor, MotionSensor, GasSensor -> DetectSensorViewModel::class.java
    OxygenConcentrator -> OxygenConcentratorViewModel::class.java
    Undefined -> BaseThingCardViewModel::class.java
}

/**
 * The provider is fetched on first use, not when the file loads, so getAppComponent is only called
 * once a string is needed. The default lazy mode synchronizes that first access across threads.
 */
private val repositoryLazy: Lazy<ResourceProvider> =
    lazy { getAppComponent().resourceProvider }

/**
 * Every buildUtterance call reads the provider through here, so the first one built is what
 * triggers getAppComponent.
 */
private fun getRepository(): ResourceProvider {
    return repositoryLazy.value
}

/**
 * Each method passes its arguments to the same-named extension function, with the type or thing as
 * receiver, and adds no logic of its own. Changes in behavior therefore belong in the extensions
 * above.
 */
object DisplayTypeMapper {
    fun getIconRes(type: DisplayType) = type.getIconRes()
    fun getIconOnRes(type: DisplayType) = type.getIconOnRes()
    fun getTypeName(type: DisplayType) = type.getTypeName()
    fun getDisplayNameRes(type: DisplayType) = type.getDisplayNameRes()
    fun getFacilityNameRes(type: TalneZoDisplayType) = type.getFacilityNameRes()
    fun buildUtterance(thing: Thing, isUtterance: Boolean) = thing.buildUtterance(isUtterance)
    fun inflateBinding(type: DisplayType, context: Context, parent: ViewGroup?) = type.inflateBinding(context, parent)
    fun createViewHolder(type: DisplayType, parent: ViewGroup, fragment: Fragment) = type.createViewHolder(parent, fragment)
    fun createViewModel(type: DisplayType, thing: Thing, stateDelegate: StateDelegate) = type.createViewModel(thing, stateDelegate)
    fun getViewModelClass(type: DisplayType) = type.getViewModelClass()
}
