package app.common.ui

import com.google.firebase.FirebaseApp
import com.google.firebase.provider.FirebaseInitProvider
import logging.Logger
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import android.os.Looper
import timber.log.Timber

@RunWith(RobolectricTestRunner::class)
class CrashlyticsTreeTest {
    @After
    fun uproot() = Timber.uprootAll()

    // Non-fatal events that Crashlytics has written to its files (under the context Firebase started with, which an
    // earlier test's application may have been). It keeps only the newest few of a session, so new ones are told by name.
    private fun recordedEvents() =
        FirebaseApp.getInstance().applicationContext.filesDir.walkTopDown().filter { it.name.startsWith("event") }.map { it.path }.toSet()

    @Test
    fun onlyErrorsAtWarnOrAboveReachCrashlytics() {
        // The manifest's provider starts Firebase from the resources, as at the app's start.
        Robolectric.setupContentProvider(FirebaseInitProvider::class.java, "com.kakao.i.home.firebaseinitprovider")
        assertEquals("home-local", FirebaseApp.getInstance().options.projectId)
        // The application planted its trees at its start (and earlier tests' applications theirs): one of each.
        Timber.uprootAll()
        Timber.plant(Timber.DebugTree(), CrashlyticsTree())

        val before = recordedEvents()
        Logger.error(IllegalStateException("recorded"))
        Logger.d(IllegalStateException("debug only"))
        Logger.warn("a message alone")
        Logger.warning(IllegalStateException("recorded too"))

        // Crashlytics writes on one worker thread, in order: once the last one is there, all are.
        val deadline = System.currentTimeMillis() + 10_000
        while ((recordedEvents() - before).size < 2 && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(50)
        }
        assertEquals(2, (recordedEvents() - before).size)
    }
}
