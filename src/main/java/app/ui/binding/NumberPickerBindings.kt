/*
 * Sets up a NumberPicker as a two-entry AM/PM selector, sets its value and forwards user changes
 * to a callback.
 */
package app.ui.binding

import com.kakao.i.home.R
import com.shawnlin.numberpicker.NumberPicker

object NumberPickerBindings {

    @JvmStatic
    fun setAmPmLabels(view: NumberPicker, amPmRms: Boolean) {
        val context = view.context
        val labels = arrayOf(context.getString(R.string.label_am), context.getString(R.string.label_pm))
        // Value 1 shows the AM label and value 2 the PM label.
        view.minValue = 1
        view.maxValue = 2
        view.displayedValues = labels
    }

    @JvmStatic
    fun setOnValueChange(view: NumberPicker, callback: ValueChangeCallback) {
        // Only the new value is passed on, and the picker and old value are dropped.
        view.setOnValueChangedListener { _, _, newVal ->
            callback.onValueChanged(newVal)
        }
    }

    @JvmStatic
    fun setPickerValue(view: NumberPicker, value: Int) {
        view.value = value
    }

    /**
     * After setAmPmLabels, the values received here are 1 or 2.
     */
    interface ValueChangeCallback {
        fun onValueChanged(value: Int)
    }
}
