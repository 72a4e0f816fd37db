/*
 * Gives power level input an immediate reaction and a delayed one. Each value pushed into
 * powerLevelSubject resets disposables2 and reaches onPowerLevelChanged at once. setPowerLevel
 * sees only the last value, once debounceTime milliseconds pass with no new value.
 */
package power

import androidx.databinding.ObservableField
import app.device.base.ThingCardObservable
import delegate.StateDelegate
import io.reactivex.subjects.PublishSubject
import java.util.concurrent.TimeUnit

interface PowerLevelPresenter : ThingCardObservable {
    val powerLevelField: ObservableField<Int>

    val disposables2: StateDelegate
    val powerLevelSubject: PublishSubject<Int>

    fun setPowerLevel(powerLevel: Int)
    fun onPowerLevelChanged(value: Int?)

    override fun subscribePowerLevel() =
        powerLevelSubject
            .doOnNext { power ->
                disposables2.reset()
                onPowerLevelChanged(power)
            }
            .debounce(debounceTime, TimeUnit.MILLISECONDS)
            .subscribe { setPowerLevel(it) }

    /**
     * Writes an incoming value straight into the bound field, bypassing the subject.
     */
    override fun pushPowerLevel(value: Int?) {
        powerLevelField.set(value)
    }
}
