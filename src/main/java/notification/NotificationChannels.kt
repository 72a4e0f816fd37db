package notification

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import androidx.annotation.RequiresApi

/**
 * The channels the push messages name: general, setting, action and error.
 */
object NotificationChannels {
    @RequiresApi(26)
    fun getChannels(context: Context): List<NotificationChannel> =
        listOf("general", "setting", "action", "error").map {
            NotificationChannel(it, it, NotificationManager.IMPORTANCE_DEFAULT)
        }
}
