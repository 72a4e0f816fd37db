/*
 * ViewModel that creates, edits and loads timer schedules through an injected ScheduleService,
 * keeping the duration as separate hours and minutes LiveData. Every change to hours or minutes
 * reruns validateName, which sets canSave from the inherited name check plus a nonzero duration.
 * createSchedule and modifySchedule clear canSave while a request runs and restore it only on
 * error. Results are observed on the Android main thread, so LiveData values are set there.
 */
package timer

import androidx.lifecycle.MutableLiveData
import com.kakao.i.home.data.entity.Thing
import com.kakao.i.home.data.valueobject.StateBluePrint
import app.common.ui.ErrorToaster
import app.extension2.getAppComponent
import io.reactivex.Completable
import javax.inject.Inject
import io.reactivex.android.schedulers.AndroidSchedulers
import app.schedule.select.ThingSelectBase
import app.home3.ScheduleService

class ScheduleEditorViewModel : ThingSelectBase(), DurationPickerContract {

    @Inject
    lateinit var scheduleService: ScheduleService
    private val minutesLiveData = MutableLiveData<Int>()
    private val hoursLiveData = MutableLiveData<Int>()
    var loading = false

    init {
        // Injection runs in init, so scheduleService is set before any method can use it.
        getAppComponent().inject(this)
    }

    fun createSchedule(name: String, duration: Int, thingAndDesiredStates: List<Pair<Thing, StateBluePrint>>): Completable {
        // canSave stays false while the request runs, which blocks isCompleteEnabled; markValidOnError
        // sets it back to true.
        canSave.value = false

        return scheduleService.createTimerSchedule(name, duration, thingAndDesiredStates)
            .observeOn(AndroidSchedulers.mainThread())
            .doOnError { markValidOnError(it) }
    }

    private fun markValidOnError(e: Throwable) {
        canSave.value = true
    }

    fun modifySchedule(scheduleId: Long, name: String, duration: Int, thingAndDesiredStates: List<Pair<Thing, StateBluePrint>>): Completable {
        canSave.value = false

        return scheduleService.updateTimerSchedule(scheduleId, name, duration, thingAndDesiredStates)
            .observeOn(AndroidSchedulers.mainThread())
            .doOnError { markValidOnModifyError(it) }
    }

    private fun markValidOnModifyError(e: Throwable) {
        canSave.value = true
    }

    override fun loadSchedule(id: Long) {
        // loading becomes true only once a schedule has arrived, and after that further calls
        // return immediately.
        if (loading) return

        autoDispose(scheduleService.getSchedule(id)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe (
                { v ->
                    loading = true
                    setNameFromString(v!!.name)

                    val durationSec = v.displayDurationInSeconds!!
                    // 5400 seconds gives 90 total minutes, shown as 1 hour and 30 minutes, and
                    // seconds below a full minute are dropped.
                    val totalMinutes = durationSec.toInt() / 60
                    setHoursAndMinutes(totalMinutes / 60, totalMinutes % 60)
                },
                { ErrorToaster.show(it) }
            )
        )
    }

    override fun validateName(): Boolean {
        if (!super.validateName()) return false

        val pair = getHoursAndMinutes()
        val hr = pair.first
        val min = pair.second
        // Either field being nonzero makes the duration savable, while 0 hours and 0 minutes, or
        // both unset, blocks saving.
        return if (hr != 0 || min != 0) {
            canSave.value = true
            true
        } else {
            canSave.value = false
            false
        }
    }

    private fun setHoursAndMinutes(hr: Int, min: Int) {
        getHours().value = hr
        getMinutes().value = min
        validateName()
    }

    override fun setHours(hours: Int) {
        getHours().value = hours
        validateName()
    }

    override fun setMinutes(minutes: Int) {
        getMinutes().value = minutes
        validateName()
    }

    override fun getMinutes(): MutableLiveData<Int> {
        return minutesLiveData
    }

    override fun getHours(): MutableLiveData<Int> {
        return hoursLiveData
    }

    private fun getHoursAndMinutes(): Pair<Int, Int> {
        // Unset hours or minutes count as 0.
        return (getHours().value ?: 0) to (getMinutes().value ?: 0)
    }

    fun getDurationSeconds(): Int {
        val pair = getHoursAndMinutes()
        // 1 hour 30 minutes gives 90 minutes, returned as 5400 seconds.
        val totalMinutes = pair.first * 60 + pair.second
        return totalMinutes * 60
    }
}
