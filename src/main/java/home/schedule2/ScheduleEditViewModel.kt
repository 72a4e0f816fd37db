/*
 * Holds the editor's state and turns it into schedule service calls. Day toggles, the 12-hour time
 * and the AM flag change through the setters, and each setter calls validateName to recompute
 * canSave. Save is allowed only when the base check passes and at least one day is on.
 * loadSchedule fetches an existing schedule and applySchedule copies its name, cron weekdays and
 * next run time into these fields. createSchedule and updateSchedule turn off canSave while the
 * request runs, and turn it back on only if the request fails.
 */
package home.schedule2

import android.graphics.drawable.Drawable
import androidx.databinding.ObservableField
import androidx.lifecycle.MutableLiveData
import app.common.ui.ErrorToaster
import app.extension2.getAppComponent
import app.home3.ScheduleService
import app.schedule.select.ThingSelectBase
import com.kakao.i.home.R
import com.kakao.i.home.data.entity.Schedule
import com.kakao.i.home.data.entity.Thing
import com.kakao.i.home.data.valueobject.StateBluePrint
import cronschedule.CronScheduler
import io.reactivex.Completable
import javax.inject.Inject
import io.reactivex.android.schedulers.AndroidSchedulers
import org.threeten.bp.ZonedDateTime
import resources.ResourceProvider

class ScheduleEditViewModel : ThingSelectBase(), ScheduleEditState {

    @Inject
    lateinit var scheduleService: ScheduleService

    @Inject
    lateinit var resourceProvider: ResourceProvider


    override val monday = ObservableField<Boolean>()
    override val tuesday = ObservableField<Boolean>()
    override val wednesday = ObservableField<Boolean>()
    override val thursday = ObservableField<Boolean>()
    override val friday = ObservableField<Boolean>()
    override val saturday = ObservableField<Boolean>()
    override val sunday = ObservableField<Boolean>()

    /**
     * Ordered Monday to Sunday; toggleDay indices, weekdayStates, the take(5)/takeLast(2) splits
     * and applySchedule's index + 1 all rely on this order.
     */
    private val days = listOf(
            monday, tuesday, wednesday, thursday, friday, saturday, sunday
    )

    override val am = MutableLiveData<Boolean>()

    override val minute = MutableLiveData<Int>()

    override val hour = MutableLiveData<Int>()
    /**
     * Set to true by applySchedule; after that, later loadSchedule calls return early unless
     * something resets it.
     */
    var isLoading = false
        set(value) {
            field = value
        }


    init {
        // Must run before scheduleService or resourceProvider is touched, as both are lateinit.
        getAppComponent().inject(this)
    }

    val weekdayStates: List<Boolean>
        get() = days.map { it.get() ?: false }

    override fun toggleDay(index: Int) {
        // A null day flips to true; an index outside 0–6 throws.
        days[index].set(!(days[index].get() ?: false))
        validateName()
    }

    /**
     * canSave ends true only if the base check passes and at least one day is on; e.g. with every
     * day cleared it is false even with a valid name.
     */
    override fun validateName(): Boolean {
        if (!super.validateName()) {
            return false
        }
        if (!days.any { it.get() == true }) {
            canSave.value = false
            return false
        }
        canSave.value = true
        return true
    }

    override fun selectWeekdays() {
        days.take(5).forEach { it.set(true) }
        days.takeLast(2).forEach { it.set(false) }
        validateName()
    }

    fun createSchedule(
        name: String,
        orderedWeekEnabled: List<Boolean>,
        hour: Int,
        minute: Int,
        thingAndDesiredStates: List<Pair<Thing, StateBluePrint>>
    ): Completable {
        // Turned off at once so repeated taps cannot start a second request. Success leaves it
        // off.
        canSave.value = false
        return scheduleService.createRepeatingSchedule(
            name,
            orderedWeekEnabled,
            hour,
            minute,
            thingAndDesiredStates
        ).observeOn(AndroidSchedulers.mainThread())
            .doOnError { this.onCreateError(this, it) }
    }

    override fun getToggleDrawable(isEnabled: Boolean): Drawable {
        // The !! throws if the provider returns null for the drawable.
        return resourceProvider.getDrawable(
            if (isEnabled) R.drawable.circle_toggle_button_home_control_on
            else R.drawable.circle_toggle_button_home_control_off
        )!!
    }

    override fun selectAllDays() {
        days.forEach { it.set(true) }
        validateName()
    }

    fun updateSchedule(
        id: Long,
        name: String,
        orderedWeekEnabled: List<Boolean>,
        hour: Int,
        minute: Int,
        thingAndDesiredStates: List<Pair<Thing, StateBluePrint>>
    ): Completable {
        canSave.value = false
        return scheduleService.updateRepeatingSchedule(
            id,
            name,
            orderedWeekEnabled,
            hour,
            minute,
            thingAndDesiredStates
        ).observeOn(AndroidSchedulers.mainThread())
            .doOnError { this.onUpdateError(this, it) }
    }

    override fun setPeriod(period: Int) {
        am.value = period == 1
        validateName()
    }

    fun setTime(time: ZonedDateTime) {
        am.value = time.getHour() < 12
        // Maps 24-hour time to 1–12; e.g. 0 gives 12 AM, 12 gives 12 PM and 15 gives 3 PM.
        hour.value = if (time.getHour() > 12) time.getHour() - 12 else if (time.getHour() == 0) 12 else time.getHour()
        minute.value = time.getMinute()
        validateName()
    }

    override fun loadSchedule(id: Long) {
        if (isLoading) return
        // The subscription is registered with addDisposable. A failure is shown through logError.
        addDisposable(
            scheduleService.getSchedule(id)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ applySchedule(it!!) }, this::logError)
        )
    }

    override fun selectWeekend() {
        days.take(5).forEach { it.set(false) }
        days.takeLast(2).forEach { it.set(true) }
        validateName()
    }

    override fun setMinute(minute: Int) {
        this.minute.value = minute
        validateName()
    }

    override fun setHour(hour: Int) {
        this.hour.value = hour
        validateName()
    }

    private fun applySchedule(schedule: Schedule) {
        isLoading = true
        setNameFromString(schedule.name)
        val weekDays = CronScheduler.instance.getWeekDays(schedule.cronJob, ZonedDateTime.now())
        // week days are numbered from 1, starting with Monday
        days.forEachIndexed { index, day -> day.set(weekDays.contains(index + 1)) }
        // The time comes from the next run after now; if none is found, hour, minute and am stay
        // unchanged.
        CronScheduler.instance.findNearestRunTime(
            ZonedDateTime.now(),
            schedule.cronJob.expression
        )?.run {
            setTime(this)
        }
    }

    private fun onCreateError(viewModel: ScheduleEditViewModel, throwable: Throwable) {
        // Re-enables saving so the user can try again after a failed create.
        viewModel.canSave.value = true
    }

    private fun onUpdateError(viewModel: ScheduleEditViewModel, throwable: Throwable) {
        viewModel.canSave.value = true
    }

    private fun logError(throwable: Throwable) {
        // Shows the failure to the user instead of dropping it.
        ErrorToaster.instance.showError(throwable)
    }

    override fun getTextColor(isEnabled: Boolean): Int {
        return resourceProvider.getColor(
            if (isEnabled) R.color.textColorWhite
            else R.color.textColorPrimary
        )
    }

}
