/*
 * Holds a fixed array of option strings and a selected index; getOption returns an empty string
 * for an index outside the array instead of throwing.
 */
package app.thing.control

import androidx.databinding.ObservableField
import app.device.base.ThingCardObservable

interface OptionPicker : ThingCardObservable {
    val options: Array<String>
    fun getOption(index: Int): String {
        return options.getOrNull(index).orEmpty()
    }
    fun setSelectedIndex(index: Int)
    fun observeSelectedIndex(): ObservableField<Int>
}
