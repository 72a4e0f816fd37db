package ui.boiler

import android.graphics.drawable.Drawable
import androidx.databinding.ObservableField
import app.device.base.ThingCardObservable
import com.kakao.i.home.R
import hg.c_2
import kf.b_2
import resources.ResourceProvider
import java.util.concurrent.TimeUnit

interface WaterToggleControl: ThingCardObservable,
    WaterTemperatureControl {

    val waterToggleSubject: c_2<Boolean>
    val waterToggleField: ObservableField<Boolean>
    val waterIconOff: ObservableField<Drawable?>
    val waterIconOn: ObservableField<Drawable?>
    val isWaterOn: Boolean

    val resources: ResourceProvider

    fun setWaterToggle(isOn: Boolean)

    // Unlike the plain water temperature control, the boiler mode is not checked here
    override fun subscribeWaterTemperature(): b_2 {
        return waterTemperatureSubject
            .x {
                stateDelegate.clear()
                setWaterTemperature(it)
            }
            .r(debounceMillis, TimeUnit.MILLISECONDS)
            .U {
                // A null waterTemperature always sends. In every mode an equal value is skipped,
                // where the base control skips it only in Water mode.
                if (waterTemperature?.compareTo(it) != 0) {
                    applyWaterTemperature(it)
                }
            }
    }

    /**
     * A null field counts as off, so the first toggle emits true.
     */
    fun toggleWaterState() {
        waterToggleSubject.e(waterToggleField.get() != true)
    }

    // Shows each toggle at once and sends only the last one once the input settles
    fun subscribeWaterToggle(): b_2 {
        // Here applyWaterToggle only updates the field and icons. setWaterToggle is the call that
        // sends, and only when the settled value differs from isWaterOn.
        return waterToggleSubject
            .x {
                stateDelegate.clear()
                applyWaterToggle(it)
            }
            .r(debounceMillis, TimeUnit.MILLISECONDS)
            .U {
                if (isWaterOn != it) {
                    setWaterToggle(it)
                }
            }
    }

    fun applyWaterToggle(isOn: Boolean) {
        waterToggleField.set(isOn)
        // Only the on icon depends on isOn. The off icon is the same thumb drawable in both
        // branches.
        val drawableResOff = R.drawable.thumb_text_toggle_button_small
        if(isOn) {
            waterIconOn.set(resources.getDrawable(R.drawable.background_text_toggle_button_on_small))
            waterIconOff.set(resources.getDrawable(drawableResOff))
        } else {
            waterIconOn.set(resources.getDrawable(R.drawable.background_text_toggle_button_off_small))
            waterIconOff.set(resources.getDrawable(drawableResOff))
        }
    }
}
