/*
 * Base view model for schedule lists. Subclasses supply the source Flowable, and each emitted list
 * updates schedules and isEmpty on the main thread. A second subscription tracks whether the
 * current home has things, and that flag is exposed only as enabledFlow.
 */
package app.mode2

import androidx.databinding.ObservableField
import androidx.lifecycle.MutableLiveData
import app.common.ui.ErrorToaster
import app.extension2.getAppComponent
import app.home3.HomeManager
import app.home3.ScheduleService
import com.kakao.i.home.data.entity.Schedule
import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import javax.inject.Inject
import ui.base.BaseViewModel

abstract class ScheduleListViewModel : BaseViewModel(), ScheduleListState {
    override val schedules = ObservableField<List<Schedule>>()

    @Inject
    lateinit var homeService: HomeManager
    @Inject
    lateinit var scheduleService: ScheduleService

    init {
        getAppComponent().inject(this)
        // Each emitted list sets the emptiness flag and the list together. Errors are shown
        // through the toaster.
        source.observeOn(AndroidSchedulers.mainThread())
                .subscribe({list ->
                    isEmpty.value = list.isEmpty()
                    schedules.set(list)
                }, ErrorToaster.instance::showError)
                .autoDispose()

        // Updates the private flag on each current-home emission.
        homeService.currentHome()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    hasThing.value = it.hasThing()
                }
                .autoDispose()
    }

    override val isEmpty = MutableLiveData<Boolean>()

    /**
     * Begins with the current home's value, or false without a home. It relies on the init block
     * above having already injected homeService.
     */
    private val hasThing = MutableLiveData<Boolean>(homeService.getCurrentHome()?.hasThing() ?: false)

    /**
     * Gives out the same LiveData instance, so observers of enabledFlow see every hasThing change.
     */
    override val enabledFlow: MutableLiveData<Boolean>
        get() = hasThing

    abstract val source: Flowable<List<Schedule>>
}
