/*
 * Turns a pair of integer inputs into a debounced humidity range update. emitHumidityRange
 * converts the pair to BigDecimal and pushes it into the subject. The chain from bindHumidityRange
 * stores each value at once through setHumidityRange. Once input pauses for debounceTime, it calls
 * applyHumidityRange, but only when the observable min or max differs from the current values.
 * bindHumidityRange must be subscribed before any emit, since a PublishSubject does not replay,
 * and the caller must keep and dispose the returned Disposable.
 */
package app.thing.control

import androidx.databinding.ObservableField
import app.device.base.ThingCardObservable
import io.reactivex.subjects.PublishSubject
import io.reactivex.disposables.Disposable
import delegate.StateDelegate
import java.math.BigDecimal
import java.util.concurrent.TimeUnit

interface HumidityRangeControl : ThingCardObservable {

    fun getHumidityRangeSubject(): PublishSubject<Pair<BigDecimal, BigDecimal>>

    val disposables2: StateDelegate

    fun getMinHumidity(): ObservableField<BigDecimal?>

    fun getCurrentMinHumidity(): BigDecimal

    fun setHumidityRange(range: Pair<BigDecimal, BigDecimal>)

    fun getMaxHumidity(): ObservableField<BigDecimal?>

    fun getCurrentMaxHumidity(): BigDecimal

    fun getHumidityRangeText(): ObservableField<String?>

    fun updateHumidityRange(range: Pair<BigDecimal, BigDecimal>) {
        getMinHumidity().set(range.first)
        getMaxHumidity().set(range.second)
        // toInt truncates, so 30.7 and 60 show as "30% - 60%".
        getHumidityRangeText().set("${range.first.toInt()}% - ${range.second.toInt()}%")
    }

    fun applyHumidityRange(range: Pair<BigDecimal, BigDecimal>)

    fun emitHumidityRange(range: Pair<Int, Int>) {
        getHumidityRangeSubject().onNext(BigDecimal.valueOf(range.first.toLong()) to BigDecimal.valueOf(range.second.toLong()))
    }

    fun setHumidityRangeInput(range: Pair<Int, Int>)

    fun bindHumidityRange(): Disposable =
        getHumidityRangeSubject()
            .doOnNext(::onHumidityRangeSelected)
            .debounce(debounceTime, TimeUnit.MILLISECONDS)
            .subscribe(::onHumidityRangeChanged)

    private fun onHumidityRangeSelected(value: Pair<BigDecimal, BigDecimal>) {
        disposables2.reset()
        setHumidityRange(value)
    }

    private fun onHumidityRangeChanged(range: Pair<BigDecimal, BigDecimal>) {
        // A null in either field ends the update silently. compareTo ignores scale, so 40 and 40.0
        // count as equal.
        val min = getMinHumidity().get() ?: return
        val max = getMaxHumidity().get() ?: return

        if (min.compareTo(getCurrentMinHumidity()) != 0 || max.compareTo(getCurrentMaxHumidity()) != 0) {
            applyHumidityRange(range)
        }
    }
}
