/*
 * Translates device and facility states between StateBluePrint, a flat record of optional wire
 * fields, and the typed State variants. Each toModel picks a variant from the display type and
 * reads only the fields that variant needs, turning string codes into values through lookups such
 * as FanSpeed[...] or PowerValue.toPower. toCommandBluePrint goes the other way, writing each
 * variant's values back as keys, titles or power titles under the same field names. It ends in an
 * else branch, so State.None, State.GroupSwitch, the facility states and any variant without a
 * branch all yield an empty blueprint.
 */
package com.kakao.i.home.shared.domain.dto

import com.kakao.i.home.data.valueobject.DisplayType
import com.kakao.i.home.data.valueobject.State
import com.kakao.i.home.data.valueobject.StateBluePrint
import com.kakao.i.home.data.valueobject.TalneZoDisplayType
import com.kakao.i.home.data.valueobject.attribute.AirQualityIndex
import com.kakao.i.home.data.valueobject.attribute.BoilerMode
import com.kakao.i.home.data.valueobject.attribute.CleaningMode
import com.kakao.i.home.data.valueobject.attribute.CleaningState
import com.kakao.i.home.data.valueobject.attribute.ColorModeValue
import com.kakao.i.home.data.valueobject.attribute.DeviceMode
import com.kakao.i.home.data.valueobject.attribute.ElevatorCallDirection
import com.kakao.i.home.data.valueobject.attribute.FanSpeed
import com.kakao.i.home.data.valueobject.attribute.JobState
import com.kakao.i.home.data.valueobject.attribute.OpenCloseAction
import com.kakao.i.home.data.valueobject.attribute.PowerValue
import com.kakao.i.home.data.valueobject.attribute.PushButtonAction
import com.kakao.i.home.data.valueobject.attribute.RunState
import com.kakao.i.home.data.valueobject.attribute.ToggleItem
import com.kakao.i.home.data.valueobject.attribute.acciioair.AcciioAirAutoOperationMode
import com.kakao.i.home.data.valueobject.attribute.acciioair.AcciioAirPower

/**
 * An absent power field stays null, meaning unknown, instead of being read as off; any present
 * string is judged by PowerValue.toPower.
 */
private fun String?.toPower() = this?.let { PowerValue.toPower(it) }

/**
 * Reverse of toPower: true or false becomes the PowerValue's title string, and null stays null.
 */
private fun Boolean?.toPowerTitle() = this?.let { PowerValue.get(it).title }

/**
 * The State of a thing of this display type. Types with no state of their own (Undefined, a group
 * switch) give State.None and State.GroupSwitch; the four sensor types share DetectState.
 */
fun StateBluePrint.toModel(displayType: DisplayType): State = when (displayType) {
    // The when has no else branch, so each DisplayType constant needs its own branch here for the
    // code to compile; Undefined reads no field at all.
    DisplayType.Undefined -> State.None
    // Only br and currentTemperature are read; every other field in the blueprint is ignored for
    // this type.
    DisplayType.AlphaSensor -> State.AlphaSensor(br, currentTemperature)
    // Both types build the same AirConditioner state. windfreePower becomes a set of options:
    // absent gives null, a power-on string gives a set holding WindfreePower, and any other string
    // gives an empty set, so unknown and off stay apart and toCommandBluePrint can write the flag
    // back from set membership.
    DisplayType.AirConditioner, DisplayType.FCU -> State.AirConditioner(
        power.toPower(), FanSpeed[fanSpeed], currentTemperature, targetSetpoint,
        coolingTargetSetpoint, heatingTargetSetpoint, DeviceMode[mode],
        windfreePower?.let { if (PowerValue.toPower(it)) setOf(ToggleItem.WindfreePower) else emptySet() }
    )
    // Air-quality readings are copied as they are; only qualityIndex goes through the
    // AirQualityIndex lookup, and toCommandBluePrint writes that back as its title.
    DisplayType.AirPurifier -> State.AirPurifier(
        power.toPower(), FanSpeed[fanSpeed], DeviceMode[mode], pm10, pm2_5, odor, AirQualityIndex[qualityIndex]
    )
    // Cleaning mode and cleaning state are looked up by code, and the reverse writes their titles.
    DisplayType.RobotCleaner -> State.RobotCleaner(power.toPower(), CleaningMode[cleaningMode], CleaningState[cleaningState])
    // Both switch types yield State.Switch, so the blueprint written back from it is the same for
    // either type.
    DisplayType.Switch, DisplayType.VirtualRelayedSwitch -> State.Switch(power.toPower())
    DisplayType.Light -> State.Light(power.toPower())
    // Mode is looked up with DeviceMode[mode] and written back as mode.key, while several other
    // enums here go back as titles.
    DisplayType.LightDimmer -> State.LightDimmer(power.toPower(), brightness, DeviceMode[mode])
    // color and colorTemperature are copied raw; colorMode goes through ColorModeValue and comes
    // back as its title.
    DisplayType.ColorLightDimmer -> State.ColorLightDimmer(
        power.toPower(), brightness, color, colorTemperature, ColorModeValue[colorMode], DeviceMode[mode]
    )
    // Both types carry only the locked flag and share one Lockable state.
    DisplayType.Induction, DisplayType.GasValve -> State.Lockable(locked)
    // The call direction is parsed from its code and written back as callDirection.value.
    DisplayType.ElevatorCaller -> State.ElevatorCaller(ElevatorCallDirection[callDirection])
    DisplayType.FloorHeater -> State.FloorHeater(power.toPower(), targetSetpoint, currentTemperature)
    // The plain boiler has one power flag and ignores boilerTemperatureFloor; RinnaiBoiler below
    // reads that field, plus three separate power codes in place of power.
    DisplayType.Boiler -> State.Boiler(
        power.toPower(), BoilerMode[boilerMode], boilerTemperatureRoom, boilerTemperatureWater,
        boilerSetpointRoom, boilerSetpointFloor, boilerSetpointWater
    )
    // The three Rinnai powers go through PowerValue.get, not toPower, so they stay PowerValue
    // values whose titles toCommandBluePrint writes back; the top-level power field is not read
    // for this type.
    DisplayType.RinnaiBoiler -> State.RinnaiBoiler(
        BoilerMode[boilerMode], powerMaster?.let { PowerValue.get(it) }, powerHeater?.let { PowerValue.get(it) },
        powerWater?.let { PowerValue.get(it) }, boilerTemperatureRoom, boilerTemperatureFloor,
        boilerTemperatureWater, boilerSetpointRoom, boilerSetpointFloor, boilerSetpointWater
    )
    // Ventilators and fans read the same two fields but become different State variants.
    DisplayType.AirVentilator -> State.AirVentilator(power.toPower(), FanSpeed[fanSpeed])
    DisplayType.ElectricFan -> State.ElectricFan(power.toPower(), FanSpeed[fanSpeed])
    DisplayType.Humidifier -> State.Humidifier(power.toPower(), currentHumidity, powerLevel)
    // Per-outlet lists are converted entry by entry: powerList through toPower, and modeList
    // through DeviceMode with mapNotNull, so any mode code the lookup gives null for is dropped
    // and the resulting list can be shorter than the blueprint's. For example, two power strings
    // yield two Booleans, which the reverse turns back into two titles.
    DisplayType.PowerOutlet -> State.PowerOutlet(
        power.toPower(), powerList?.map { PowerValue.toPower(it) }, powerNameList, electricityUsage,
        electricityUsageList, limitPoint, limitPointList, limitPointUnit, DeviceMode[mode],
        modeList?.mapNotNull { DeviceMode[it] }, act_pwr, acc_pos_act_pwr
    )
    // A push button's action is parsed only when present, and its title is what the reverse
    // writes.
    DisplayType.Button -> State.PushButton(pushButton?.let { PushButtonAction.get(it) })
    DisplayType.DoorLock -> State.DoorLock(locked, batteryLevel, safeMode)
    // Blinds and curtains read the shared state field as an OpenCloseAction, while the four
    // appliance types below read the same field as a RunState; which meaning applies depends only
    // on the display type.
    DisplayType.Blind -> State.Blind(openness, state?.let { OpenCloseAction.get(it) }, stepEnabled)
    DisplayType.Curtain -> State.Curtain(openness, state?.let { OpenCloseAction.get(it) }, stepEnabled)
    // GroupSwitch is a single object, so it carries no fields, and the reverse gives an empty
    // blueprint for it.
    DisplayType.GroupSwitch -> State.GroupSwitch
    // FanSpeed is looked up twice, once for the running fan speed and once for
    // acciioAirAutoFanSpeed; the remaining auto fields go through their own lookups or are copied
    // unchanged.
    DisplayType.AcciioAirConditioner -> State.AcciioAir(
        targetSetpoint, lowerSetpoint, upperSetpoint, lowerHumiditySetpoint, upperHumiditySetpoint,
        FanSpeed[fanSpeed], DeviceMode[mode], acciioAirPower?.let { AcciioAirPower.get(it) }, acciioAirAutoComfort,
        FanSpeed[acciioAirAutoFanSpeed], acciioAirAutoPowerStatus?.let { PowerValue.get(it) },
        acciioAirAutoOperationMode?.let { AcciioAirAutoOperationMode.get(it) }, acciioAirAutoTargetTemperature,
        currentTemperature, currentHumidity
    )
    // Washer, dryer, dishwasher and steam closet share the same five fields; only the State
    // variant differs, so the reverse keeps them apart by variant alone.
    DisplayType.Washer -> State.Washer(status, runState(), JobState[jobState], completionTime, currentCycle)
    DisplayType.Dryer -> State.Dryer(status, runState(), JobState[jobState], completionTime, currentCycle)
    DisplayType.DishWasher -> State.DishWasher(status, runState(), JobState[jobState], completionTime, currentCycle)
    DisplayType.SteamCloset -> State.SteamCloset(status, runState(), JobState[jobState], completionTime, currentCycle)
    // Reads the purifier's air-quality fields plus temperature, humidity, co2 and vocs, but no
    // power, fan or mode.
    DisplayType.AirMonitor -> State.AirMonitor(
        currentTemperature, currentHumidity, co2, vocs, odor, pm2_5, pm10, AirQualityIndex[qualityIndex]
    )
    DisplayType.TemperatureHumidityMonitor -> State.TemperatureHumidityMonitor(currentTemperature, currentHumidity)
    // Only this type converts currentTemperature: the state holds a Double, and toCommandBluePrint
    // turns it back with toBigDecimal, so 4.5 goes to 4.5 and back.
    DisplayType.WaterPurifier -> State.WaterPurifier(
        filterUsage, outgoingQuantity, DeviceMode[mode], JobState[jobState], currentTemperature?.toDouble(),
        coldWaterLock, hotWaterLock
    )
    // Every detect field is copied whatever the sensor type, so a contact sensor's state also
    // carries gasDetect or motionDetect when the blueprint has them.
    DisplayType.ContactSensor, DisplayType.MotionSensor, DisplayType.GasSensor, DisplayType.Sensor ->
        State.DetectState(contactDetect, fireDetect, gasDetect, motionDetect, detectTime)
    DisplayType.OxygenConcentrator -> State.OxygenConcentrator(power.toPower(), o2)
}

/**
 * Reads the shared state field as a RunState for the four appliance types; an absent state gives
 * null.
 */
private fun StateBluePrint.runState() = state?.let { RunState.get(it) }

/**
 * The State of a common facility of this type; Undefined gives State.None.
 */
fun StateBluePrint.toModel(displayType: TalneZoDisplayType): State = when (displayType) {
    // A missing location list becomes empty, so the parcel and parking states always hold a list.
    TalneZoDisplayType.CommonParcel -> State.CommonParcel(parcelLocations.orEmpty())
    TalneZoDisplayType.CommonParking -> State.CommonParking(parkingLocations.orEmpty())
    // The six usage types share unit, monthlyUsageDate, firstMonthInUsageHistory and usageHistory;
    // each takes its own current, average, average-history, daily and daily-average fields.
    TalneZoDisplayType.CommonElectricityUsage -> State.CommonElectricityUsage(
        unit, electricityCurrentUsage, electricityCurrentAvgUsage, monthlyUsageDate, firstMonthInUsageHistory,
        usageHistory, electricityAvgUsageHistory, dailyElectricityCurrentUsage, dailyElectricityCurrentAvgUsage
    )
    TalneZoDisplayType.CommonGasUsage -> State.CommonGasUsage(
        unit, gasCurrentUsage, gasCurrentAvgUsage, monthlyUsageDate, firstMonthInUsageHistory,
        usageHistory, gasAvgUsageHistory, dailyGasCurrentUsage, dailyGasCurrentAvgUsage
    )
    TalneZoDisplayType.CommonWaterUsage -> State.CommonWaterUsage(
        unit, waterCurrentUsage, waterCurrentAvgUsage, monthlyUsageDate, firstMonthInUsageHistory,
        usageHistory, waterAvgUsageHistory, dailyWaterCurrentUsage, dailyWaterCurrentAvgUsage
    )
    TalneZoDisplayType.CommonHeaterUsage -> State.CommonHeaterUsage(
        unit, heatCurrentUsage, heatCurrentAvgUsage, monthlyUsageDate, firstMonthInUsageHistory,
        usageHistory, heatAvgUsageHistory, dailyHeaterCurrentUsage, dailyHeaterCurrentAvgUsage
    )
    TalneZoDisplayType.CommonHotWaterUsage -> State.CommonHotWaterUsage(
        unit, hotWaterCurrentUsage, hotWaterCurrentAvgUsage, monthlyUsageDate, firstMonthInUsageHistory,
        usageHistory, hotWaterAvgUsageHistory, dailyHotWaterCurrentUsage, dailyHotWaterCurrentAvgUsage
    )
    TalneZoDisplayType.CommonCoolingUsage -> State.CommonCoolingUsage(
        unit, coolingCurrentUsage, coolingCurrentAvgUsage, monthlyUsageDate, firstMonthInUsageHistory,
        usageHistory, coolingAvgUsageHistory, dailyCoolingCurrentUsage, dailyCoolingCurrentAvgUsage
    )
    // Fee fields are copied unchanged; no unit or usage-history field is read.
    TalneZoDisplayType.MaintenanceFee -> State.MaintenanceFee(
        maintenanceCurrentFee, maintenanceCurrentFeeDetail, maintenanceNumMonthsInFeeHistory,
        maintenanceFirstMonthInFeeHistory, maintenanceFeeHistory, detailFeeHistory
    )
    // Undefined yields State.None; as in the device mapping, this when has no else, so every
    // TalneZoDisplayType constant must have a branch.
    TalneZoDisplayType.Undefined -> State.None
}

/**
 * The blueprint that commands a thing into this state (a schedule's or mode's desired state),
 * in the wire form toModel reads back. States of common facilities command nothing and give an
 * empty blueprint.
 */
fun State.toCommandBluePrint(): StateBluePrint = when (this) {
    is State.AirConditioner -> StateBluePrint(
        power = power.toPowerTitle(), fanSpeed = fanSpeed?.key, currentTemperature = currentTemperature,
        targetSetpoint = targetSetpoint, coolingTargetSetpoint = coolingTargetSetpoint,
        heatingTargetSetpoint = heatingTargetSetpoint, mode = mode?.key,
        windfreePower = options?.let { (ToggleItem.WindfreePower in it).toPowerTitle() }
    )
    is State.AirPurifier -> StateBluePrint(
        power = power.toPowerTitle(), fanSpeed = fanSpeed?.key, mode = mode?.key, pm10 = pm10, pm2_5 = pm2_5,
        odor = odor, qualityIndex = qualityIndex?.title
    )
    is State.RobotCleaner -> StateBluePrint(
        power = power.toPowerTitle(), cleaningMode = cleaningMode?.title, cleaningState = cleaningState?.title
    )
    is State.Switch -> StateBluePrint(power = power.toPowerTitle())
    is State.Light -> StateBluePrint(power = power.toPowerTitle())
    is State.LightDimmer -> StateBluePrint(power = power.toPowerTitle(), brightness = brightness, mode = mode?.key)
    is State.ColorLightDimmer -> StateBluePrint(
        power = power.toPowerTitle(), brightness = brightness, color = color, colorTemperature = colorTemperature,
        colorMode = colorMode?.title, mode = mode?.key
    )
    is State.Lockable -> StateBluePrint(locked = locked)
    is State.ElevatorCaller -> StateBluePrint(callDirection = callDirection?.value)
    is State.FloorHeater -> StateBluePrint(
        power = power.toPowerTitle(), targetSetpoint = targetSetpoint, currentTemperature = currentTemperature
    )
    is State.Boiler -> StateBluePrint(
        power = power.toPowerTitle(), boilerMode = boilerMode?.title, boilerTemperatureRoom = boilerTemperatureRoom,
        boilerTemperatureWater = boilerTemperatureWater, boilerSetpointRoom = boilerSetpointRoom,
        boilerSetpointFloor = boilerSetpointFloor, boilerSetpointWater = boilerSetpointWater
    )
    is State.RinnaiBoiler -> StateBluePrint(
        boilerMode = boilerMode?.title, powerMaster = powerMaster?.title, powerHeater = powerHeater?.title,
        powerWater = powerWater?.title, boilerTemperatureRoom = boilerTemperatureRoom,
        boilerTemperatureFloor = boilerTemperatureFloor, boilerTemperatureWater = boilerTemperatureWater,
        boilerSetpointRoom = boilerSetpointRoom, boilerSetpointFloor = boilerSetpointFloor,
        boilerSetpointWater = boilerSetpointWater
    )
    is State.AirVentilator -> StateBluePrint(power = power.toPowerTitle(), fanSpeed = fanSpeed?.key)
    is State.ElectricFan -> StateBluePrint(power = power.toPowerTitle(), fanSpeed = fanSpeed?.key)
    is State.Humidifier -> StateBluePrint(
        power = power.toPowerTitle(), currentHumidity = currentHumidity, powerLevel = powerLevel
    )
    is State.PowerOutlet -> StateBluePrint(
        power = power.toPowerTitle(), powerList = powerList?.map { PowerValue.get(it).title },
        powerNameList = powerNameList, electricityUsage = electricityUsage,
        electricityUsageList = electricityUsageList, limitPoint = limitPoint, limitPointList = limitPointList,
        limitPointUnit = limitPointUnit, mode = mode?.key, modeList = modeList?.map { it.key },
        act_pwr = act_pwr, acc_pos_act_pwr = acc_pos_act_pwr
    )
    is State.PushButton -> StateBluePrint(pushButton = pushButton?.title)
    is State.AlphaSensor -> StateBluePrint(br = br, currentTemperature = currentTemperature)
    is State.DoorLock -> StateBluePrint(locked = locked, batteryLevel = batteryLevel, safeMode = safeMode)
    is State.Blind -> StateBluePrint(openness = openness, state = state?.title, stepEnabled = stepEnabled)
    is State.Curtain -> StateBluePrint(openness = openness, state = state?.title, stepEnabled = stepEnabled)
    is State.AcciioAir -> StateBluePrint(
        targetSetpoint = targetSetpoint, lowerSetpoint = lowerSetpoint, upperSetpoint = upperSetpoint,
        lowerHumiditySetpoint = lowerHumiditySetpoint, upperHumiditySetpoint = upperHumiditySetpoint,
        fanSpeed = fanSpeed?.key, mode = mode?.key, acciioAirPower = acciioAirPower?.title,
        acciioAirAutoComfort = acciioAirAutoComfort, acciioAirAutoFanSpeed = acciioAirAutoFanSpeed?.key,
        acciioAirAutoPowerStatus = acciioAirAutoPowerStatus?.title,
        acciioAirAutoOperationMode = acciioAirAutoOperationMode?.title,
        acciioAirAutoTargetTemperature = acciioAirAutoTargetTemperature,
        currentTemperature = currentTemperature, currentHumidity = currentHumidity
    )
    is State.DetectState -> StateBluePrint(
        contactDetect = contactDetect, fireDetect = fireDetect, gasDetect = gasDetect,
        motionDetect = motionDetect, detectTime = detectTime
    )
    is State.Washer -> StateBluePrint(
        status = status, state = state?.title, jobState = jobState?.title, completionTime = completionTime,
        currentCycle = currentCycle
    )
    is State.Dryer -> StateBluePrint(
        status = status, state = state?.title, jobState = jobState?.title, completionTime = completionTime,
        currentCycle = currentCycle
    )
    is State.DishWasher -> StateBluePrint(
        status = status, state = state?.title, jobState = jobState?.title, completionTime = completionTime,
        currentCycle = currentCycle
    )
    is State.SteamCloset -> StateBluePrint(
        status = status, state = state?.title, jobState = jobState?.title, completionTime = completionTime,
        currentCycle = currentCycle
    )
    is State.AirMonitor -> StateBluePrint(
        currentTemperature = currentTemperature, currentHumidity = currentHumidity, co2 = co2, vocs = vocs,
        odor = odor, pm2_5 = pm2_5, pm10 = pm10, qualityIndex = qualityIndex?.title
    )
    is State.TemperatureHumidityMonitor -> StateBluePrint(
        currentTemperature = currentTemperature, currentHumidity = currentHumidity
    )
    is State.WaterPurifier -> StateBluePrint(
        filterUsage = filterUsage, outgoingQuantity = outgoingQuantity, mode = mode?.key,
        jobState = jobState?.title, currentTemperature = currentTemperature?.toBigDecimal(),
        coldWaterLock = coldWaterLock, hotWaterLock = hotWaterLock
    )
    is State.OxygenConcentrator -> StateBluePrint(power = power.toPowerTitle(), o2 = o2)
    else -> StateBluePrint()
}
