/*
 * View model shared across the activity that holds the things chosen for a schedule, a
 * comma-joined label of their location names, and a save flag. setThings stores the list and
 * recomputes the save flag. For an empty list it sets a prompt label; otherwise it reads the
 * current home once to build the label. setTypeId fetches a schedule, observes it on the main
 * thread and feeds its things through setThings. Once a schedule has loaded, the loading flag is
 * set and setTypeId returns early while it stays set. Dependencies are injected in init, before
 * any method can use them.
 */
package app.schedule.select

import androidx.lifecycle.MutableLiveData
import app.common.ui.ErrorToaster
import app.extension2.getAppComponent
import app.extension2.locationName
import app.home3.HomeManager
import app.home3.ScheduleService
import com.kakao.i.home.R
import com.kakao.i.home.data.entity.Home
import com.kakao.i.home.data.entity.Schedule
import com.kakao.i.home.data.entity.Thing
import com.kakao.i.home.data.valueobject.StateBluePrint
import resources.ResourceProvider
import ui.base.BaseViewModel
import io.reactivex.android.schedulers.AndroidSchedulers
import javax.inject.Inject

class SelectThingsViewModelImpl : BaseViewModel(), SelectThingsViewModel {

    @Inject
    lateinit var scheduleService: ScheduleService
    @Inject
    lateinit var homeService : HomeManager
    @Inject
    lateinit var resourceProvider : ResourceProvider

    override val nameLiveData = MutableLiveData<String>()

    override val thingsLiveData = MutableLiveData<List<Pair<Thing, StateBluePrint>>>()

    override val canSaveLiveData = MutableLiveData<Boolean>()
    private var loading: Boolean = false

    init {
        getAppComponent().inject(this)
    }
    private fun onScheduleLoaded(schedule: Schedule) {

        // Set before setThings so that a later setTypeId call does not fetch again.
        setLoading(true)
        setThings(schedule.thingAndDesiredStates)
    }


    private fun loadSelectableThings(tad: List<Pair<Thing, StateBluePrint>>) {
        // Takes only the first home emitted, so the label is built once per call rather than on
        // every home change; the subscription is handed to the base class's autoDispose.
        val autoDispose = homeService.currentHomeFlowable().firstElement().subscribe ({ home ->
            updateNameFromThings(tad, home)
        },{this.onHomeError(it)})
        autoDispose(autoDispose)

    }



    /**
     * Names follow the order of home.scheduleSelectableThings, not of tad, and things missing from
     * that list are dropped; e.g. tad ids 7 then 3, with the home listing 3 before 7, gives the
     * name for 3 first.
     */
    private fun updateNameFromThings(tad : List<Pair<Thing, StateBluePrint>>, home : Home) {
        val thingIds : List<Long> = tad.map { it.first.id }
        val i: List<Thing> = home.scheduleSelectableThings().filter { thingIds.contains(it.id) }
        val names = i.map{it.locationName}.joinToString(", ")
        nameLiveData.value = names
    }



    private fun onHomeError(e : Throwable){

    }


    override fun setThings(tad : List<Pair<Thing, StateBluePrint>>)  {


        // Air conditioners keep no current temperature in the selection
        val l: List<Pair<Thing, StateBluePrint>> = tad.map {
            if (it.first is Thing.AirConditioner) {
                // Mutates the StateBluePrint passed in, so the caller's pairs change as well; map
                // returns the same pair objects.
                it.second.currentTemperature = null

            }
            it
        }
        thingsLiveData.value = l
        updateCanSave()

        // Tests the input list, which is the same size as the list just stored.
        if (tad.isEmpty()) {
            nameLiveData.value = resourceProvider.getString(R.string.label_select_thing)
        } else {
            loadSelectableThings(tad)
        }
    }


    fun updateCanSave() {
        // Null and empty both give false; a single thing is enough to allow saving.
        if (thingsLiveData.value == null || thingsLiveData.value!!.isEmpty()) {
            canSaveLiveData.value = false
        } else {
            canSaveLiveData.value = true
        }
    }

    override fun setTypeId(typeId: Long) {



        if (this.getLoading()) return
        val autoDispose = scheduleService.getSchedule(typeId).observeOn(AndroidSchedulers.mainThread()).subscribe({
            this.onScheduleLoaded(it!!)
        }, {

            this.onScheduleError(it)
        })
        autoDispose(autoDispose)

    }

    fun getLoading(): Boolean {
        return this.loading
    }

    fun setLoading(loading: Boolean) {
        this.loading = loading
    }

    private fun onScheduleError(th: Throwable) {
        ErrorToaster.showError(th)


    }


}
