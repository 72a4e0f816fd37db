/*
 * Holds a bindable name and on/off flag for one schedule item.
 */
package app.mode2

import androidx.databinding.ObservableField
import ui.base.BaseViewModel

class ScheduleItemViewModel(
    index: Long,
    name: String
) : BaseViewModel() {

    val name = ObservableField<String>(name)
    /**
     * Only a positive index counts as enabled; 0 gives false.
     */
    val enabled = ObservableField<Boolean>(index > 0)
}
