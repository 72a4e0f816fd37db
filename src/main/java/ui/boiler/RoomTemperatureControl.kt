/*
 * Handles room temperature input for a boiler card. Values marked fromUser go through the subject,
 * are shown at once, and are sent after input settles for debounceTime. Other values only update
 * the bound field, and user input is lost unless subscribeRoomTemperature is already subscribed.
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

interface RoomTemperatureControl: ThingCardObservable {

    val roomTemperatureSubject: PublishSubject<BigDecimal>
    val roomTemperatureField: ObservableField<BigDecimal>

    val roomTemperature: BigDecimal?
    val roomTemperatureList: List<BigDecimal>?
    val boilerMode: BoilerMode?
    val stateDelegate: StateDelegate
    /**
     * This is the sending call, reached only from the debounced pipeline here;
     * applyRoomTemperature just sets the bound field.
     */
    fun setRoomTemperature(temperature: BigDecimal)

    fun setRoomTemperatureWithFlag(value: BigDecimal, fromUser: Boolean) {
        if (!fromUser) {
            applyRoomTemperature(value)
        } else {
            roomTemperatureSubject.onNext(value)
        }
    }

    // Shows each input at once and sends only the last one once the input settles
    fun subscribeRoomTemperature(): Disposable {
        return roomTemperatureSubject
            .doOnNext {
                stateDelegate.clear()
                applyRoomTemperature(it)
            }
            .debounce(debounceTime, TimeUnit.MILLISECONDS)
            .subscribe {
                // compareTo ignores scale, so 22.0 stored and 22 entered count as equal and send
                // nothing in Room mode. The same pair sends in any other mode, and a null stored
                // value always sends.
                if (roomTemperature?.compareTo(it) != 0
                    || boilerMode != BoilerMode.Room
                ) {
                    setRoomTemperature(it)
                }
            }
    }

    fun applyRoomTemperature(temperature: BigDecimal?) {
        roomTemperatureField.set(temperature)
    }
}
