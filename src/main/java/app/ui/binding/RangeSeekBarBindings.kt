/*
 * Adapts a RangeSeekBar to decimal bounds and forwards user changes to humidity or temperature
 * controls. Bounds are set as floats with one step per whole unit of span. The listeners truncate
 * both thumb values to Int and pass them as a (min, max) pair. setSelectedRange clamps incoming
 * values to the bar's current range, so the bounds should be set before it.
 */
package app.ui.binding

import app.thing.control.HumidityRangeControl
import app.thing.control.TemperatureRangeControl
import com.jaygoo.widget.OnRangeChangedListener
import com.jaygoo.widget.RangeSeekBar
import java.math.BigDecimal

object RangeSeekBarBindings {

    @JvmStatic
    fun setRangeBounds(view: RangeSeekBar, minValue: BigDecimal, maxValue: BigDecimal) {
        view.setRange(
            minValue.toFloat(),
            maxValue.toFloat()
        )
        // The step count is the span. Bounds 18 and 30 give 12 steps, while 18.5 to 30 gives 11.5,
        // which toInt truncates to 11.
        val steps = maxValue - minValue
        view.setSteps(steps.toInt())
    }

    @JvmStatic
    fun bindHumidityRange(view: RangeSeekBar, control: HumidityRangeControl) {
        val onRangeChangedListener = object : OnRangeChangedListener {
            // Touch start and stop are ignored, and only range changes reach the control.
            override fun onStopTrackingTouch(view: RangeSeekBar, isLeft: Boolean) = Unit
            override fun onStartTrackingTouch(view: RangeSeekBar, isLeft: Boolean) = Unit
            override fun onRangeChanged(view: RangeSeekBar, min: Float, max: Float, isLeft: Boolean) {
                // toInt truncates toward zero, so a thumb at 45.9 is sent as 45.
                control.setHumidityRangeInput(min.toInt() to max.toInt())
            }
        }
        view.setOnRangeChangedListener(onRangeChangedListener)
    }

    @JvmStatic
    fun bindTemperatureRange(view: RangeSeekBar, temperatureRangeControl: TemperatureRangeControl) {
        val onRangeChangedListener = object : OnRangeChangedListener {
            override fun onStopTrackingTouch(view: RangeSeekBar, isLeft: Boolean) = Unit
            override fun onStartTrackingTouch(view: RangeSeekBar, isLeft: Boolean) = Unit
            override fun onRangeChanged(view: RangeSeekBar, min: Float, max: Float, isLeft: Boolean) {
                temperatureRangeControl.setTemperatureRangeInput(min.toInt() to max.toInt())
            }
        }
        view.setOnRangeChangedListener(onRangeChangedListener)
    }

    @JvmStatic
    fun setSelectedRange(view: RangeSeekBar, left: BigDecimal, right: BigDecimal) {
        // The left value is only raised and the right value only lowered. For example, with a
        // range of 20 to 40, left 10 becomes 20 and right 50 becomes 40.
        val firstProgress = left.toFloat().coerceAtLeast(view.minProgress)
        val secondProgress = right.toFloat().coerceAtMost(view.maxProgress)
        view.setProgress(firstProgress, secondProgress)
    }
}
