/*
 * Handles a safety lock toggle whose taps are debounced before being applied. toggleSafetyLock
 * emits the inverse of the observable state into the subject. The chain built by bindSafetyLock
 * records each value at once through setSafetyLocked. After debounceTime passes with no new taps,
 * it calls applySafetyLock, but only if isSafetyLocked differs from the last value. setToggleState
 * separately updates the observable and chooses the on or off background drawable.
 */
package app.thing.control

import android.graphics.drawable.Drawable
import androidx.databinding.ObservableField
import app.device.base.ThingCardObservable
import com.kakao.i.home.R
import io.reactivex.subjects.PublishSubject
import io.reactivex.disposables.Disposable
import resources.ResourceProvider
import delegate.StateDelegate
import java.util.concurrent.TimeUnit

interface SafetyLockControl : ThingCardObservable {

    fun getSafetyLockSubject(): PublishSubject<Boolean>

    fun getSafetyLock(): ObservableField<Boolean?>

    fun getThumbDrawable(): ObservableField<Drawable?>

    fun getBackgroundDrawable(): ObservableField<Drawable?>

    val disposables2: StateDelegate

    fun isSafetyLocked(): Boolean

    val resources: ResourceProvider

    fun applySafetyLock(on: Boolean)

    fun setToggleState(on: Boolean) {
        getSafetyLock().set(on)
        // Only the background differs between the two states; both branches set the same thumb
        // drawable.
        if (on == true) {
            getBackgroundDrawable().set(resources.getDrawable(R.drawable.background_text_toggle_button_on_small))
            getThumbDrawable().set(resources.getDrawable(R.drawable.thumb_text_toggle_button_small))
        } else {
            getBackgroundDrawable().set(resources.getDrawable(R.drawable.background_text_toggle_button_off_small))
            getThumbDrawable().set(resources.getDrawable(R.drawable.thumb_text_toggle_button_small))
        }
    }

    /**
     * A null state counts as off, so the first toggle emits true.
     */
    fun toggleSafetyLock() = getSafetyLockSubject().onNext(!(getSafetyLock().get() ?: false))

    fun bindSafetyLock(): Disposable =
        getSafetyLockSubject()
            .doOnNext(::onSafetyLockToggled)
            .debounce(debounceTime, TimeUnit.MILLISECONDS)
            .subscribe(::onSafetyLockChanged)

    /**
     * Runs for each emitted value, before the step timed by debounceTime. It resets the state
     * delegate and then records the value locally.
     */
    private fun onSafetyLockToggled(value: Boolean) {
        disposables2.reset()

        setSafetyLocked(value)
    }

    private fun onSafetyLockChanged(value: Boolean) {
        // The apply is skipped when the recorded state already matches the debounced value.
        if (isSafetyLocked() != value) {
            applySafetyLock(value)
        }
    }

    fun setSafetyLocked(value: Boolean)
}
