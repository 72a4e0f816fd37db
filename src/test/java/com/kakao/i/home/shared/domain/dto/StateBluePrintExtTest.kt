/*
 * Checks the conversion between the flat wire record StateBluePrint and the typed State model for
 * each DisplayType: toModel reads a blueprint for a given type, and toCommandBluePrint writes a
 * model back to wire form. A single blueprint with every field filled serves as the source, and it
 * is copied with a different state string wherever a type reads that string as its own enum. The
 * first test runs the round trip for every display type, and the second pins single mappings,
 * including an unknown value and the Undefined type.
 */
package com.kakao.i.home.shared.domain.dto

import com.kakao.i.home.data.valueobject.DisplayType
import com.kakao.i.home.data.valueobject.State
import com.kakao.i.home.data.valueobject.StateBluePrint
import com.kakao.i.home.data.valueobject.attribute.FanSpeed
import com.kakao.i.home.data.valueobject.attribute.OpenCloseAction
import com.kakao.i.home.data.valueobject.attribute.RunState
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import java.math.BigDecimal

class StateBluePrintExtTest {

    /**
     * Every field is set, so whichever fields a display type's toModel reads are present. The
     * state field is left at its default and is set per test through copy.
     */
    private val full = StateBluePrint(
        power = "on", powerMaster = "on", powerHeater = "off", powerWater = "on", powerList = listOf("on", "off"),
        powerNameList = listOf("a", "b"), fanSpeed = "high", mode = "cool", modeList = listOf("auto"),
        windfreePower = "on", currentTemperature = BigDecimal("21.5"), targetSetpoint = BigDecimal(24),
        coolingTargetSetpoint = BigDecimal(23), heatingTargetSetpoint = BigDecimal(25), lowerSetpoint = BigDecimal(20),
        upperSetpoint = BigDecimal(26), currentHumidity = BigDecimal(40), lowerHumiditySetpoint = BigDecimal(30),
        upperHumiditySetpoint = BigDecimal(60), pm10 = 1.0, pm2_5 = 2.0, odor = 3.0, co2 = 4.0, vocs = 5.0, o2 = 6.0,
        br = 7.0, qualityIndex = "good", cleaningMode = "auto", cleaningState = "cleaning", brightness = 50,
        color = 255, colorTemperature = 3000, colorMode = "color", locked = true, safeMode = false, batteryLevel = 80,
        callDirection = "up", powerLevel = 2, pushButton = "push", electricityUsage = 1.5,
        electricityUsageList = listOf(1.0), limitPoint = 10, limitPointList = listOf(10), limitPointUnit = "W",
        act_pwr = 8.0, acc_pos_act_pwr = 9.0, openness = 40, stepEnabled = true, acciioAirPower = "automation",
        acciioAirAutoPowerStatus = "on", acciioAirAutoOperationMode = "heat", acciioAirAutoFanSpeed = "low",
        acciioAirAutoTargetTemperature = 22.0, acciioAirAutoComfort = true, contactDetect = true, fireDetect = false,
        gasDetect = false, motionDetect = true, detectTime = "2021-01-01T00:00:00Z", boilerMode = "floor",
        boilerTemperatureRoom = BigDecimal(20), boilerTemperatureFloor = BigDecimal(30),
        boilerTemperatureWater = BigDecimal(50), boilerSetpointRoom = BigDecimal(22), boilerSetpointFloor = BigDecimal(35),
        boilerSetpointWater = BigDecimal(55), status = true, jobState = "wash", completionTime = "10:00",
        currentCycle = "cotton", filterUsage = 0.5, outgoingQuantity = 120.0, coldWaterLock = true, hotWaterLock = false
    )

    @Test
    fun everyThingTypeReadsItsStateAndCommandsItBack() {
        // The round trip is compared on models, not on blueprints. A command blueprint may carry
        // fewer fields than full, but reading it back for the same type must give an equal State.
        for (type in DisplayType.values()) {
            // the open-close types and the washers read "state" as another enum each
            val blueprint = when (type) {
                DisplayType.Blind, DisplayType.Curtain -> full.copy(state = "moving")
                else -> full.copy(state = "run")
            }
            val state = blueprint.toModel(type)
            // The type's name is the failure message, so a broken round trip names the display
            // type that failed.
            assertEquals(type.name, state, state.toCommandBluePrint().toModel(type))
        }
    }

    @Test
    fun wireValuesBecomeModelValues() {
        // "off" becomes power false, and the unknown fan speed "bogus" reads as null rather than
        // making the conversion fail.
        val conditioner = full.copy(power = "off", fanSpeed = "bogus").toModel(DisplayType.FCU) as State.AirConditioner
        assertEquals(false, conditioner.power)
        assertNull(conditioner.fanSpeed)
        assertEquals(RunState.Run, (full.copy(state = "run").toModel(DisplayType.Washer) as State.Washer).state)
        assertEquals(OpenCloseAction.Stop, (full.copy(state = "stop").toModel(DisplayType.Curtain) as State.Curtain).state)
        // The Undefined type gives State.None even though every field of the blueprint is set.
        assertEquals(State.None, full.toModel(DisplayType.Undefined))
        assertEquals(FanSpeed.High, (full.toModel(DisplayType.ElectricFan) as State.ElectricFan).fanSpeed)
        // commands carry the wire form back
        assertEquals("off", State.Switch(false).toCommandBluePrint().power)
        // A command carries only its model's fields: Lockable(false) gives a blueprint where
        // everything but locked keeps its default.
        assertEquals(StateBluePrint(locked = false), State.Lockable(false).toCommandBluePrint())
    }
}
