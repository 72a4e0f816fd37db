/*
 * Drives a brightness slider for a thing. User step changes go into brightnessProcessor, which
 * shows the new value as text at once. After the debounce, the value goes to setBrightness, but
 * only when it differs from the current brightness. Bounds and step size come from the thing's
 * supported brightness range; with no range, min is 0, the span is 100 and the step is 1. Slider
 * input takes effect only once bind is subscribed, and each selection clears disposables2 before
 * the text changes.
 */
package app.thing.control

import androidx.databinding.ObservableField
import com.kakao.i.home.data.entity.Thing
import com.kakao.i.home.data.valueobject.Attribute
import delegate.StateDelegate
import io.reactivex.processors.PublishProcessor
import app.device.base.ThingCardObservable
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit

interface BrightnessControl : ThingCardObservable {
    val thing: Thing

    fun getCurrentBrightness(): Int?

    fun getMaxBrightness(): Int {
        // This is a span rather than an upper bound: with no supported range it is 100 - 0 = 100,
        // so slider indices run from 0 to 100.
        return thing.supportedBrightnessRange()?.let { Attribute.run { it.length() } }
            ?: (BrightnessRange.BRIGHTNESS_RANGE.let { it.last - it.first })
    }
    fun getMinBrightness(): Int {
        return thing.supportedBrightnessRange()?.min ?: BrightnessRange.BRIGHTNESS_RANGE.first
    }
    fun observeBrightnessText(): ObservableField<String>
    fun setBrightness(brightness: Int)
    fun applyBrightness(brightness: Int?) {
        observeBrightnessText().set(brightness?.toString() ?: "-")
    }
    fun getBrightnessStepSize(): Int {
        return thing.supportedBrightnessRange()?.step ?: 1
    }
    fun toStepIndex(brightness: Int?): Int {
        if (brightness == null) return 0
        // Turns a brightness into a slider index; with min 10 and step 5, brightness 30 gives (30
        // - 10) / 5 = 4, and integer division truncates values between steps. Null maps to index
        // 0.
        return (brightness - getMinBrightness()) / getBrightnessStepSize()
    }
    fun setBrightnessStep(step: Int, fromUser: Boolean) {
        // Slider changes not made by the user emit nothing, so only user input reaches
        // brightnessProcessor.
        if (!fromUser) return
        // Inverse of toStepIndex: step 4 with min 10 and step size 5 emits 10 + 4 * 5 = 30.
        brightnessProcessor.onNext(getMinBrightness() + (step * getBrightnessStepSize()))
    }

    val brightnessProcessor: PublishProcessor<Int>
    val disposables2: StateDelegate

    object BrightnessRange {
        private val RANGE = 0..100
        val BRIGHTNESS_RANGE get() = RANGE
    }

    override fun bind(): Disposable = brightnessProcessor
        .doOnNext {
            onBrightnessSelected(it)
        }
        .debounce(debounceTime, TimeUnit.MILLISECONDS)
        .subscribe {
            onBrightnessUpdated(it)
        }

    private fun onBrightnessSelected(brightness: Int) {
        disposables2.clear()
        applyBrightness(brightness)
    }

    private fun onBrightnessUpdated(brightness: Int) {
        // No request is made when the thing already reports the debounced value.
        if (getCurrentBrightness() != brightness) setBrightness(brightness)
    }
}
