/*
 * Debounces color temperature picks and forwards the last one to setLightColorTemperature.
 * emitLightColorTemperature feeds the processor that bindLightColorTemperature subscribes to.
 * restoreLightColorTemperature reapplies the stored value through applyLightColorTemperature when
 * one exists.
 */
package app.thing.control

import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import app.device.base.ThingCardObservable
import com.kakao.i.home.data.valueobject.attribute.ColorModeValue
import io.reactivex.processors.PublishProcessor
import io.reactivex.disposables.Disposable
import logging.Logger
import java.util.concurrent.TimeUnit

interface LightColorTemperatureControl : ThingCardObservable {
    fun getLightColorTemperatureSubject(): PublishProcessor<Int>

    fun getColorTemperatureVisible(): ObservableBoolean

    fun getLightColorTemperature(): Int?

    fun setLightColorTemperature(value: Int)

    fun getColorMode2(): ColorModeValue

    fun getColorTemperatureValue(): ObservableField<Int?>

    fun getColorTemperatureDisplay(): ObservableField<Int?>

    fun emitLightColorTemperature(value: Int?) {
        // Null inputs are dropped here, so this method never pushes null into the processor.
        if (value != null) {
            getLightColorTemperatureSubject().onNext(value)
        }
    }

    fun restoreLightColorTemperature() {
        getLightColorTemperature()?.also { applyLightColorTemperature(it) }
    }

    fun bindLightColorTemperature(): Disposable =
        getLightColorTemperatureSubject()
            .debounce(debounceTime, TimeUnit.MILLISECONDS)
            .subscribe(::onLightColorTemperatureChanged)

    private fun onLightColorTemperatureChanged(value: Int) {
        Logger.log("update light color temperature to $value")

        getLightColorTemperature().let {
            // Sets the value if it differs from the stored one, which includes a null stored
            // value. It also sets it when the color mode is not ColorTemperature, even if the
            // value itself is unchanged.
            if (it != value || getColorMode2() != ColorModeValue.ColorTemperature) {
                setLightColorTemperature(value)
            }
        }
    }

    fun applyLightColorTemperature(ct: Int?)

    fun refreshLightColorTemperature()
}
