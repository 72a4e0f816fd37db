/*
 * Handles a boiler card's temperature input. Values marked fromUser are pushed to the subject,
 * shown at once, and passed to applyTemperature after input settles for debounceTime; other values
 * only update the bound field. subscribeTemperature must be subscribed first, since the subject
 * holds nothing for later subscribers.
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

interface TemperatureControl: ThingCardObservable {

    val temperatureSubject: PublishSubject<BigDecimal>
    val temperatureField: ObservableField<BigDecimal>

    val temperature: BigDecimal?
    val temperatureList: List<BigDecimal>?
    val boilerMode: BoilerMode?
    val stateDelegate: StateDelegate
    /**
     * This is the sending call, reached here only from the debounced pipeline; setTemperatureField
     * just updates the display.
     */
    fun applyTemperature(temperature: BigDecimal)

    fun setTemperature(value: BigDecimal, fromUser: Boolean) {
        if (!fromUser) {
            setTemperatureField(value)
        } else {
            temperatureSubject.onNext(value)
        }
    }

    // Shows each input at once and sends only the last one once the input settles
    fun subscribeTemperature(): Disposable {
        return temperatureSubject
            .doOnNext {
                stateDelegate.clear()
                setTemperatureField(it)
            }
            .debounce(debounceTime, TimeUnit.MILLISECONDS)
            .subscribe {
                // Sends unless the settled value equals the stored one by compareTo and the mode
                // is Floor. For example, 25 against 25.0 sends nothing in Floor mode, but the same
                // pair sends in any other mode.
                if (this.temperature?.compareTo(it) != 0
                    || boilerMode != BoilerMode.Floor
                ) {
                    applyTemperature(it)
                }
            }
    }

    fun setTemperatureField(temperature: BigDecimal?) {
        temperatureField.set(temperature)
    }
}
