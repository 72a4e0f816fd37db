/*
 * Declares the bindable state of the schedule editor: seven day toggles, a 12-hour time with an AM
 * flag, and the actions the layout calls on them.
 */
package home.schedule2

import android.graphics.drawable.Drawable
import androidx.databinding.ObservableField
import androidx.lifecycle.MutableLiveData
import app.schedule.select.ThingSelectionView

interface ScheduleEditState : ThingSelectionView {

    val monday: ObservableField<Boolean>

    val tuesday: ObservableField<Boolean>

    val wednesday: ObservableField<Boolean>

    val thursday: ObservableField<Boolean>

    val friday: ObservableField<Boolean>

    val saturday: ObservableField<Boolean>

    val sunday: ObservableField<Boolean>
    val am: MutableLiveData<Boolean>

    val minute: MutableLiveData<Int>

    val hour: MutableLiveData<Int>

    fun toggleDay(index: Int)
    fun getToggleDrawable(isEnabled: Boolean): Drawable
    fun selectWeekdays()
    fun selectAllDays()
    fun selectWeekend()
    /**
     * In ScheduleEditViewModel, period 1 sets am to true and any other value sets it to false.
     */
    fun setPeriod(period: Int)
    fun setMinute(minute: Int)
    fun setHour(hour: Int)
    fun getTextColor(isEnabled: Boolean): Int
}
