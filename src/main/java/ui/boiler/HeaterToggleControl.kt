/*
 * Drives a heater on/off toggle on a thing card. Taps feed a subject, the field and icons change
 * at once, and only the settled choice is sent. subscribeHeaterToggle must run before
 * toggleHeater, because a PublishSubject drops values that arrive with no subscriber.
 */
package ui.boiler

import android.graphics.drawable.Drawable
import androidx.databinding.ObservableField
import app.device.base.ThingCardObservable
import com.kakao.i.home.R
import io.reactivex.subjects.PublishSubject
import io.reactivex.disposables.Disposable
import resources.ResourceProvider
import delegate.StateDelegate
import java.util.concurrent.TimeUnit

interface HeaterToggleControl: ThingCardObservable {

    val heaterToggleSubject: PublishSubject<Boolean>
    val heaterToggleField: ObservableField<Boolean>
    val heaterIconOff: ObservableField<Drawable?>
    val heaterIconOn: ObservableField<Drawable?>
    val isHeaterOn: Boolean

    val resources: ResourceProvider
    val stateDelegate: StateDelegate

    fun applyHeaterToggle(isOn: Boolean)

    fun toggleHeater() {
        // Flips the shown state, not the device state; a null field counts as off, so the first
        // tap emits true.
        heaterToggleSubject.onNext(heaterToggleField.get() != true)
    }

    // Shows each toggle at once and sends only the last one once the input settles
    fun subscribeHeaterToggle(): Disposable {
        return heaterToggleSubject
            .doOnNext {
                stateDelegate.clear()
                setHeaterToggle(it)
            }
            .debounce(debounceTime, TimeUnit.MILLISECONDS)
            .subscribe {
                // Suppose the heater is off and the user taps on then off within debounceTime: the
                // settled false equals isHeaterOn, so nothing is sent.
                if (isHeaterOn != it) {
                    applyHeaterToggle(it)
                }
            }
    }

    fun setHeaterToggle(isOn: Boolean) {
        heaterToggleField.set(isOn)
        // Only the on-side background changes with the state; the off-side thumb is the same
        // drawable either way.
        val drawableResOff = R.drawable.thumb_text_toggle_button_small
        if(isOn) {
            heaterIconOn.set(resources.getDrawable(R.drawable.background_text_toggle_button_on_small))
            heaterIconOff.set(resources.getDrawable(drawableResOff))
        } else {
            heaterIconOn.set(resources.getDrawable(R.drawable.background_text_toggle_button_off_small))
            heaterIconOff.set(resources.getDrawable(drawableResOff))
        }
    }
}
