/*
 * Drives a humidifier card: power from the base class, plus a power level control and an optional
 * humidity chip. Level requests go out through submitStates with an optimistic copy of the current
 * state. Incoming states push their level, or the desired level when none is reported, into
 * onPowerLevelUpdated. The humidity flag is computed from the thing's capabilities and recomputed
 * whenever the thing changes.
 */
package ui.thing

import android.graphics.drawable.Drawable
import androidx.databinding.ObservableField
import app.device.base.PowerThingViewModel
import app.thing.control.PowerLevelControl
import com.kakao.i.home.R
import com.kakao.i.home.data.entity.Thing
import com.kakao.i.home.data.valueobject.Attribute
import com.kakao.i.home.data.valueobject.State
import com.kakao.i.home.data.valueobject.StateName
import delegate.StateDelegate
import io.reactivex.subjects.PublishSubject
import sensor.status.SensorAttribute

class HumidifierViewModel(override val thing: Thing.Humidifier, override val stateDelegate: StateDelegate)
    : PowerThingViewModel<Thing.Humidifier, State.Humidifier>(thing, stateDelegate),
    PowerLevelControl {
    override val powerLevelSubject: PublishSubject<Int> = PublishSubject.create()
    override val powerLevelField = ObservableField<Int>()
    private val hasLower = ObservableField<Boolean>()
    private val hasHigher = ObservableField<Boolean>()

    override fun observeHasLower() = hasLower

    override fun observeHasHigher() = hasHigher

    override fun getPowerIcon(): Drawable = resources.getDrawable(R.drawable.icon_waterflow)!!

    override fun onPowerLevelChanged(value: Int?) {
        onPowerLevelUpdated(value)
    }

    override fun copyWithPower(before: State.Humidifier, power: Boolean) = before.copy(power = power)

    override fun subscribe() {
        super.subscribe()
        // Power level subscriptions are registered alongside the base subscriptions so they are
        // disposed with them.
        addDisposables(subscribePowerLevel())
    }

    /**
     * This does nothing until a state exists. A level equal to the current one is skipped.
     * Example: current level 2, request 2, so nothing is sent; request 3, so the service call is
     * submitted with a copy at level 3, tagged PowerLevel.
     */
    override fun setPowerLevel(level: Int) {
        val state = stateRef.get() ?: return
        if (state.powerLevel == null || level != state.powerLevel) {
            submitStates(
                cycleService.setPowerLevel(thing, level),
                state.copy(powerLevel = level),
                listOf(StateName.PowerLevel)
            )
        }
    }

    /**
     * There is at most one chip, current humidity, and only when the thing reports that capability
     * and the state has a value.
     */
    override fun getChips(state: State.Humidifier?) =
        state?.run {
            currentHumidity?.takeIf { hasHumidity }
                ?.run { SensorAttribute.CurrentHumidity(this) }
                ?.let { listOf(it) }
        } ?: emptyList()

    /**
     * While locked, a missing level is filled from the latest state, then the desired state, then
     * the minimum of the supported range. It stays null if all of these are absent.
     */
    override fun modifyState(before: State.Humidifier) =
        if (isLocked() && before.powerLevel == null) {
            val current = stateRef.get()
            before.copy(
                powerLevel = current?.powerLevel ?: desired.get()?.powerLevel
                ?: thingState.get()?.supportedPowerLevel()?.min
            )
        } else {
            before
        }

    override fun onStateChanged(state: State.Humidifier?) {
        super.onStateChanged(state)
        val currentLevel = state?.powerLevel ?: desired.get()?.powerLevel
        onPowerLevelChanged(currentLevel)
    }

    /**
     * The flag is updated before the super call, so it already reflects the new thing when super
     * runs.
     */
    override fun onThingChanged(thing: Thing.Humidifier) {
        hasHumidity = hasHumidityCapability(thing)
        super.onThingChanged(thing)
    }

    /**
     * This is true only if the first Humidity capability exposes a non-null currentHumidity.
     */
    private fun hasHumidityCapability(thing: Thing) =
        thing.capabilities.firstOrNull { it.attribute is Attribute.Humidity }
            ?.run { (attribute as? Attribute.Humidity)?.currentHumidity } != null

    // Whether the thing reports a current humidity; only then is it shown as a warning.
    private var hasHumidity = hasHumidityCapability(thing)
}
