/*
 * Application entry point that builds the Dagger component, injects its own fields, and then runs
 * one-time setup for logging, Rx schedulers, the SDK, monitoring and notification channels.
 * Injection happens inside super.onCreate, so the setup steps that read injected fields run after
 * it. A PublishSubject acts as an inactivity timer: tick pushes timestamps, and once five seconds
 * pass with no new tick, the injected PurgeableGroup is purged and a fresh SplashActivity task is
 * started.
 */
package com.kakao.i.home

import android.annotation.SuppressLint
import android.app.NotificationManager
import android.content.Context
import android.os.Build
import android.os.Looper
import androidx.multidex.MultiDex
import app.common.ui.AnalyticsLogger
import app.common.ui.CrashlyticsTree
import app.common.ui.ErrorToaster
import app.common.ui.PurgeableGroup
import app.di.AppComponent
import app.di.Components
import app.resource.ResourceTexts
import auth.AuthLauncher
import com.kakao.i.home.ui.SplashActivity
import com.kakao.sdk.common.KakaoSdk
import com.kakao.sdk.common.model.ServerHosts
import com.kakao.sdk.partner.model.KakaoPhase
import com.kakao.sdk.partner.model.withPhase
import dependencies.Dependencies
import dagger.Lazy
import dagger.android.AndroidInjector
import dagger.android.support.DaggerApplication
import io.reactivex.android.plugins.RxAndroidPlugins
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.subjects.PublishSubject
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import monitor.Monitor
import notification.NotificationChannels
import timber.log.Timber

class HomeApplication : DaggerApplication() {
    companion object {
        lateinit var instance: HomeApplication

        /**
         * Runs on the timer's emission thread. onErrorComplete lets a failed purge still reach the
         * success branch, and observeOn moves the toast and the activity start onto the main
         * thread. The Lazy purger is only created on its first get here.
         */
        private fun purgeAndRedirect(application: HomeApplication, aLong: Long) {
            application.purger.get().purge()
                .onErrorComplete()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    {
                        val context: Context = application
                        ErrorToaster.showStringResource(R.string.toast_error_auth_expired)
                        AnalyticsLogger.resetUserProperties()
                        context.startActivity(SplashActivity.buildNewTaskIntent(context))
                    },
                    Companion::logError
                )
        }

        private fun logError(e: Throwable) {
            Timber.d(e)
        }

        private fun logWarning(throwable: Throwable) {
            Timber.e(throwable)
        }

    }

    /**
     * Built once on first access and reused afterwards; applicationInjector both returns it and
     * injects this instance through it.
     */
    val component: AppComponent by lazy {
        Components.newBuilder()
            .application(this)
            .build()
    }

    @Inject
    lateinit var kakaoSdkManager: ResourceTexts
    @Inject
    lateinit var purger: Lazy<PurgeableGroup>
    @Inject
    lateinit var notificationManager: NotificationManager

    private val timerSubject = PublishSubject.create<Long>()

    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(base)
        // Must run before any classes are loaded from secondary dex files; on platforms with
        // native multidex support it does nothing.
        MultiDex.install(this)
    }

    override fun onCreate() {
        // DaggerApplication.onCreate calls applicationInjector, which fills the @Inject fields
        // that initKakaoSdk and createNotificationChannels2 read below.
        super.onCreate()
        // instance is lateinit, so reading it before this assignment throws
        // UninitializedPropertyAccessException.
        instance = this
        initLogging()
        initAnalytics()
        initRxSchedulers()
        initDependencies()
        initKakaoSdk()
        initMonitoring()
        initServerMode()
        createNotificationChannels2()
    }

    private fun createNotificationChannels2() {
        // Notification channels exist only from API 26, and a null channel list from
        // NotificationChannels is skipped.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) return
        NotificationChannels.getChannels(this)?.let(notificationManager::createNotificationChannels)
    }

    private fun initLogging() {
        Timber.plant(Timber.DebugTree())
        Timber.plant(CrashlyticsTree())
    }

    private fun initDependencies() {
        Dependencies.setup(this)
    }

    private fun initServerMode() {
        AnalyticsLogger.setBuildPhase("real")
    }

    private fun initKakaoSdk() {
        KakaoSdk.init(
            this,
            kakaoSdkManager.name,
            kakaoSdkManager.description,
            hosts = ServerHosts.withPhase(KakaoPhase("production"))
        )
    }

    private fun initAnalytics() {
        AuthLauncher.start(this)
    }

    private fun initRxSchedulers() {
        // The second argument makes the main-thread scheduler post asynchronous messages, which
        // sync barriers do not hold back. The handler only takes effect if it is installed before
        // AndroidSchedulers first creates its main scheduler.
        RxAndroidPlugins.setInitMainThreadSchedulerHandler {
            AndroidSchedulers.from(Looper.getMainLooper(), true)
        }
    }

    private fun initMonitoring() {
        Monitor.init(this)
    }

    override fun applicationInjector(): AndroidInjector<out DaggerApplication> {
        return component.also {
            component.inject(this)
        }
    }

    @SuppressLint("CheckResult")
    fun tick() {
        // Each call restarts the five-second quiet window that comes before the purge and
        // redirect.
        timerSubject.onNext(System.currentTimeMillis())
    }

    /**
     * Example: ticks at 0 s and 3 s produce a single emission at 8 s, carrying the 3 s timestamp;
     * with no tick at all, nothing is emitted. throttleWithTimeout waits on its default
     * computation scheduler, which is why purgeAndRedirect switches to the main thread.
     */
    init {
        // Redirects to the splash screen once no tick has arrived for 5 seconds
        timerSubject
            .throttleWithTimeout(5, TimeUnit.SECONDS)
            .subscribe({ aLong: Long ->
                purgeAndRedirect(
                    this,
                    aLong
                )
            }) { throwable: Throwable ->
                logWarning(
                    throwable
                )
            }
    }
}
