/*
 * Base view model for mode lists. Subclasses supply the source Flowable, and init pushes each list
 * into modes and isEmpty on the main thread. A separate subscription to the current home updates
 * hasThing.
 */
package app.mode2

import androidx.databinding.ObservableField
import androidx.lifecycle.MutableLiveData
import app.common.ui.ErrorToaster
import app.extension2.getAppComponent
import app.home3.HomeManager
import app.home3.ModeCache
import com.kakao.i.home.data.entity.Mode
import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import javax.inject.Inject
import ui.base.BaseViewModel

abstract class ModeListViewModel : BaseViewModel(), ModeListSource {
    override val modes = ObservableField<List<Mode>>()

    @Inject
    lateinit var homeService: HomeManager
    @Inject
    lateinit var modeService: ModeCache

    init {
        getAppComponent().inject(this)
        // Every emitted list updates isEmpty and modes together. Errors go to the toaster.
        source.observeOn(AndroidSchedulers.mainThread())
                .subscribe({modes ->
                    isEmpty.value = modes.isEmpty()
                    this.modes.set(modes)
                }, ErrorToaster.instance::showError)
                .autoDispose()

        // hasThing follows each current-home emission.
        homeService.currentHome()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    hasThing.value = it.hasThing()
                }
                .autoDispose()
    }

    override val isEmpty = MutableLiveData<Boolean>()
    /**
     * Starts from the current home, or false when there is none. This works because the init block
     * above runs first and has already injected homeService.
     */
    override val hasThing = MutableLiveData<Boolean>(homeService.getCurrentHome()?.hasThing() ?: false)

    abstract val source: Flowable<List<Mode>>
}
