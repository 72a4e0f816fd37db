/*
 * Base view model for a card whose state has a power flag, driving its on/off toggle. Incoming
 * states reach onStateChanged, which pushes the power value to the toggle, or false when there is
 * no state. A user toggle goes through applyToggleState, which sends the power request along with
 * the locally expected state.
 */
package app.device.base

import android.graphics.drawable.Drawable
import androidx.databinding.ObservableField
import delegate.StateDelegate
import app.thing.control.ToggleControl
import com.kakao.i.home.data.entity.Thing
import com.kakao.i.home.data.valueobject.State
import com.kakao.i.home.data.valueobject.StateName
import io.reactivex.subjects.PublishSubject
import ui.thing.BaseThingCardViewModel

abstract class PowerThingViewModel<T : Thing, S>(
    t: T,
    stateDelegate: StateDelegate
) : BaseThingCardViewModel<T, S>(t, stateDelegate),
    ToggleControl where S : State, S : State.Power {
    override val toggleSubject: PublishSubject<Boolean> = PublishSubject.create()
    private val powerVisible = ObservableField<Boolean>()
    private val statusText = ObservableField<String>()
    private val disabledIcon = ObservableField<Drawable>()
    private val thumbDrawable = ObservableField<Drawable>()
    private val badgeCount = ObservableField<Int>()

    override fun applyToggleState(isChecked: Boolean) {
        // Does nothing until a state has arrived. The state expected from copyWithPower is sent with
        // the power request.
        desired.get()?.let { stateValue ->
            val state = copyWithPower(stateValue, isChecked)
            submitState(
            stateService.setPowered(thing, isChecked),
                state,
            StateName.Power
        ) }
    }

    override fun onStateChanged(s: S?) {
        super.onStateChanged(s)
        onToggleChanged(s?.power ?: false)
    }

    /**
     * super.subscribe runs first, then the toggle control's bind disposable is kept with the
     * card's other disposables.
     */
    override fun subscribe() {
        super.subscribe()

        addDisposables(bind())
    }

    override fun observeThumbDrawable(): ObservableField<Drawable> = thumbDrawable
    override fun observeChecked(): ObservableField<Boolean> = powerVisible
    override fun observeLabel(): ObservableField<String> = statusText
    override fun observeBackground(): ObservableField<Drawable> = disabledIcon
    override fun observeTextColor(): ObservableField<Int> = badgeCount

    /**
     * With no desired state yet this reads as off; isChecked mirrors it.
     */
    override fun isOn(): Boolean =
        desired.get()?.power ?: false

    override fun isChecked(): Boolean = isOn()

    /**
     * Must return before with only power changed. Its result is what applyToggleState submits as
     * the expected state.
     */
    abstract fun copyWithPower(before: S, power: Boolean): S
}
