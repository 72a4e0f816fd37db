package ui.boiler

import androidx.databinding.ObservableField
import app.device.base.ThingCardObservable
import com.kakao.i.home.data.valueobject.attribute.BoilerMode
import hg.c_2
import kf.b_2
import state.StateDelegate
import java.math.BigDecimal
import java.util.concurrent.TimeUnit

interface WaterTemperatureControl: ThingCardObservable {

    val waterTemperatureSubject: c_2<BigDecimal>
    val waterTemperatureField: ObservableField<BigDecimal>

    val waterTemperature: BigDecimal?
    val boilerMode: BoilerMode?
    val stateDelegate: StateDelegate
    fun applyWaterTemperature(temperature: BigDecimal)

    /**
     * setWaterTemperature only sets the field, and applyWaterTemperature sends. Non-user values
     * never reach the subject.
     */
    fun setWaterTemperatureWithFlag(value: BigDecimal, fromUser: Boolean) {
        if (!fromUser) {
            setWaterTemperature(value)
        } else {
            waterTemperatureSubject.e(value)
        }
    }

    // Shows each input at once and sends only the last one once the input settles
    fun subscribeWaterTemperature(): b_2 {
        return waterTemperatureSubject
            .x {
                stateDelegate.clear()
                setWaterTemperature(it)
            }
            .r(debounceMillis, TimeUnit.MILLISECONDS)
            .U {
                // Skips only an unchanged value in Water mode. A null waterTemperature, or any
                // other mode, sends even a repeat. compareTo treats 50.0 and 50.00 as equal.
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
