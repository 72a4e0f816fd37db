package app.home4

import logging.Logger
import androidx.databinding.ObservableField
import auth.ApiException
import app.extension2.getAppContainer
import app.home3.AuthSessionManager
import app.home3.HomeManager
import launcher.AuthLauncher
import com.kakao.i.home.data.entity.Home
import com.kakao.i.home.data.entity.User
import hf.x_2
import hg.c_2
import kf.b_2
import app.common.ui.AnalyticsLogger
import app.common.ui.ErrorToaster
import navigation.FragmentNavigator
import ui.base.BaseViewModel

class HomeViewModel() : BaseViewModel(), FragmentNavigator {

    lateinit var authService: AuthSessionManager
    lateinit var homeService: HomeManager

    private val loginRequired = c_2.m0<Boolean>()

    private val error = c_2.m0<Boolean>()

    /**
     * Injection fills the lateinit services and must stay first. Property initializers below this
     * block, such as loading, have not run yet, so it must not touch progressVisible.
     */
    init {
        getAppContainer().inject(this)
    }

    override fun replaceFragment(caller: androidx.fragment.app.Fragment) {
        AuthLauncher.launch(caller.requireContext())
    }

    private val loading = ObservableField(false)

    private fun handleLoginError(e: Throwable) {
        // An invalid session signals observeEnabled (the login-required flag) instead of logging
        // the error and passing it to observeVisible.
        if (e is ApiException && e.isSessionInvalid()) {
            observeEnabled.e(true)
        } else {
            Logger.logError(e)
            observeVisible.a(e)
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
        observeVisible.e(true)
    }

    private fun onHomeLoadError(e: Throwable) {
        ErrorToaster.instance.showError(e)
    }

    private fun fetchHomeAfterLogin(user: User) = homeService.homes2().F()

    /**
     * The unused parameters keep these functions matching the callback signatures they are passed
     * to.
     */
    private fun showLoading(disposable: b_2) {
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

    private fun loadHome() {
        val disposable = homeService.homes2()
                .b0(::onHomeLoaded, ::onHomeLoadError)
        autoDispose(disposable)
    }

    /**
     * Loading is shown while the login chain runs and cleared on either outcome. On success, homes
     * are loaded once more through loadHome.
     */
    private fun subscribe(action: x_2<User>) {
        val disposable = action
                .r(::fetchHomeAfterLogin)
                .m(::showLoading)
                .n(::hideLoading)
                .l(::hideLoadingOnError)
                .B(::reloadHome, ::handleLoginError)
        autoDispose(disposable)
    }

    override val progressVisible: ObservableField<Boolean>
        get() = loading

    override val observeVisible: c_2<Boolean>
        get() = error

    override val observeEnabled: c_2<Boolean>
        get() = loginRequired
}
