/*
 * Splash screen that decides where the app goes next (login, terms, or the main screen) by
 * chaining authentication, user, instance-id and home loading, while resolving a deep link in
 * parallel. The base class's onAuthenticated or onUnauthenticated callbacks start the chain.
 * onStart feeds the resolved deep link into deepLinkSubject, and every exit path goes through
 * navigateTo, which reads that subject first. Most subscriptions are bound to ON_DESTROY, so
 * results arriving after the activity is destroyed are dropped.
 */
package com.kakao.i.home.ui

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.Lifecycle
import auth.ApiException
import ui.base.AuthVersionActivity
import com.kakao.i.home.data.entity.User
import com.kakao.i.home.ui.auth.LoginActivity
import com.kakao.i.home.ui.eula.EulaActivity
import com.kakao.i.home.ui.main.MainActivity
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider
import com.uber.autodispose.autoDispose
import app.common.ui.ErrorToaster
import app.common.ui.ProfileDialogs
import app.home.binding.SplashActivityBinding
import deeplink.BaseDeepLinkHandler
import deeplink.DeepLink
import deeplink.StartDeepLinkHandler
import app.system.subscribeIgnoringSingle
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject
import logging.Logger
import retrofit2.HttpException
import app.retry.RetryWithDelay
import app.home3.AuthSessionManager
import app.home3.HomeManager
import user.GetUserUseCase
import java.util.concurrent.CancellationException
import java.util.concurrent.TimeUnit
import java.util.concurrent.TimeoutException
import javax.inject.Inject

class SplashActivity : AuthVersionActivity() {

    @Inject
    lateinit var deepLinkAnalyzer: BaseDeepLinkHandler

    @Inject
    lateinit var localDeepLinkAnalyzer: StartDeepLinkHandler

    @Inject
    lateinit var authService: AuthSessionManager

    @Inject
    lateinit var homeService: HomeManager

    @Inject
    lateinit var getUserUseCase: GetUserUseCase

    /**
     * A BehaviorSubject replays its latest value, so navigateTo still gets the deep link if it
     * subscribes after requestDeepLink has already emitted it.
     */
    private val deepLinkSubject = BehaviorSubject.create<DeepLink>()

    private val binding by lazy { SplashActivityBinding.inflate(layoutInflater) }

    companion object {
        fun build(context: Context) = Intent(context, SplashActivity::class.java)

        /**
         * CLEAR_TASK and NEW_TASK leave the splash as the only activity in the task. onCreate also
         * checks the CLEAR_TOP flag in this set to treat the launch as an app restart.
         */
        fun buildNewTaskIntent(context: Context): Intent =
            build(context).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK)
    }

    override fun needsVersionCheck() = true

    override fun shouldShowDeprecatedDialog() = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // If the activity was brought to front without CLEAR_TOP, the running app is reused. The
        // intent's deep link goes to deepLinkAnalyzer and the splash finishes without showing its
        // layout or waiting for any later callbacks.
        if (intent.flags and Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT != 0) {
            Logger.debug("FLAG_ACTIVITY_BROUGHT_TO_FRONT requested")

            if (intent.flags and Intent.FLAG_ACTIVITY_CLEAR_TOP == 0) {
                deepLinkAnalyzer.observeDeepLinks(intent).subscribeIgnoringSingle()
                Logger.debug("FLAG_ACTIVITY_CLEAR_TOP is not set. finish")
                finish()
                return
            }
            Logger.debug("FLAG_ACTIVITY_CLEAR_TOP is set. app restarted")

        }
        Logger.debug("FLAG_ACTIVITY_BROUGHT_TO_FRONT is not set. normal flow")
        setContentView(binding.root)
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // Replacing the intent makes requestDeepLink in the following onStart read the new
        // intent's data rather than the intent that created the activity.
        setIntent(intent)
    }

    override fun onStart() {
        super.onStart()
        requestDeepLink()
    }

    @SuppressLint("CheckResult")
    override fun onUnauthenticated() {
        Logger.debug("onMissingAuth")
        // Waits one second before moving to login. The timer runs on the computation scheduler and
        // the callback on the main thread, where starting an activity is allowed.
        Completable.timer(1, TimeUnit.SECONDS)
            .subscribeOn(Schedulers.computation())
            .observeOn(AndroidSchedulers.mainThread())
            .autoDispose(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY))
            .subscribe(::onMissingAuthTimeout)
    }

    @SuppressLint("CheckResult")
    override fun onAuthenticated() {
        super.onAuthenticated()
        Logger.debug("onFirebaseUserExists")
        // Only the first emitted user is taken. If none arrives within five seconds, the
        // TimeoutException reaches handleRequestError, which shows a dialog instead of navigating.
        getUserUseCase.execute(Unit)
            .timeout(5, TimeUnit.SECONDS)
            .firstOrError()
            .subscribeOn(Schedulers.computation())
            .observeOn(AndroidSchedulers.mainThread())
            .autoDispose(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY))
            .subscribe(::onUserLoaded, ::handleRequestError)
    }

    @SuppressLint("CheckResult")
    private fun onUserLoaded(user: User) {
        Logger.debug(user.toString())
        // Instance-id loading is retried through RetryWithDelay with maxRetries set to 10. The
        // token that comes back is not used; success simply goes on to loadHomeData.
        authService.loadInstanceId()
            .retryWhen(RetryWithDelay(maxRetries = 10))
            .observeOn(AndroidSchedulers.mainThread())
            .autoDispose(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY))
            .subscribe(::onAuthSuccess, ::onUserError)
    }

    private fun onUserError(e: Throwable) {
        // Only an invalid session sends the user to the terms screen. Any other failure still
        // continues to home loading, as if instance-id loading had succeeded.
        if (e is ApiException && e.isSessionInvalid()) {
            navigateTo(EulaActivity.intentFactory(this))
        } else {
            loadHomeData()
        }
    }

    private fun loadHomeData() {
        // A homes failure only shows a toast. Leaving to login happens through the errors()
        // stream below.
        homeService.homes()
            .observeOn(AndroidSchedulers.mainThread())
            .autoDispose(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY))
            .subscribe(::onHomeLoaded, ::logHomeError)
        // Each emission on this separate error stream sends the user to login, independent of how
        // the homes() call itself ended.
        homeService.errors()
            .observeOn(AndroidSchedulers.mainThread())
            .autoDispose(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY))
            .subscribe(::onHomeRequestError)
    }

    // Falls back to deepLinkAnalyzer when the local analyzer finds no deep link.
    @SuppressLint("CheckResult", "AutoDispose")
    private fun requestDeepLink() {
        // The local analyzer is asked first. Errors from either analyzer are only logged, and
        // nothing is then pushed into deepLinkSubject.
        localDeepLinkAnalyzer.observeDeepLinks(intent)
            .flatMap { navigateTo ->
                if (navigateTo is DeepLink.Empty) {
                    deepLinkAnalyzer.observeDeepLinks(intent)
                } else {
                    Single.just(navigateTo)
                }
            }.subscribe(::emitDeepLink, ::logError)
    }

    private fun logError(e: Throwable) {
        Logger.logError(e)
    }

    private fun emitDeepLink(deepLink: DeepLink) {
        deepLinkSubject.onNext(deepLink)
    }

    private fun onAuthSuccess(token: String) {
        loadHomeData()
    }

    private fun onMissingAuthTimeout() {
        navigateTo(LoginActivity.createIntent(this))
    }

    private fun onHomeLoaded(homes: List<*>) {
        navigateTo(MainActivity.intentFactory(this))
    }

    private fun logHomeError(e: Throwable) {
        ErrorToaster.showError(e)
    }

    private fun onHomeRequestError(e: Throwable) {
        navigateTo(LoginActivity.createIntent(this))
    }

    // Leaves the splash screen only once the deep link has been resolved.
    @SuppressLint("CheckResult", "AutoDispose")
    private fun navigateTo(intent: Intent) {
        // Both branches finish this activity and then start the target, so an error while reading
        // the deep link still leaves the splash.
        deepLinkSubject.firstOrError()
            .observeOn(AndroidSchedulers.mainThread())
            .autoDispose(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY))
            .subscribe({
                finish()
                startActivity(intent)
            }, { throwable ->
                Logger.logError(throwable)
                finish()
                startActivity(intent)
            })
    }

    private fun handleRequestError(e: Throwable) {
        Logger.error(e, "onRequestFailed")
        binding.loadingBar.hide()
        // The loading bar is hidden before any branch runs. A timeout shows a dialog whose
        // callback finishes the activity, and a cancellation finishes silently. An HTTP code of
        // 500 or more only shows a toast and stays on the splash, while a code such as 401, or any
        // other error type, goes to login.
        when (e) {
            is TimeoutException -> {
                ProfileDialogs.createTimeoutDialog(this) { finish() }.show()
            }
            is CancellationException -> {
                finish()
            }
            is HttpException -> {
                if (e.code() >= 500) {
                    ErrorToaster.showError(e)
                } else {
                    navigateTo(LoginActivity.createIntent(this))
                }
            }
            else -> {
                navigateTo(LoginActivity.createIntent(this))
            }
        }
    }
}
