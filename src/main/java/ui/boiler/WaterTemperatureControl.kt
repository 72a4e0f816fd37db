/*
 * Handles water temperature input for a boiler card. Values marked fromUser pass through the
 * subject, show at once, and reach applyWaterTemperature after input settles for debounceTime;
 * other values only set the field. WaterToggleControl overrides the subscription and drops the
 * boiler mode check.
 */
package ui.boiler

import androidx.databinding.ObservableField
import app.device.base.ThingCardObservable
import com.kakao.i.home.data.valueobject.attribute.BoilerMode
import io.reactivex.subjects.PublishSubject
import io.reactivex.disposables.Disposable
import delegate.StateDelegate
import java.math.BigDecimal
import java.util.concurrent.TimeUnit

interface WaterTemperatureControl: ThingCardObservable {

    val waterTemperatureSubject: PublishSubject<BigDecimal>
    val waterTemperatureField: ObservableField<BigDecimal>

    val waterTemperature: BigDecimal?
    val boilerMode: BoilerMode?
    val stateDelegate: StateDelegate
    /**
     * This is the sending call; setWaterTemperature, despite its name, only sets the bound field.
     */
    fun applyWaterTemperature(temperature: BigDecimal)

    fun setWaterTemperatureWithFlag(value: BigDecimal, fromUser: Boolean) {
        if (!fromUser) {
            setWaterTemperature(value)
        } else {
            waterTemperatureSubject.onNext(value)
        }
    }

    // Shows each input at once and sends only the last one once the input settles
    fun subscribeWaterTemperature(): Disposable {
        return waterTemperatureSubject
            .doOnNext {
                stateDelegate.clear()
                setWaterTemperature(it)
            }
            .debounce(debounceTime, TimeUnit.MILLISECONDS)
            .subscribe {
                // A null stored temperature, a value different by compareTo, or a mode other than
                // Water sends. For example, 45.0 stored and 45 entered in Water mode sends
                // nothing.
                if (waterTemperature?.compareTo(it) != 0
                    || boilerMode != BoilerMode.Water
                ) {
                    applyWaterTemperature(it)
                }
            }
    }

    fun setWaterTemperature(temperature: BigDecimal?) {
        waterTemperatureField.set(temperature)
    }
}
