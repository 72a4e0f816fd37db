package power

import androidx.databinding.ObservableField
import app.device.base.ThingCardObservable
import delegate.StateDelegate
import hg.c_2
import java.util.concurrent.TimeUnit

interface PowerLevelPresenter : ThingCardObservable {
    val powerLevelField: ObservableField<Int>

    val disposables2: StateDelegate
    val powerLevelSubject: c_2<Int>

    fun setPowerLevel(powerLevel: Int)
    fun onPowerLevelChanged(value: Int?)

    /**
     * onPowerLevelChanged runs for every value before the debounceMillis step; setPowerLevel runs
     * only after it.
     */
    override fun subscribePowerLevel() =
        powerLevelSubject
            .x { power ->
                disposables2.reset()
                onPowerLevelChanged(power)
            }
            .r(debounceMillis, TimeUnit.MILLISECONDS)
            .U { setPowerLevel(it) }

    /**
     * Sets only the field; nothing is emitted to powerLevelSubject here.
     */
    override fun pushPowerLevel(value: Int?) {
        powerLevelField.set(value)
    }
}
