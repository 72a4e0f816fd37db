/*
 * Base view model for a card whose state has a lock flag, driving a lock toggle the same way power
 * cards drive theirs. States reaching onStateChanged set the toggle's locked value, and a missing
 * state counts as locked. A user toggle sends a lock request under StateName.Locked, along with
 * the expected state built by copyWithLocked.
 */
package app.device.base

import android.graphics.drawable.Drawable
import androidx.databinding.ObservableField
import delegate.StateDelegate
import app.thing.control.LockControl
import com.kakao.i.home.data.entity.Thing
import com.kakao.i.home.data.valueobject.State
import com.kakao.i.home.data.valueobject.StateName
import io.reactivex.subjects.PublishSubject
import ui.thing.BaseThingCardViewModel

abstract class ThingViewModel<T : Thing, S>(
    t: T,
    stateDelegate: StateDelegate
) : BaseThingCardViewModel<T, S>(t, stateDelegate),
    LockControl where S : State, S : State.Lock  {
    override val toggleSubject: PublishSubject<Boolean> = PublishSubject.create()

    private val lockVisible = ObservableField<Boolean>()

    private val statusText = ObservableField<String>()

    private val backgroundDrawable = ObservableField<Drawable>()

    private val disabledIcon = ObservableField<Drawable>()

    private val badgeCount = ObservableField<Int>()

    /**
     * Nothing is sent before the first state arrives.
     */
    override fun applyToggleState(isChecked: Boolean) {
        desired.get()?.let { state ->
            val me = copyWithLocked(state, isChecked)
            submitState(
                stateService.setLocked(thing, isChecked),
                me,
                StateName.Locked
            )
        }
    }

    override fun onStateChanged(s: S?) {
        super.onStateChanged(s)
        // S is always a State.Lock, so the fallback of true only applies when s is null.
        val isLocked = (s as? State.Lock)?.locked ?: true
        setLocked(isLocked)
    }

    override fun subscribe() {
        super.subscribe()

        addDisposables(bind())
    }

    override fun observeThumbDrawable(): ObservableField<Drawable> = disabledIcon

    override fun observeChecked(): ObservableField<Boolean> = lockVisible

    override fun observeLabel(): ObservableField<String> = statusText

    override fun observeBackground(): ObservableField<Drawable> = backgroundDrawable

    override fun observeTextColor(): ObservableField<Int> = badgeCount

    // Unknown lock state counts as locked
    override fun isOn(): Boolean =
        !(desired.get()
            ?.let { (it as? State.Lock)?.locked }
            ?: true)

    /**
     * isOn means unlocked: locked false gives true, while locked true or no state gives false.
     * isChecked follows it.
     */
    override fun isChecked(): Boolean = isOn()

    /**
     * Must return before with only locked changed, since it becomes the expected state of the lock
     * request.
     */
    abstract fun copyWithLocked(before: S, locked: Boolean): S
}
