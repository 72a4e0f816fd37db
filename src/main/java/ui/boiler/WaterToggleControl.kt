package ui.boiler

import android.graphics.drawable.Drawable
import androidx.databinding.ObservableField
import app.device.base.ThingCardObservable
import com.kakao.i.home.R
import io.reactivex.subjects.PublishSubject
import io.reactivex.disposables.Disposable
import resources.ResourceProvider
import java.util.concurrent.TimeUnit

interface WaterToggleControl: ThingCardObservable,
    WaterTemperatureControl {

    val waterToggleSubject: PublishSubject<Boolean>
    val waterToggleField: ObservableField<Boolean>
    val waterIconOff: ObservableField<Drawable?>
    val waterIconOn: ObservableField<Drawable?>
    val isWaterOn: Boolean

    val resources: ResourceProvider

    fun applyWaterToggle(isOn: Boolean)

    // Unlike the plain water temperature control, the boiler mode is not checked here
    override fun subscribeWaterTemperature(): Disposable {
        return waterTemperatureSubject
            .doOnNext {
                stateDelegate.clear()
                setWaterTemperature(it)
            }
            .debounce(debounceTime, TimeUnit.MILLISECONDS)
            .subscribe {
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
        waterToggleSubject.onNext(waterToggleField.get() != true)
    }

    // Shows each toggle at once and sends only the last one once the input settles
    fun subscribeWaterToggle(): Disposable {
        // Here setWaterToggle only updates the field and icons. applyWaterToggle is the call that
        // sends, and only when the settled value differs from isWaterOn.
        return waterToggleSubject
            .doOnNext {
                stateDelegate.clear()
                setWaterToggle(it)
            }
            .debounce(debounceTime, TimeUnit.MILLISECONDS)
            .subscribe {
                if (isWaterOn != it) {
                    applyWaterToggle(it)
                }
            }
    }

    fun setWaterToggle(isOn: Boolean) {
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
