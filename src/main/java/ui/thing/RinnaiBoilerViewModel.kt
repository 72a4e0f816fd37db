/*
 * Binds a Rinnai boiler's state to observable UI fields and turns user edits into device commands.
 * Incoming state goes through onStateChanged, which pushes the water and heater power flags and
 * the water, room and floor setpoints into their fields. User input reaches the apply and set
 * methods through the subjects wired up in subscribe. Each of those methods copies the state held
 * in stateRef with the edited value, then hands submitState the cycleService command, the copy and
 * a StateName. Each of them returns early, sending nothing, while no state has been received.
 */
package ui.thing

import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import app.device.base.PowerThingViewModel
import com.kakao.i.home.R
import com.kakao.i.home.data.entity.Thing
import com.kakao.i.home.data.valueobject.State
import com.kakao.i.home.data.valueobject.StateName
import com.kakao.i.home.data.valueobject.attribute.BoilerMode
import com.kakao.i.home.data.valueobject.attribute.PowerValue
import delegate.StateDelegate
import io.reactivex.subjects.PublishSubject
import sensor.status.SensorAttribute
import ui.boiler.BoilerControl
import ui.boiler.BoilerTemperatureControl
import ui.boiler.WaterToggleControl
import java.math.BigDecimal

class RinnaiBoilerViewModel(
    t: Thing.RinnaiBoiler,
    override val stateDelegate: StateDelegate
) : PowerThingViewModel<Thing.RinnaiBoiler, State.RinnaiBoiler>(t, stateDelegate), WaterToggleControl, BoilerControl, BoilerTemperatureControl {
    override val thing: Thing.RinnaiBoiler = t
    override val waterIconOn = ObservableField<Drawable?>()
    override val waterIconOff = ObservableField<Drawable?>()
    override val waterToggleField = ObservableField<Boolean>()
    override val waterToggleSubject = PublishSubject.create<Boolean>()
    /**
     * Lazy, so resources is only read the first time the colour is used, not during construction.
     */
    val waterTextColor: ColorStateList by lazy { resources.getColorStateList(R.color.temperature_control_text_orange) }
    /**
     * Null when the thing reports no supported water temperature range; the room and floor lists
     * below follow the same rule.
     */
    val waterTemperatures: List<BigDecimal>? = t.supportedBoilerWaterTemperatureRange()?.supported

    override val roomTemperatureField: ObservableField<BigDecimal> = ObservableField()
    override val roomTemperatureSubject = PublishSubject.create<BigDecimal>()
    override val roomTemperatureList: List<BigDecimal>? = t.supportedBoilerRoomTemperatureRange()?.supported
    override val heaterIconOn = ObservableField<Drawable?>()
    override val heaterIconOff = ObservableField<Drawable?>()
    override val heaterToggleField = ObservableField<Boolean>()
    override val heaterToggleSubject = PublishSubject.create<Boolean>()
    /**
     * Computed once from the thing's supported modes at construction, so later state changes never
     * update it.
     */
    val roomModeEnabled = ObservableBoolean(t.isSupportedBoilerMode(BoilerMode.Room))
    val roomTextColorValue: ColorStateList by lazy { resources.getColorStateList(R.color.temperature_control_text_orange) }

    override val temperatureField: ObservableField<BigDecimal> = ObservableField()
    override val temperatureSubject = PublishSubject.create<BigDecimal>()
    val floorModeEnabled = ObservableBoolean(t.isSupportedBoilerMode(BoilerMode.Floor))
    val floorTextColor: ColorStateList by lazy { resources.getColorStateList(R.color.temperature_control_text_orange) }
    override val temperatureList: List<BigDecimal>? = t.supportedBoilerFloorTemperatureRange()?.supported
    /**
     * Read live from stateRef on every access, so it is null until the first state arrives; the
     * setpoint and power getters below work the same way.
     */
    override val boilerMode: BoilerMode?
        get() = stateRef.get()?.boilerMode

    override val temperature: BigDecimal?
        get() = stateRef.get()?.boilerSetpointFloor

    override val waterTemperatureField: ObservableField<BigDecimal> = ObservableField()
    override val waterTemperatureSubject = PublishSubject.create<BigDecimal>()
    override val roomTemperature: BigDecimal?
        get() = stateRef.get()?.boilerSetpointRoom

    override val waterTemperature: BigDecimal?
        get() = stateRef.get()?.boilerSetpointWater

    /**
     * False both when no state has arrived and when the state has no powerWater value.
     */
    override val isWaterOn: Boolean
        get() = stateRef.get()?.powerWater?.state ?: false

    // Copies the state with the master power value replaced.
    override fun copyWithPower(before: State.RinnaiBoiler, power: Boolean) =
        before.copy(before.boilerMode, PowerValue.get(power))

    override val isHeaterOn: Boolean
        get() = stateRef.get()?.powerHeater?.state ?: false

    /**
     * super.subscribe() runs first, then the five input subscriptions are registered together
     * through addDisposables.
     */
    override fun subscribe() {
        super.subscribe()
        addDisposables(
            subscribeWaterTemperature(),
            subscribeRoomTemperature(),
            subscribeTemperature(),
            subscribeHeaterToggle(),
            subscribeWaterToggle()
        )
    }

    /**
     * A null state sets both toggles to off and passes null to all three setpoint fields.
     */
    override fun onStateChanged(s: State.RinnaiBoiler?) {
        super.onStateChanged(s)
        setWaterToggle(s?.powerWater?.state ?: false)
        setHeaterToggle(s?.powerHeater?.state ?: false)
        setWaterTemperature(s?.boilerSetpointWater)
        applyRoomTemperature(s?.boilerSetpointRoom)
        setTemperatureField(s?.boilerSetpointFloor)
    }

    // Current temperatures are only shown as values while the boiler is powered.
    override fun getChips(s: State.RinnaiBoiler?): List<SensorAttribute> {
        val items = mutableListOf<SensorAttribute>()
        // A missing power value counts as off.
        val isOn = s?.power ?: false
        // A chip is added only when a reading exists. With power off it carries null, so a room
        // reading of 22 while off gives CurrentRoomTemperature(null).
        s?.boilerTemperatureRoom?.let {
            items += SensorAttribute.CurrentRoomTemperature(if (isOn) it else null)
        }
        s?.boilerTemperatureWater?.let {
            items += SensorAttribute.CurrentWaterTemperature(if (isOn) it else null)
        }
        return items
    }

    override fun applyToggleState(on: Boolean) {
        // The power command is built only after a state exists, and the state it submits is tagged
        // PowerMaster.
        val before = stateRef.get() ?: return
        val state = copyWithPower(before, on)
        submitState(cycleService.setPowered(thing, on), state, StateName.PowerMaster)
    }

    override fun applyWaterTemperature(temperature: BigDecimal) {
        // Only the water setpoint changes here. boilerMode is left as it was, even though the
        // command names BoilerMode.Water.
        val state = stateRef.get()?.copy(
            boilerSetpointWater = temperature
        ) ?: return
        submitState(
            submitter = cycleService.setBoilerTemperature(thing, temperature, BoilerMode.Water),
            state = state,
            name = StateName.BoilerSetpointWater
        )
    }

    override fun applyHeaterToggle(on: Boolean) {
        // Changes only powerHeater, leaving master power and water power as they were.
        val state = stateRef.get()?.copy(powerHeater = PowerValue.get(on)) ?: return
        submitState(cycleService.setHeaterPower(thing, on), state, StateName.PowerHeater)
    }

    override fun setRoomTemperature(temperature: BigDecimal) {
        val mode = BoilerMode.Room
        // Also switches the submitted state's boilerMode to Room, matching the combined
        // temperature-and-mode command.
        val state = stateRef.get()?.copy(
            boilerMode = mode,
            boilerSetpointRoom = temperature
        ) ?: return
        submitState(
            submitter = cycleService.setBoilerTemperatureAndMode(thing, temperature, mode),
            state = state,
            name = StateName.BoilerSetpointRoom
        )
    }

    override fun applyTemperature(temperature: BigDecimal) {
        val mode = BoilerMode.Floor
        // Mirrors setRoomTemperature for floor mode: the copy sets boilerMode to Floor along with
        // boilerSetpointFloor.
        val s = stateRef.get()?.copy(
            boilerMode = mode,
            boilerSetpointFloor = temperature
        ) ?: return
        submitState(
            submitter = cycleService.setBoilerTemperatureAndMode(thing, temperature, mode),
            state = s,
            name = StateName.BoilerSetpointFloor
        )
    }

    override fun applyWaterToggle(on: Boolean) {
        // Changes only powerWater and submits under StateName.PowerWater.
        val state = stateRef.get()?.copy(powerWater = PowerValue.get(on)) ?: return
        submitState(cycleService.setWaterPower(thing, on), state, StateName.PowerWater)
    }
}
