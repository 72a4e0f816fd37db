/*
 * Helpers for the settings tests. signIn starts StandInServer, points the app at its URL, resets
 * its data, signs in through a fragment in a bare FragmentActivity, and then blocks until a
 * current home is emitted. idleUntil, viewWithText and startedClass let a test drive the main
 * looper and read the result.
 */
package app.setting

import android.app.Activity
import android.os.Looper
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.kakao.i.home.HomeApplication
import network.SERVER_URL_PROPERTY
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import standin.StandInServer
import java.util.concurrent.TimeUnit

/** Signs the seed user in with the stand-ins running, as the settings screens expect. */
fun signIn() {
    // The property is set before the sign-in below, so that call reaches StandInServer.
    System.setProperty(SERVER_URL_PROPERTY, StandInServer.start())
    StandInServer.reset()
    val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
    val fragment = Fragment().also { host.supportFragmentManager.beginTransaction().add(it, "login").commitNow() }
    HomeApplication.instance.component.accessTokenProvider().signInWithFragment(fragment).blockingGet()
    // The main screen picks the current home before any settings screen opens.
    HomeApplication.instance.component.homeManager().currentHomeFlowable().timeout(5, TimeUnit.SECONDS).blockingFirst()
}

/**
 * Always idles at least once, even when the condition already holds. It returns the last check
 * instead of failing, so each caller decides. With the 5000 ms default, that is roughly 250 rounds
 * of 20 ms.
 */
fun idleUntil(timeoutMs: Long = 5000, condition: () -> Boolean): Boolean {
    val end = System.currentTimeMillis() + timeoutMs
    do { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(20) } while (!condition() && System.currentTimeMillis() < end)
    return condition()
}

fun Activity.viewWithText(text: String): View? = ArrayList<View>().also {
    idleUntil { window.decorView.findViewsWithText(it, text, View.FIND_VIEWS_WITH_TEXT); it.isNotEmpty() }
}.firstOrNull()

/**
 * Takes the next queued start off the shadow's queue, so a second call gives the one after it, and
 * null once the queue is empty.
 */
fun Activity.startedClass(): String? = shadowOf(this).nextStartedActivity?.component?.className
