/*
 * Exposes an on/off toggle whose observable state can be flipped by the user or written directly.
 */
package app.thing.control

import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import app.device.base.ThingCardObservable
import com.kakao.i.home.data.valueobject.attribute.ToggleItem

interface ToggleItemControl : ThingCardObservable {
    fun toggle() {
        // Flips the observable value through setToggleState, and does nothing while
        // isToggleAvailable returns false.
        if (isToggleAvailable()) {
            setToggleState(!getToggleState().get())
        }
    }

    fun getToggleState(): ObservableBoolean

    fun getToggleVisibility(): ObservableBoolean

    fun getToggleLabel(): ObservableField<String?>

    fun getOnState(item: ToggleItem): ObservableBoolean

    fun getOffState(item: ToggleItem): ObservableBoolean

    fun setToggleValue(value: Boolean) {
        // Writes only the observable, without calling setToggleState.
        getToggleState().set(value)
    }

    fun getToggleName(item: ToggleItem): String

    fun setToggleState(isToggleOn: Boolean)

    fun showToggleItem(state: ToggleItem)

    fun isToggleAvailable(): Boolean

    fun refreshToggle()
}
