/*
 * Loads the current home's hasTalneZo flag and the push config into observable fields on the main
 * thread. Eight toggle handlers then each change one config field. Every handler writes the new
 * value locally first and sends a PushConfig built with only that argument. On failure it flips
 * the field back and shows an error; success changes nothing more. Handlers do nothing while
 * pushConfig is still null.
 */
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
import javax.inject.Inject

class PushSettingsViewModel : BaseViewModel() {
    /**
     * It is used only once, in init, to read the hasTalneZo flag of the current home.
     */
    @Inject lateinit var homeService: HomeManager

    @Inject lateinit var getPushConfigUseCase: GetPushConfigUseCase
    @Inject lateinit var patchPushConfigUseCase: UpdatePushConfigUseCase

    /**
     * This is null until the load in init succeeds, and it stays null if that load fails.
     */
    val pushConfig = ObservableField<PushConfig>()
    private val hasTalneZo = ObservableField<Boolean>()
    /**
     * It exposes the same field as hasTalneZo, so reads and writes through either name share one
     * value.
     */
    val talneZo: ObservableField<Boolean>
        get() = hasTalneZo

    init {
        getAppComponent().inject(this)

        // firstOrError takes the current home once rather than following later changes.
        val home = homeService.currentHome().firstOrError().observeOn(AndroidSchedulers.mainThread())
        val homeDisposable = home.subscribeBy(onSuccess = { h -> talneZo.set(h.hasTalneZo) }, onError = ::logLoadError)

        // This load runs alongside the home load. The two results may arrive in either order,
        // since they set separate fields.
        val configDisposable = getPushConfigUseCase.execute(Unit)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(::applyPushConfig, ::logLoadError)

        addDisposables(homeDisposable, configDisposable)
    }

    private fun applyPushConfig(config: PushConfig) = pushConfig.set(config)

    /**
     * Both load failures only pass the error to ErrorToaster, and the affected field keeps its
     * previous value.
     */
    private fun logLoadError(e: Throwable) {
        ErrorToaster.instance.showError(e)
    }

    /**
     * The view is unused. The request carries only invitationAccepted; the rest of that PushConfig
     * is left at its constructor defaults.
     */
    fun onAlarmToggled(view: View, enabled: Boolean) {
        pushConfig.get()?.let { cacheConfig ->
            pushConfig.set(cacheConfig.copy(invitationAccepted = enabled))
            // For example, with invitationAccepted=true, turning it off shows false and sends
            // PushConfig(invitationAccepted = false). On failure, it is set back to true on the current config, so changes
            // made meanwhile to other fields are kept. cacheConfig is used only if the config was
            // cleared.
            autoDispose(patchPushConfigUseCase.execute(PushConfig(invitationAccepted = enabled)).subscribeBy(onError = {
                pushConfig.set((pushConfig.get() ?: cacheConfig).copy(invitationAccepted = !enabled))
                ErrorToaster.instance.showError(it)
            }))
        }
    }

    /**
     * This uses the same optimistic write and rollback as onAlarmToggled, applied to device.
     */
    fun onVibrationToggled(view: View, enabled: Boolean) {
        pushConfig.get()?.let { cacheConfig ->
            pushConfig.set(cacheConfig.copy(device = enabled))
            autoDispose(patchPushConfigUseCase.execute(PushConfig(device = enabled)).subscribeBy(onError = {
                pushConfig.set((pushConfig.get() ?: cacheConfig).copy(device = !enabled))
                ErrorToaster.instance.showError(it)
            }))
        }
    }

    /**
     * This uses the same optimistic write and rollback as onAlarmToggled, applied to
     * packageArrived.
     */
    fun onLedToggled(view: View, enabled: Boolean) {
        pushConfig.get()?.let { cacheConfig ->
            pushConfig.set(cacheConfig.copy(packageArrived = enabled))
            autoDispose(patchPushConfigUseCase.execute(PushConfig(packageArrived = enabled)).subscribeBy(onError = {
                pushConfig.set((pushConfig.get() ?: cacheConfig).copy(packageArrived = !enabled))
                ErrorToaster.instance.showError(it)
            }))
        }
    }

    /**
     * This uses the same optimistic write and rollback as onAlarmToggled, applied to carParked.
     */
    fun onBadgeToggled(view: View, enabled: Boolean) {
        pushConfig.get()?.let { cacheConfig ->
            pushConfig.set(cacheConfig.copy(carParked = enabled))
            autoDispose(patchPushConfigUseCase.execute(PushConfig(carParked = enabled)).subscribeBy(onError = {
                pushConfig.set((pushConfig.get() ?: cacheConfig).copy(carParked = !enabled))
                ErrorToaster.instance.showError(it)
            }))
        }
    }

    /**
     * This uses the same optimistic write and rollback as onAlarmToggled, applied to fire.
     */
    fun onPreviewToggled(view: View, enabled: Boolean) {
        pushConfig.get()?.let { cacheConfig ->
            pushConfig.set(cacheConfig.copy(fire = enabled))
            autoDispose(patchPushConfigUseCase.execute(PushConfig(fire = enabled)).subscribeBy(onError = {
                pushConfig.set((pushConfig.get() ?: cacheConfig).copy(fire = !enabled))
                ErrorToaster.instance.showError(it)
            }))
        }
    }

    /**
     * This uses the same optimistic write and rollback as onAlarmToggled, applied to gasLeakage.
     */
    fun onSoundToggled(view: View, enabled: Boolean) {
        pushConfig.get()?.let { cacheConfig ->
            pushConfig.set(cacheConfig.copy(gasLeakage = enabled))
            autoDispose(patchPushConfigUseCase.execute(PushConfig(gasLeakage = enabled)).subscribeBy(onError = {
                pushConfig.set((pushConfig.get() ?: cacheConfig).copy(gasLeakage = !enabled))
                ErrorToaster.instance.showError(it)
            }))
        }
    }

    /**
     * This uses the same optimistic write and rollback as onAlarmToggled, applied to intruder.
     */
    fun onMarketingToggled(view: View, enabled: Boolean) {
        pushConfig.get()?.let { cacheConfig ->
            pushConfig.set(cacheConfig.copy(intruder = enabled))
            autoDispose(patchPushConfigUseCase.execute(PushConfig(intruder = enabled)).subscribeBy(onError = {
                pushConfig.set((pushConfig.get() ?: cacheConfig).copy(intruder = !enabled))
                ErrorToaster.instance.showError(it)
            }))
        }
    }

    /**
     * This uses the same optimistic write and rollback as onAlarmToggled, applied to energy.
     */
    fun onNightToggled(view: View, enabled: Boolean) {
        pushConfig.get()?.let { cacheConfig ->
            pushConfig.set(cacheConfig.copy(energy = enabled))
            autoDispose(patchPushConfigUseCase.execute(PushConfig(energy = enabled)).subscribeBy(onError = {
                pushConfig.set((pushConfig.get() ?: cacheConfig).copy(energy = !enabled))
                ErrorToaster.instance.showError(it)
            }))
        }
    }
}
