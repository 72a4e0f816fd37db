/*
 * View model for an oxygen-concentrator thing: power handling comes from PowerThingViewModel, and
 * this class adds a refresh on subscribe, an O2 chip and power copying of its state.
 */
package ui.thing

import app.device.base.PowerThingViewModel
import com.kakao.i.home.data.entity.Thing
import com.kakao.i.home.data.valueobject.State
import delegate.StateDelegate
import sensor.status.SensorAttribute

class OxygenConcentratorViewModel(
    val t: Thing.OxygenConcentrator,
    override val stateDelegate: StateDelegate
) : PowerThingViewModel<Thing.OxygenConcentrator, State.OxygenConcentrator>(t, stateDelegate) {

    override fun subscribe() {
        super.subscribe()
        // Runs after super.subscribe(), so the base subscriptions exist before the refresh is
        // requested.
        stateDelegate.refresh()
    }

    override fun getChips(s: State.OxygenConcentrator?): List<SensorAttribute> = buildList {
        // An empty list results when the state or its o2 is null; otherwise one O2 chip holding
        // the value as a Double.
        s?.o2?.let { add(SensorAttribute.O2(it.toDouble())) }
    }

    override fun copyWithPower(before: State.OxygenConcentrator, power: Boolean) =
        before.copy(power = power)
}
