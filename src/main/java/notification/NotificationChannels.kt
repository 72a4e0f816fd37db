/*
 * Builds the four notification channels, each id paired with its name string, all at default
 * importance; nothing here registers them.
 */
package notification

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import androidx.annotation.RequiresApi
import com.kakao.i.home.R

/**
 * The channels the push messages name: general, setting, action and error.
 */
object NotificationChannels {
    /**
     * NotificationChannel exists only from API 26, so callers must check the level first.
     */
    @RequiresApi(26)
    fun getChannels(context: Context): List<NotificationChannel> =
        listOf("general" to R.string.channel_general, "setting" to R.string.title_fragment_setting,
            "action" to R.string.channel_action, "error" to R.string.channel_error).map { (id, name) ->
            NotificationChannel(id, context.getString(name), NotificationManager.IMPORTANCE_DEFAULT)
        }
}
