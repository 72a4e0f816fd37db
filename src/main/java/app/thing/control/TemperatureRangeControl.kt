/*
 * Turns an integer range input into a debounced temperature range update. emitTemperatureRange
 * converts both ends to BigDecimal and pushes the pair into the subject. The chain from
 * bindTemperatureRange stores each pair at once. Once input pauses for debounceTime, it calls
 * applyTemperatureRange, but only when the min or max observable differs from the current values.
 * The returned Disposable must be subscribed before any emit, because a PublishSubject keeps no
 * earlier values.
 */
package app.thing.control

import androidx.databinding.ObservableField
import app.device.base.ThingCardObservable
import io.reactivex.subjects.PublishSubject
import io.reactivex.disposables.Disposable
import delegate.StateDelegate
import java.math.BigDecimal
import java.util.concurrent.TimeUnit

interface TemperatureRangeControl : ThingCardObservable {

    fun getTemperatureRangeSubject(): PublishSubject<Pair<BigDecimal, BigDecimal>>

    val disposables2: StateDelegate

    fun getMinTemperature(): ObservableField<BigDecimal?>

    fun getCurrentMinTemperature(): BigDecimal

    fun setTemperatureRange(range: Pair<BigDecimal, BigDecimal>)

    fun getMaxTemperature(): ObservableField<BigDecimal?>

    fun getCurrentMaxTemperature(): BigDecimal

    fun getTemperatureRangeText(): ObservableField<String?>

    fun updateTemperatureRange(range: Pair<BigDecimal, BigDecimal>) {
        getMinTemperature().set(range.first)
        getMaxTemperature().set(range.second)
        // Both ends are truncated and share one unit, so 18.5 and 26 show as "18 - 26°C".
        getTemperatureRangeText().set("${range.first.toInt()} - ${range.second.toInt()}\u00b0C")
    }

    fun applyTemperatureRange(range: Pair<BigDecimal, BigDecimal>)

    fun emitTemperatureRange(range: Pair<Int, Int>) {
        getTemperatureRangeSubject().onNext(BigDecimal.valueOf(range.first.toLong()) to BigDecimal.valueOf(range.second.toLong()))
    }

    fun setTemperatureRangeInput(range: Pair<Int, Int>)

    fun bindTemperatureRange(): Disposable =
        getTemperatureRangeSubject()
            .doOnNext(::onTemperatureRangeSelected)
            .debounce(debounceTime, TimeUnit.MILLISECONDS)
            .subscribe(::onTemperatureRangeChanged)

    /**
     * Runs for each range before the debounceTime step. It resets the state delegate, then
     * stores the range.
     */
    private fun onTemperatureRangeSelected(range: Pair<BigDecimal, BigDecimal>) {
        disposables2.reset()
        setTemperatureRange(range)
    }

    private fun onTemperatureRangeChanged(range: Pair<BigDecimal, BigDecimal>) {
        // The check reads the observables, not the debounced range, and a null end stops it. 22
        // and 22.00 compare as equal.
        val min = getMinTemperature().get() ?: return
        val max = getMaxTemperature().get() ?: return

        if (min.compareTo(getCurrentMinTemperature()) != 0 || max.compareTo(getCurrentMaxTemperature()) != 0) {
            applyTemperatureRange(range)
        }
    }


}
