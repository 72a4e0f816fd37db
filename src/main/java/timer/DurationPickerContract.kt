/*
 * Lets a ThingSelectionView expose hours and minutes as LiveData, with setters, for a duration
 * picker.
 */
package timer

import androidx.lifecycle.MutableLiveData
import app.schedule.select.ThingSelectionView

interface DurationPickerContract : ThingSelectionView {
    fun getHours(): MutableLiveData<Int>
    fun getMinutes(): MutableLiveData<Int>
    fun setHours(hours: Int)
    fun setMinutes(minutes: Int)
}
