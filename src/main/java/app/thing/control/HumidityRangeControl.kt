package app.thing.control

import androidx.databinding.ObservableField
import app.device.base.ThingCardObservable
import hg.c_2
import kf.b_2
import state.StateDelegate
import java.math.BigDecimal
import java.util.concurrent.TimeUnit

interface HumidityRangeControl : ThingCardObservable {

    fun getHumidityRangeSubject(): c_2<Pair<BigDecimal, BigDecimal>>

    fun getDisposables2(): StateDelegate

    fun getMinHumidity(): ObservableField<BigDecimal?>

    fun getCurrentMinHumidity(): BigDecimal

    fun setHumidityRange(range: Pair<BigDecimal, BigDecimal>)

    fun getMaxHumidity(): ObservableField<BigDecimal?>

    fun getCurrentMaxHumidity(): BigDecimal

    fun getHumidityRangeText(): ObservableField<String?>

    fun updateHumidityRange(range: Pair<BigDecimal, BigDecimal>) {
        getMinHumidity().set(range.first)
        getMaxHumidity().set(range.second)
        // toInt truncates the fractions. For example, 40.7 to 60 shows "40% - 60%".
        getHumidityRangeText().set("${range.first.toInt()}% - ${range.second.toInt()}%")
    }

    fun applyHumidityRange(range: Pair<BigDecimal, BigDecimal>)

    fun emitHumidityRange(range: Pair<Int, Int>) {
        // Each Int is widened to Long and becomes a BigDecimal with scale 0.
        getHumidityRangeSubject().e(BigDecimal.valueOf(range.first.toLong()) to BigDecimal.valueOf(range.second.toLong()))
    }

    fun setHumidityRangeInput(range: Pair<Int, Int>)

    fun bindHumidityRange(): b_2 =
        getHumidityRangeSubject()
            .x(::onHumidityRangeSelected)
            .r(getDebounceTime(), TimeUnit.MILLISECONDS)
            .U(::onHumidityRangeChanged)

    private fun onHumidityRangeSelected(value: Pair<BigDecimal, BigDecimal>) {
        getDisposables2().reset()
        setHumidityRange(value)
    }

    /**
     * Returns without applying if either stored bound is null. It compares the stored bounds, not
     * range, against the current values, and range is what gets applied.
     */
    private fun onHumidityRangeChanged(range: Pair<BigDecimal, BigDecimal>) {
        val min = getMinHumidity().get() ?: return
        val max = getMaxHumidity().get() ?: return

        if (min.compareTo(getCurrentMinHumidity()) != 0 || max.compareTo(getCurrentMaxHumidity()) != 0) {
            applyHumidityRange(range)
        }
    }
}
