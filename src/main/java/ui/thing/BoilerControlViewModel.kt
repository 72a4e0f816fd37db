/*
 * View model for a boiler that keeps the room, floor and water setpoints shown in the UI in step
 * with the device state, and turns user changes into device commands. Each setter reads the
 * current state from stateRef, builds a copy with the new mode and setpoint, gets commands from
 * cycleService and passes both to submitState with the changed StateName. Incoming states reach
 * the three control fields through onStateChanged. While the device is locked, modifyState merges
 * the given, cached and reported states.
 */
package ui.thing

import androidx.databinding.ObservableField
import app.device.base.PowerThingViewModel
import com.kakao.i.home.R
import com.kakao.i.home.data.entity.Thing
import com.kakao.i.home.data.valueobject.State
import com.kakao.i.home.data.valueobject.StateName
import com.kakao.i.home.data.valueobject.attribute.BoilerMode
import io.reactivex.subjects.PublishSubject
import sensor.status.SensorAttribute
import ui.boiler.RoomTemperatureControl
import ui.boiler.TemperatureControl
import ui.boiler.WaterTemperatureControl
import delegate.StateDelegate
import java.math.BigDecimal

class BoilerControlViewModel(
    override val thing: Thing.Boiler,
    override val stateDelegate: StateDelegate
) : PowerThingViewModel<Thing.Boiler, State.Boiler>(thing, stateDelegate),
    RoomTemperatureControl,
    TemperatureControl,
    WaterTemperatureControl {

    var editing = false
        private set
    override val roomTemperatureSubject = PublishSubject.create<BigDecimal>()
    override val roomTemperatureField = ObservableField<BigDecimal>()
    /**
     * Null when the thing reports no supported room range, because of the safe call on the range.
     */
    override val roomTemperatureList by lazy { thing.supportedBoilerRoomTemperatureRange()?.supported }
    override val temperatureSubject = PublishSubject.create<BigDecimal>()
    override val temperatureField = ObservableField<BigDecimal>()
    override val temperatureList by lazy { thing.supportedBoilerFloorTemperatureRange()?.supported }
    override val waterTemperatureSubject = PublishSubject.create<BigDecimal>()
    override val waterTemperatureField = ObservableField<BigDecimal>()
    val waterRange by lazy { thing.supportedBoilerWaterTemperatureRange()?.supported }
    val orangeColor by lazy { resources.getColorStateList(R.color.temperature_control_text_orange) }

    /**
     * The parent subscriptions start first; the three control subscriptions are then registered
     * through addDisposables.
     */
    override fun subscribe() {
        super.subscribe()
        addDisposables(
            subscribeRoomTemperature(),
            subscribeTemperature(),
            subscribeWaterTemperature()
        )
    }

    override val roomTemperature
        get() = stateRef.get()?.boilerSetpointRoom
    override val temperature
        get() = stateRef.get()?.boilerSetpointFloor
    override val waterTemperature
        get() = stateRef.get()?.boilerSetpointWater
    override val boilerMode
        get() = stateRef.get()?.boilerMode

    /**
     * A null state passes null to all three setters, so the fields are cleared rather than left
     * stale.
     */
    override fun onStateChanged(boiler: State.Boiler?) {
        super.onStateChanged(boiler)
        applyRoomTemperature(boiler?.boilerSetpointRoom)
        setTemperatureField(boiler?.boilerSetpointFloor)
        setWaterTemperature(boiler?.boilerSetpointWater)
    }

    /**
     * A chip is added only when the state has that reading. If power is off or unknown, the chip
     * is kept but carries null; for example, power false with room 21 gives
     * CurrentRoomTemperature(null).
     */
    override fun getChips(s: State.Boiler?): List<SensorAttribute> {
        val power = s?.power ?: false
        return mutableListOf<SensorAttribute>().apply {
            s?.boilerTemperatureRoom?.let {
                add(SensorAttribute.CurrentRoomTemperature(if (power) it else null))
            }

            s?.boilerTemperatureWater?.let {
                add(SensorAttribute.CurrentWaterTemperature(if (power) it else null))
            }
        }
    }

    override fun modifyState(before: State.Boiler): State.Boiler {
        if (isLocked()) {
            // While locked, fill each value from the first state that has it: given, cached, then reported
            val states = listOf(before, stateCacheService.getState(thing) as? State.Boiler, thing.reportedState)
            // Reservation is shown as Room while locked. The result stays null if none of the
            // three states has a mode.
            val mode = states.firstNotNullOfOrNull { it?.boilerMode }.run {
                if (this == BoilerMode.Reservation) BoilerMode.Room else this
            }
            val power = states.firstNotNullOfOrNull { it?.power }
            val roomTemperature = states.firstNotNullOfOrNull { it?.boilerTemperatureRoom }
            val waterTemperature = states.firstNotNullOfOrNull { it?.boilerTemperatureWater }
            val roomTarget = states.firstNotNullOfOrNull { it?.boilerSetpointRoom }
            val floorTarget = states.firstNotNullOfOrNull { it?.boilerSetpointFloor }
            val waterTarget = states.firstNotNullOfOrNull { it?.boilerSetpointWater }
            // Because before is first in the list, its own non-null values always win. Only its
            // null fields are filled from the cached or reported state, and a value missing from
            // all three stays null.
            return before.copy(
                power = power,
                boilerMode = mode,
                boilerTemperatureRoom = roomTemperature,
                boilerTemperatureWater = waterTemperature,
                boilerSetpointRoom = roomTarget,
                boilerSetpointFloor = floorTarget,
                boilerSetpointWater = waterTarget
            )
        }
        return super.modifyState(before)
    }

    fun setMode(mode: BoilerMode) {
        // With no current state there is nothing to copy, so the call does nothing and sends no
        // command.
        val before = stateRef.get() ?: return
        val newState = before.copy(boilerMode = mode)
        val commands = cycleService.setBoilerMode(thing, mode)
        submitState(commands, newState, StateName.BoilerMode)
    }

    /**
     * Setting a water setpoint also switches the mode to Water, so the local state and the command
     * sent agree. For example, 60 gives boilerMode Water with boilerSetpointWater 60.
     */
    override fun applyWaterTemperature(temperature: BigDecimal) {
        val before = stateRef.get() ?: return
        val newState = before.copy(
            boilerMode = BoilerMode.Water, boilerSetpointWater = temperature
        )
        val commands = cycleService.setBoilerTemperatureAndMode(thing, temperature, BoilerMode.Water)
        submitState(commands, newState, StateName.BoilerSetpointWater)
    }

    /**
     * Same pattern as the water setpoint, but it switches the mode to Room and reports the change
     * under BoilerSetpointRoom.
     */
    override fun setRoomTemperature(newValue: BigDecimal) {
        val before = stateRef.get() ?: return
        val newState = before.copy(
            boilerMode = BoilerMode.Room, boilerSetpointRoom = newValue
        )
        val commands = cycleService.setBoilerTemperatureAndMode(thing, newValue, BoilerMode.Room)
        submitState(commands, newState, StateName.BoilerSetpointRoom)
    }

    /**
     * The floor setpoint maps to BoilerMode.Floor and StateName.BoilerSetpointFloor, and the mode
     * is forced along with the value.
     */
    override fun applyTemperature(temperature: BigDecimal) {
        val before = stateRef.get() ?: return
        val newState = before.copy(
            boilerMode = BoilerMode.Floor, boilerSetpointFloor = temperature
        )
        val commands = cycleService.setBoilerTemperatureAndMode(thing, temperature, BoilerMode.Floor)
        submitState(commands, newState, StateName.BoilerSetpointFloor)
    }

    /**
     * Only power changes; the mode and setpoints in before are kept.
     */
    override fun copyWithPower(before: State.Boiler, power: Boolean): State.Boiler {
        return before.copy(power = power)
    }
}
