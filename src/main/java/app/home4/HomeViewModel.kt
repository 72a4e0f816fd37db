/*
 * Runs sign-in or sign-up, then waits for the first list of homes while the loading field is true.
 * On success it subscribes to the homes stream, which emits true on the subject that
 * observeVisible returns. A session-invalid ApiException emits true on loginRequired instead. Any
 * other failure is logged and ends the error subject after a fresh one replaces it. The overrides
 * at the end expose this state to the UI.
 */
package app.home4

import logging.Logger
import androidx.databinding.ObservableField
import auth.ApiException
import app.extension2.getAppComponent
import app.home3.AuthSessionManager
import app.home3.HomeManager
import auth.AuthLauncher
import com.kakao.i.home.data.entity.Home
import com.kakao.i.home.data.entity.User
import io.reactivex.Single
import io.reactivex.subjects.PublishSubject
import io.reactivex.disposables.Disposable
import app.common.ui.AnalyticsLogger
import app.common.ui.ErrorToaster
import navigation.FragmentNavigator
import ui.base.BaseViewModel
import javax.inject.Inject

class HomeViewModel() : BaseViewModel(), FragmentNavigator {

    /**
     * Both are set by the inject call in init, so they are filled before any handler can run.
     */
    @Inject lateinit var authService: AuthSessionManager
    @Inject lateinit var homeService: HomeManager

    private val loginRequired = PublishSubject.create<Boolean>()

    /**
     * This is a var because handleLoginError swaps it out. observeVisible returns whichever
     * subject is current, and successful home loads also emit true on it.
     */
    private var error = PublishSubject.create<Boolean>()

    init {
        getAppComponent().inject(this)
    }

    override fun replaceFragment(caller: androidx.fragment.app.Fragment) {
        AuthLauncher.launch(caller.requireContext())
    }

    private val loading = ObservableField(false)

    private fun handleLoginError(e: Throwable) {
        // An expired session is not logged; it only asks the UI to log in again.
        if (e is ApiException && e.isSessionInvalid()) {
            observeEnabled().onNext(true)
        } else {
            Logger.logError(e)
            // The failure ends this stream, so the next sign-in reports on a fresh one.
            val failed = error
            error = PublishSubject.create()
            failed.onError(e)
        }
    }

    override fun hideFragment(caller: androidx.fragment.app.Fragment) {
        AnalyticsLogger.instance.trackSignUp()
        subscribe(authService.signUpWithFragment(caller))
    }

    override fun showFragment(caller: androidx.fragment.app.Fragment) {
        AnalyticsLogger.instance.trackSignIn()
        subscribe(authService.signInWithFragment(caller))
    }

    private fun onHomeLoaded(list: List<Home>) {
        observeVisible().onNext(true)
    }

    private fun onHomeLoadError(e: Throwable) {
        ErrorToaster.instance.showError(e)
    }

    /**
     * The user is ignored. Only the first homes emission is taken, and if the stream completes
     * empty this becomes a NoSuchElementException error.
     */
    private fun fetchHomeAfterLogin(user: User) = homeService.homes().firstOrError()

    private fun showLoading(disposable: Disposable) {
        progressVisible.set(true)
    }

    private fun hideLoading(list: List<Home>) {
        progressVisible.set(false)
    }

    private fun hideLoadingOnError(e: Throwable) {
        progressVisible.set(false)
    }

    private fun reloadHome(list: List<Home>) {
        // reload homes after login
        loadHome()
    }

    /**
     * Every emission of homes(), even an empty list, emits true on the visible subject. Errors
     * only show a toast and leave the progress flag alone.
     */
    private fun loadHome() {
        val disposable = homeService.homes()
                .subscribe(::onHomeLoaded, ::onHomeLoadError)
        autoDispose(disposable)
    }

    /**
     * doOnSubscribe shows progress as soon as the chain starts, before sign-in, and either outcome
     * hides it. For example, an expired session ends with progress false and loginRequired
     * emitting true.
     */
    private fun subscribe(action: Single<User>) {
        val disposable = action
                .flatMap(::fetchHomeAfterLogin)
                .doOnSubscribe(::showLoading)
                .doOnSuccess(::hideLoading)
                .doOnError(::hideLoadingOnError)
                .subscribe(::reloadHome, ::handleLoginError)
        autoDispose(disposable)
    }

    override val progressVisible: ObservableField<Boolean>
        get() = loading

    override fun observeVisible(): PublishSubject<Boolean> = error

    override fun observeEnabled(): PublishSubject<Boolean> = loginRequired
}
