/*
 * Loads a mode by id from ModeCache and exposes its name as LiveData. hasName is true only while
 * that name is non-blank, and setName updates both values. Load errors are shown through
 * ErrorToaster.
 */
package app.mode4

import androidx.lifecycle.MutableLiveData
import app.common.ui.ErrorToaster
import app.extension2.getAppComponent
import app.home3.ModeCache
import com.kakao.i.home.data.entity.Mode
import io.reactivex.android.schedulers.AndroidSchedulers
import ui.base.BaseViewModel
import javax.inject.Inject

class ModeEditViewModel : BaseViewModel(), ModeEditor {
    init {
        // Injection runs first; lateinit modeService has no initializer, so the value set here
        // stays.
        getAppComponent().inject(this)
    }

    override var modeId: Long? = null
    override val name = MutableLiveData<String>()
    override val hasName = MutableLiveData<Boolean>()
    @Inject
    lateinit var modeService: ModeCache

    var isLoading = false

    override fun selectMode(modeId: Long) {
        // isLoading becomes true after the first successful load and is never reset, so later
        // selectMode calls return here.
        if (isLoading) {
            return
        }

        // modeId is stored before the load finishes and stays set even if the load fails.
        this.modeId = modeId
        addDisposable(modeService.getMode(modeId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onModeLoaded, this::onModeLoadError))
    }

    private fun onModeLoaded(mode: Mode) {
        isLoading = true
        name.value = mode.name

        updateHasName()
    }

    private fun onModeLoadError(e: Throwable) {
        ErrorToaster.instance.showError(e)
    }

    override fun setName(name: String) {
        this.name.value = name

        updateHasName()
    }

    fun updateHasName() {
        // Example: null or "  " gives false, and "a" gives true.
        hasName.value = !this.name.value.isNullOrBlank()
    }
}
