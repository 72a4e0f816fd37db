package testing

import android.os.Looper
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.RejectedExecutionException
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.kakao.i.home.HomeApplication
import network.SERVER_URL_PROPERTY
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import standin.StandInServer

/** The stand-in servers back at their seed state, and the seed user signed in through the app's own session manager. */
fun signInSeedUser() {
    stopEarlierApps()
    System.setProperty(SERVER_URL_PROPERTY, StandInServer.start())
    StandInServer.reset()
    val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
    val fragment = Fragment().also { host.supportFragmentManager.beginTransaction().add(it, "login").commitNow() }
    HomeApplication.instance.component.accessTokenProvider().signInWithFragment(fragment).blockingGet()
}

/** Runs the main looper until [condition] holds or [timeoutMs] passes (work on Rx's threads comes back through it). */
fun idleUntil(timeoutMs: Long = 5000, condition: () -> Boolean) {
    val end = System.currentTimeMillis() + timeoutMs
    do { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(20) } while (!condition() && System.currentTimeMillis() < end)
}

private var cutFor: HomeApplication? = null

/**
 * The earlier tests' apps in this JVM still run their Rx work (home refreshes; a stale 401's logout tick lands on the
 * shared HomeApplication.instance and signs this test out 5 s later): their schedulers are shut down, once per test,
 * before this test's app builds its chains; events that still reach the stopped chains are dropped.
 */
fun stopEarlierApps() {
    if (cutFor === HomeApplication.instance) return
    cutFor = HomeApplication.instance
    RxJavaPlugins.setErrorHandler { e ->
        if (e.cause !is RejectedExecutionException) Thread.currentThread().uncaughtExceptionHandler?.uncaughtException(Thread.currentThread(), e)
    }
    Schedulers.shutdown()
    Schedulers.start()
}
