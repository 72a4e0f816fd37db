/*
 * Drives a text toggle button. toggle emits the inverse of the shown checked flag into
 * toggleSubject. bind renders each emission immediately through onToggleChanged and, after the
 * debounce, calls applyToggleState only when the value differs from isChecked(). The displayed
 * flag in observeChecked changes on every tap, while isChecked() is what the debounced value is
 * compared against.
 */
package app.thing.control

import android.graphics.drawable.Drawable
import androidx.databinding.ObservableField
import com.kakao.i.home.R
import resources.ResourceProvider
import app.device.base.ThingCardObservable
import delegate.StateDelegate
import io.reactivex.subjects.PublishSubject
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit

interface ToggleControl : ThingCardObservable {
    val toggleSubject: PublishSubject<Boolean>
    val disposables2: StateDelegate
    val resources: ResourceProvider
    fun isChecked(): Boolean

    fun observeChecked(): ObservableField<Boolean>

    fun observeLabel(): ObservableField<String>

    fun observeTextColor(): ObservableField<Int>

    fun observeBackground(): ObservableField<Drawable>

    fun observeThumbDrawable(): ObservableField<Drawable>

    fun onToggleChanged(isChecked: Boolean) {
        observeChecked().set(isChecked)

        // Both branches use the same thumb; only the background and text colour show the state.
        val thumbDrawableId = R.drawable.thumb_text_toggle_button
        when {
            isChecked -> {
                observeBackground().set(resources.getDrawable(R.drawable.background_text_toggle_button_on))
                observeThumbDrawable().set(resources.getDrawable(thumbDrawableId))
                observeTextColor().set(resources.getColor(R.color.textToggleButtonTextOn))
            }
            else -> {
                observeBackground().set(resources.getDrawable(R.drawable.background_text_toggle_button_off))
                observeThumbDrawable().set(resources.getDrawable(thumbDrawableId))
                observeTextColor().set(resources.getColor(R.color.textToggleButtonTextOff))
            }
        }
    }
    fun applyToggleState(isChecked: Boolean)

    fun toggle() {
        // A null checked field counts as unchecked, so the first tap emits true.
        toggleSubject.onNext(observeChecked().get() != true)
    }

    override fun bind(): Disposable = toggleSubject
        .doOnNext { onToggleClicked(it) }
        .debounce(debounceTime, TimeUnit.MILLISECONDS)
        .subscribe { onToggleUpdated(it) }

    private fun onToggleClicked(isChecked: Boolean) {
        disposables2.clear()
        onToggleChanged(isChecked)
    }

    private fun onToggleUpdated(checked: Boolean) {
        // Quick taps collapse into one call, and a burst that ends back at isChecked() sends
        // nothing.
        if (isChecked() != checked) {
            applyToggleState(checked)
        }
    }
}
