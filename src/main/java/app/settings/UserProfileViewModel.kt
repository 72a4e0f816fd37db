/*
 * Backs a profile screen: user comes from GetUserUseCase and renaming goes through
 * UpdateNameUseCase. userName is filled with the localized label of the current home's membership
 * type. Failures in the home stream and in renaming are shown through ErrorToaster.
 */
package app.settings

import androidx.databinding.ObservableField
import androidx.lifecycle.LiveData
import androidx.lifecycle.toLiveData
import app.common.ui.AnalyticsLogger
import app.common.ui.ErrorToaster
import app.extension2.getAppComponent
import app.home3.AuthSessionManager
import app.home3.HomeManager
import app.state.toOwnership
import com.kakao.i.home.data.entity.User
import io.reactivex.BackpressureStrategy
import io.reactivex.rxkotlin.subscribeBy
import javax.inject.Inject
import resources.ResourceProvider
import ui.base.BaseViewModel
import ui.binding.UserViewModel
import user.GetUserUseCase
import user.UpdateNameUseCase

class UserProfileViewModel : BaseViewModel(), UserViewModel {
    @Inject
    lateinit var homeService: HomeManager
    @Inject
    lateinit var authService: AuthSessionManager
    @Inject
    lateinit var resourceProvider: ResourceProvider
    @Inject
    lateinit var getUserUseCase: GetUserUseCase
    @Inject
    lateinit var modifyUserNameUseCase: UpdateNameUseCase

    /**
     * Lazy, so the use case stream is built on first access, after init has injected it. LATEST
     * keeps only the newest user when the LiveData observer lags.
     */
    override val user: LiveData<User> by lazy {
        getUserUseCase.createObservable(Unit)
            .toFlowable(BackpressureStrategy.LATEST)
            .toLiveData()
    }

    override val userName: ObservableField<String> =
        ObservableField()

    init {
        // Injection must come first because the next statement reads homeService and
        // resourceProvider.
        getAppComponent().inject(this)
        // Each home emission is mapped through toOwnership to a string resource id, then resolved
        // to text, so userName updates whenever the current home changes.
        homeService.currentHomeFlowable()
            .map { home -> home.homeMembershipType.toOwnership().let { resourceProvider.getString(it.labelRes) } }
            .subscribe({ userName.set(it) }, { logHomeError(it) })
            .autoDispose()
    }

    override fun setUserName(name: String) {
        AnalyticsLogger.instance.logUserRename(name)
        // Rename failures are only toasted; success has no handler here.
        modifyUserNameUseCase.execute(name)
            .subscribeBy(onError = { ErrorToaster.instance.showError(it) })
            .autoDispose()
    }

    private fun logHomeError(throwable: Throwable) {
        ErrorToaster.instance.showError(
            throwable
        )
    }

}
