package app.push

import android.view.View
import androidx.databinding.ObservableField
import app.extension2.getAppComponent
import app.home3.HomeManager
import app.push2.GetPushConfigUseCase
import app.push2.UpdatePushConfigUseCase
import com.kakao.i.home.data.valueobject.attribute.PushConfig
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.subscribeBy
import app.common.ui.ErrorToaster
import ui.base.BaseViewModel

class PushSettingsViewModel : BaseViewModel() {
    lateinit var homeService: HomeManager

    lateinit var getPushConfigUseCase: GetPushConfigUseCase
    lateinit var patchPushConfigUseCase: UpdatePushConfigUseCase

    /**
     * Holds the last loaded config with local toggles applied. It stays null until the load
     * succeeds, and every toggle is ignored until then.
     */
    val pushConfig = ObservableField<PushConfig>()
    private val hasTalneZo = ObservableField<Boolean>()
    val talneZo: ObservableField<Boolean>
        get() = hasTalneZo

    /**
     * Injection must come before homeService and the use cases are used below.
     */
    init {
        getAppComponent().inject(this)

        val home = homeService.currentHome().firstOrError().observeOn(AndroidSchedulers.mainThread())
        val homeDisposable = home.subscribeBy(onSuccess = { h -> talneZo.set(h.hasTalneZo) })

        val configDisposable = getPushConfigUseCase.execute(Unit)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(::applyPushConfig, ::logLoadError)

        addDisposables(homeDisposable, configDisposable)
    }

    private fun applyPushConfig(config: PushConfig) = pushConfig.set(config)

    private fun logLoadError(e: Throwable) {
        ErrorToaster.instance.showError(e)
    }

    /**
     * This is an optimistic toggle. The shown value changes at once, and only this field is set
     * explicitly on the request. The view argument is not used.
     */
    fun onAlarmToggled(view: View, enabled: Boolean) {
        pushConfig.get()?.let { cacheConfig ->
            pushConfig.set(cacheConfig.copy(alarm = enabled))
            // For example, with alarm=true, turning it off shows false and sends PushConfig(alarm
            // = false). On failure, alarm is set back to true on the current config, so changes
            // made meanwhile to other fields are kept. cacheConfig is used only if the config was
            // cleared.
            autoDispose(patchPushConfigUseCase.execute(PushConfig(alarm = enabled)).subscribeBy(onError = {
                pushConfig.set((pushConfig.get() ?: cacheConfig).copy(alarm = !enabled))
                ErrorToaster.instance.showError(it)
            }))
        }
    }

    /**
     * This and the toggles below follow the same pattern as onAlarmToggled, each for its own
     * field.
     */
    fun onVibrationToggled(view: View, enabled: Boolean) {
        pushConfig.get()?.let { cacheConfig ->
            pushConfig.set(cacheConfig.copy(vibration = enabled))
            autoDispose(patchPushConfigUseCase.execute(PushConfig(vibration = enabled)).subscribeBy(onError = {
                pushConfig.set((pushConfig.get() ?: cacheConfig).copy(vibration = !enabled))
                ErrorToaster.instance.showError(it)
            }))
        }
    }

    fun onLedToggled(view: View, enabled: Boolean) {
        pushConfig.get()?.let { cacheConfig ->
            pushConfig.set(cacheConfig.copy(led = enabled))
            autoDispose(patchPushConfigUseCase.execute(PushConfig(led = enabled)).subscribeBy(onError = {
                pushConfig.set((pushConfig.get() ?: cacheConfig).copy(led = !enabled))
                ErrorToaster.instance.showError(it)
            }))
        }
    }

    fun onBadgeToggled(view: View, enabled: Boolean) {
        pushConfig.get()?.let { cacheConfig ->
            pushConfig.set(cacheConfig.copy(badge = enabled))
            autoDispose(patchPushConfigUseCase.execute(PushConfig(badge = enabled)).subscribeBy(onError = {
                pushConfig.set((pushConfig.get() ?: cacheConfig).copy(badge = !enabled))
                ErrorToaster.instance.showError(it)
            }))
        }
    }

    fun onPreviewToggled(view: View, enabled: Boolean) {
        pushConfig.get()?.let { cacheConfig ->
            pushConfig.set(cacheConfig.copy(preview = enabled))
            autoDispose(patchPushConfigUseCase.execute(PushConfig(preview = enabled)).subscribeBy(onError = {
                pushConfig.set((pushConfig.get() ?: cacheConfig).copy(preview = !enabled))
                ErrorToaster.instance.showError(it)
            }))
        }
    }

    fun onSoundToggled(view: View, enabled: Boolean) {
        pushConfig.get()?.let { cacheConfig ->
            pushConfig.set(cacheConfig.copy(sound = enabled))
            autoDispose(patchPushConfigUseCase.execute(PushConfig(sound = enabled)).subscribeBy(onError = {
                pushConfig.set((pushConfig.get() ?: cacheConfig).copy(sound = !enabled))
                ErrorToaster.instance.showError(it)
            }))
        }
    }

    fun onMarketingToggled(view: View, enabled: Boolean) {
        pushConfig.get()?.let { cacheConfig ->
            pushConfig.set(cacheConfig.copy(marketing = enabled))
            autoDispose(patchPushConfigUseCase.execute(PushConfig(marketing = enabled)).subscribeBy(onError = {
                pushConfig.set((pushConfig.get() ?: cacheConfig).copy(marketing = !enabled))
                ErrorToaster.instance.showError(it)
            }))
        }
    }

    fun onNightToggled(view: View, enabled: Boolean) {
        pushConfig.get()?.let { cacheConfig ->
            pushConfig.set(cacheConfig.copy(night = enabled))
            autoDispose(patchPushConfigUseCase.execute(PushConfig(night = enabled)).subscribeBy(onError = {
                pushConfig.set((pushConfig.get() ?: cacheConfig).copy(night = !enabled))
                ErrorToaster.instance.showError(it)
            }))
        }
    }
}
