package testing

import android.os.Looper
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.kakao.i.home.HomeApplication
import network.SERVER_URL_PROPERTY
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import standin.StandInServer

/** The stand-in servers back at their seed state, and the seed user signed in through the app's own session manager. */
fun signInSeedUser() {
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
