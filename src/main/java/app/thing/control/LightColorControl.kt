/*
 * Debounces light color picks and forwards the last one to setLightColor. emitLightColor feeds the
 * processor that bindLightColor subscribes to. restoreLightColor sends the stored color back
 * through applyLightColor when one exists.
 */
package app.thing.control

import androidx.databinding.ObservableBoolean
import app.device.base.ThingCardObservable
import app.system.toHexString
import com.kakao.i.home.data.valueobject.attribute.ColorModeValue
import io.reactivex.processors.PublishProcessor
import io.reactivex.disposables.Disposable
import logging.Logger
import java.util.concurrent.TimeUnit

interface LightColorControl : ThingCardObservable {
    fun getLightColorSubject(): PublishProcessor<Int>

    fun getColorVisibility(): ObservableBoolean

    fun getLightColor(): Int?

    fun setLightColor(value: Int)

    fun resetLightColor()

    fun getColorMode2(): ColorModeValue

    fun emitLightColor(value: Int) {
        getLightColorSubject().onNext(value)
    }

    fun restoreLightColor() {
        getLightColor()?.also { applyLightColor(it) }
    }

    /**
     * Unlike the temperature bindings, there is no per-value step before debounceTime.
     */
    fun bindLightColor(): Disposable =
        getLightColorSubject()
            .debounce(debounceTime, TimeUnit.MILLISECONDS)
            .subscribe(::onLightColorChanged)

    private fun onLightColorChanged(value: Int) {
        Logger.log("update light color to ${value.toHexString()}")
        getLightColor().let {
            // A null stored color always differs from value. An unchanged color is still set when
            // the color mode is not Color.
            if (it != value || getColorMode2() != ColorModeValue.Color) {
                setLightColor(value)
            }
        }
    }

    fun applyLightColor(value: Int)
}
