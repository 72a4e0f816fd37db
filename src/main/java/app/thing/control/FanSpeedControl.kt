/*
 * Steps a thing's fan speed up and down. Clicks compute the neighbouring speed from the thing and
 * push it into fanSpeedProcessor. bind applies each value to the observable fields at once and,
 * after the debounce, sends the last one through setFanSpeed. applyFanSpeed keeps the lower and
 * higher flags in step with the shown speed, and replaces an unsupported speed with the thing's
 * lowest one.
 */
package app.thing.control

import androidx.databinding.ObservableField
import androidx.databinding.ObservableBoolean
import com.kakao.i.home.data.entity.Thing
import com.kakao.i.home.data.valueobject.attribute.FanSpeed
import io.reactivex.processors.PublishProcessor
import delegate.StateDelegate
import app.device.base.ThingCardObservable
import app.state.fanSpeedLabelRes
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit

interface FanSpeedControl : ThingCardObservable {

    fun onIncreaseClick() {
        val higherFanSpeed = thing.higherFanSpeed(
            observeFanSpeed().get()
        ) ?: return
        fanSpeedProcessor.onNext(higherFanSpeed)
    }

    fun onDecreaseClick() {
        val lowerFanSpeed = thing.lowerFanSpeed(
            observeFanSpeed().get()
        ) ?: return
        fanSpeedProcessor.onNext(lowerFanSpeed)
    }

    fun observeLowerExists(): ObservableField<Boolean>

    fun observeHigherExists(): ObservableField<Boolean>
    fun observeFanSpeed(): ObservableField<FanSpeed>
    fun getFanSpeedResId(fanSpeed: FanSpeed): Int? {
        return fanSpeed.fanSpeedLabelRes()
    }

    val fanSpeedBinding: ObservableBoolean

    val fanSpeedProcessor: PublishProcessor<FanSpeed>

    fun applyFanSpeed(fanSpeed: FanSpeed?) {
        var sanitizedFanSpeed = fanSpeed

        // An unsupported value is replaced by the thing's lowest speed, which is reported through
        // onFanSpeedAdjusted before the fields are set.
        if (!thing.isSupportedSpeed(fanSpeed)) {
            sanitizedFanSpeed = thing.lowestFanSpeed()
            onFanSpeedAdjusted(sanitizedFanSpeed)
        }

        observeFanSpeed().set(sanitizedFanSpeed)
        // Both flags are computed from the sanitized speed, so they match what is displayed.
        observeLowerExists().set(thing.isLowerFanSpeedExist(sanitizedFanSpeed))
        observeHigherExists().set(thing.isHigherFanSpeedExist(sanitizedFanSpeed))
    }

    fun setFanSpeed(fanSpeed: FanSpeed)

    fun onFanSpeedAdjusted(fanSpeed: FanSpeed?)

    val thing: Thing
    val disposables2: StateDelegate

    override fun bind(): Disposable = fanSpeedProcessor
        .doOnNext { applyFanSpeedSelection(it) }
        .debounce(debounceTime, TimeUnit.MILLISECONDS)
        .subscribe { onFanSpeedUpdated(it) }

    private fun applyFanSpeedSelection(fanSpeed: FanSpeed) {
        disposables2.clear()
        applyFanSpeed(fanSpeed)
    }

    /**
     * Unlike brightness, there is no comparison with the current speed: every debounced value is
     * sent.
     */
    private fun onFanSpeedUpdated(fanSpeed: FanSpeed) {
        setFanSpeed(fanSpeed)
    }
}
