/*
 * Specialises the toggle for a lock, where the checked flag is the inverse of the lock state.
 * setLocked renders a lock state with its own label, background, thumb and text colour. toggle
 * emits only while the toggle reads as checked, and otherwise shows an error toast. bind replaces
 * the toggle's pipeline: each emission is treated as a lock state and rendered at once, then
 * applied after the debounce when it differs from isChecked().
 */
package app.thing.control

import app.common.ui.ErrorToaster
import com.kakao.i.home.R
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit

interface LockControl : ToggleControl {
    fun setLocked(isLock: Boolean) {
        // The toggle reads as checked while the lock is open.
        observeChecked().set(!isLock)

        when {
            isLock -> {
                observeLabel().set(resources.getString(R.string.lock_on))
                observeBackground().set(resources.getDrawable(R.drawable.background_text_toggle_button_off))
                observeThumbDrawable().set(resources.getDrawable(R.drawable.thumb_text_toggle_button_disabled))
                observeTextColor().set(resources.getColor(R.color.textToggleButtonTextDisabled))
            }

            else -> {
                observeLabel().set(resources.getString(R.string.lock_off))
                observeBackground().set(resources.getDrawable(R.drawable.background_text_toggle_button_on))
                observeThumbDrawable().set(resources.getDrawable(R.drawable.thumb_text_toggle_button))
                observeTextColor().set(resources.getColor(R.color.textToggleButtonTextOn))
            }
        }
    }

    override fun toggle() {
        // While the toggle is not checked, which setLocked produces for a locked state, a tap
        // shows the error toast and emits nothing.
        if (observeChecked().get() != true) {
            ErrorToaster.showStringResource(R.string.toast_error_lock_cannot_be_unlocked)
            return
        }
        super.toggle()
    }

    override fun bind(): Disposable = toggleSubject
        .doOnNext { onLockToggleClicked(it) }
        .debounce(debounceTime, TimeUnit.MILLISECONDS)
        .subscribe { onLockStateUpdated(it) }

    private fun onLockToggleClicked(isLock: Boolean) {
        disposables2.clear()
        setLocked(isLock)
    }

    private fun onLockStateUpdated(isLock: Boolean) {
        // applyToggleState receives the checked form of the lock state, true meaning unlocked,
        // matching the inversion in setLocked.
        if (isChecked() != isLock) {
            applyToggleState(!isLock)
        }
    }
}
