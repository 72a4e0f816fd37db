/*
 * A Timber tree that sends only log calls carrying a throwable, at WARN priority or above, to
 * Crashlytics as recorded exceptions; messages alone are dropped.
 */
package app.common.ui

import android.util.Log
import com.google.firebase.crashlytics.FirebaseCrashlytics
import timber.log.Timber

class CrashlyticsTree : Timber.Tree() {
    override fun log(
        priority: Int,
        tag: String?,
        message: String,
        error: Throwable?,
    ) {
        if (error == null) return
        if (priority >= Log.WARN) {
            FirebaseCrashlytics.getInstance().recordException(error)
        }
    }
}
