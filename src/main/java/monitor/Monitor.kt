/*
 * init takes the application and does nothing; it returns Unit.
 */
package monitor

import android.app.Application

object Monitor {
    fun init(application: Application) = Unit
}
