package com.kakao.i.home

import android.app.Activity
import android.content.Intent
import android.os.Looper
import java.time.Duration
import com.google.firebase.auth.FirebaseAuth
import com.kakao.sdk.auth.TokenManagerProvider
import network.SERVER_URL_PROPERTY
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer
import standin.SignInAccounts
import standin.StandInServer
import timber.log.Timber

/** The app as a user meets it under Robolectric: the stand-ins running, and each screen that the app starts opened in turn. */
object Screens {

    /** Starts the stand-ins, points the app's clients at them, sets Play services present (or [playServices]) and signs out. */
    @JvmStatic
    @JvmOverloads
    fun start(playServices: Int = 0): String {
        val url = StandInServer.run { start().also { reset() } }
        System.setProperty(SERVER_URL_PROPERTY, url)
        ShadowPlayServices.code = playServices
        // every test's application plants its trees in Timber's one forest: the error paths these tests take would
        // fill Crashlytics' per-session cap of recorded errors that CrashlyticsTreeTest counts against
        Timber.uprootAll()
        ShadowChoreographer.setPaused(true)   // frames only as waitFor moves the clock, so endless animations can't hold it
        FirebaseAuth.getInstance().signOut()
        TokenManagerProvider.instance.manager.clear()
        SignInAccounts.signingIn = SignInAccounts.ACCOUNT_ID
        return url
    }

    /** Runs main-thread and background work until [get] gives a value (fails after [seconds]). */
    @JvmStatic
    fun <T> waitFor(what: String, seconds: Int = 30, get: () -> T?): T {
        val end = System.currentTimeMillis() + seconds * 1000L
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16))   // one frame's time
            get()?.let { return it }
            check(System.currentTimeMillis() < end) { "gave up waiting for $what" }
            Thread.sleep(10)
        }
    }

    /** The next screen of class [cls] that the app starts (others started before it are passed over), opened as Android would. */
    @JvmStatic
    fun <A : Activity> next(cls: Class<A>, seconds: Int = 30): A {
        val intent: Intent = waitFor(cls.simpleName, seconds) {
            generateSequence { shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity }
                .firstOrNull { it.component?.className == cls.name }
        }
        return Robolectric.buildActivity(cls, intent).setup().get().also { frames() }
    }

    /** A few frames' time on the main thread: bindings run and views lay out. */
    @JvmStatic
    fun frames() = repeat(3) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16)) }

    /** The launcher screen, opened as the home screen opens it. */
    @JvmStatic
    fun launcher(): Activity {
        val app = RuntimeEnvironment.getApplication()
        val intent = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        @Suppress("UNCHECKED_CAST")
        return Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<Activity>, intent).setup().get().also { frames() }
    }
}
