/*
 * Holds a target temperature that can be set directly or through a debounced stream.
 * setTemperatureValue with emit true sends the value to the processor. There, the chain from
 * bindTemperature sets the target for each value and, after debounceTime, may call
 * applyTemperature. With emit false, it only sets the target and never reaches applyTemperature.
 * updateTemperature and updateTemperatureOptions only write the observables.
 */
package app.thing.control

import android.content.res.ColorStateList
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import app.device.base.ThingCardObservable
import io.reactivex.processors.PublishProcessor
import io.reactivex.disposables.Disposable
import delegate.StateDelegate
import java.math.BigDecimal
import java.util.concurrent.TimeUnit

interface TemperatureControl : ThingCardObservable {
    fun getVisibility(): ObservableBoolean

    fun getTemperature(): ObservableField<BigDecimal?>

    fun getTargetTemperature(): BigDecimal?

    fun setTargetTemperature(value: BigDecimal)

    fun getTemperatureLabel(): String

    fun getTemperatureOptions(): ObservableField<List<BigDecimal>?>

    fun getTintColor(): ColorStateList

    fun getTemperatureSubject(): PublishProcessor<BigDecimal>

    val disposables2: StateDelegate

    fun applyTemperature(value: BigDecimal)

    fun changeTemperature(value: BigDecimal, emit: Boolean)

    fun updateTemperatureOptions(values: List<BigDecimal>) {
        getTemperatureOptions().set(values)
    }

    fun updateTemperature(value: BigDecimal?) {
        getTemperature().set(value)
    }

    fun setTemperatureValue(value: BigDecimal, emit: Boolean) {
        if (emit) {
            getTemperatureSubject().onNext(value)
        } else {
            setTargetTemperature(value)
        }
    }

    fun bindTemperature(): Disposable =
        getTemperatureSubject()
            .doOnNext(::onTemperatureSelected)
            .debounce(debounceTime, TimeUnit.MILLISECONDS)
            .subscribe(::onTemperatureChanged)

    /**
     * Runs for each value before the debounceTime step, setting the target at once.
     */
    private fun onTemperatureSelected(value: BigDecimal) {
        disposables2.reset()
        setTargetTemperature(value)
    }

    private fun onTemperatureChanged(value: BigDecimal) {
        // compareTo ignores scale, so a target of 24.0 and a value of 24 skip the apply. A null
        // target makes ?.compareTo yield null, which is not 0, so applyTemperature runs.
        if (getTargetTemperature()?.compareTo(value) != 0) {
            applyTemperature(value)
        }
    }
}
