/*
 * Turns FCM data messages into system notifications and uploads each refreshed push token.
 * onMessageReceived logs the payload, picks a landing key, then needs a title and body before it
 * draws an id from NotificationIds. That id is both the notify id and the PendingIntent request
 * code for LandingActivity, and the channel key selects one of four builders. NotificationIds
 * keeps one in-process counter seeded from the group store and writes each issued id back to that
 * store.
 */
package com.kakao.i.home.fcm

import android.app.Notification
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.os.Build
import androidx.core.app.NotificationCompat
import app.extension2.getAppComponent
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.kakao.i.home.R
import com.kakao.i.home.data.valueobject.LandingType
import com.kakao.i.home.ui.landing.LandingActivity
import event.PushEvents
import logging.Logger
import app.home.store.GroupStore
import java.util.concurrent.atomic.AtomicInteger

class MyFirebaseMessagingService : FirebaseMessagingService() {

    companion object

    /**
     * Both members are lazy, so the app component is first read on the first nextId call.
     */
    object NotificationIds {

        private val store: GroupStore by lazy {
            getAppComponent().groupStore()
        }

        /**
         * The counter starts one above store.page: with page 5 the first id is 6, then 7 and so
         * on.
         */
        private val counter: AtomicInteger by lazy {
            AtomicInteger(store.page).apply {
                incrementAndGet()
            }
        }

        /**
         * Each id goes to store.setLastSystemNotificationId; distinct ids stop notify from
         * replacing earlier notifications.
         */
        final fun nextId(): Int {
            // getAndIncrement returns the current value and then advances it, so concurrent
            // callers never get the same id within one process.
            return counter.getAndIncrement().also {
                store.setLastSystemNotificationId(it)
            }
        }
    }

    override fun onMessageReceived(message: RemoteMessage) {
        super.onMessageReceived(message)

        val data = message.data
        // Logs every key and value pair as key:value, joined by commas.
        Logger.d(
            data.map { "${it.key}:${it.value}" }.joinToString(",")
        )

        // Local helper that reads data from the enclosing scope; a missing title or body returns
        // before any id is drawn.
        fun showNotification(landing: String, channel: String?) {
            val title = data["title"] ?: return
            val body = data["body"] ?: return
            val id = NotificationIds.nextId()
            // Once nextId has run, its id is already recorded in the store, even if this returns
            // without a notification.
            val pendingIntent = createLandingPendingIntent(id, LandingType.get(landing), data) ?: return
            // A missing channel becomes "general", and any unknown value also falls through to the
            // general builder.
            val notification = buildNotification(
                channel ?: "general",
                title,
                body,
                pendingIntent
            )
            (getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)
                .notify(id, notification)
        }

        // "landing" wins over "noti_type"; with neither key, nothing is shown and PushEvents is
        // not fired.
        val landing = data["landing"] ?: data["noti_type"] ?: return
        showNotification(landing, data["channel"])
        // Fires whenever a landing key exists, even if showNotification returned early.
        PushEvents.onMessageReceived()
    }

    override fun onNewToken(token: String) {
        super.onNewToken(token)
        getAppComponent().pushTokenRepository()
            .uploadToken(token)
    }

    /**
     * targetId goes through toLongOrNull, so a missing or non-numeric value reaches
     * LandingActivity as null.
     */
    private fun createLandingPendingIntent(id: Int, pushType: LandingType, data: Map<String, String>): PendingIntent? {
        // The notification's id is the request code, so each notification keeps its own target.
        return PendingIntent.getActivity(
            this,
            id,
            LandingActivity.createIntent(
                this,
                pushType.title,
                data["targetId"]?.toLongOrNull()
            ),
            withImmutableFlag(PendingIntent.FLAG_UPDATE_CURRENT)
        )
    }

    private fun buildNotification(
        channel: String,
        title: String,
        body: String,
        pendingIntent: PendingIntent
    ): Notification {
        // The four builders share every setting except the channel id, and the error builder also
        // uses category "err".
        return when (channel) {
            "setting" -> buildSettingNotification(title, body, pendingIntent)
            "action" -> buildActionNotification(title, body, pendingIntent)
            "error" -> buildErrorNotification(title, body, pendingIntent)
            else -> buildGeneralNotification(title, body, pendingIntent)
        }
    }

    private fun buildGeneralNotification(title: String, body: String, pendingIntent: PendingIntent): Notification {
        // setDefaults(-1) enables every default (sound, vibration, lights), and auto-cancel
        // removes the notification when tapped.
        return NotificationCompat.Builder(this, "general")
            .setSmallIcon(R.drawable.ic_push)
            .setDefaults(-1)
            .setCategory("status")
            .setContentTitle(title)
            .setContentText(body)
            .setContentIntent(pendingIntent)
            .setStyle(NotificationCompat.BigTextStyle().setBigContentTitle(title).bigText(body))
            .setAutoCancel(true)
            .build()
    }

    private fun buildSettingNotification(title: String, body: String, pendingIntent: PendingIntent): Notification {
        return NotificationCompat.Builder(this, "setting")
            .setSmallIcon(R.drawable.ic_push)
            .setDefaults(-1)
            .setCategory("status")
            .setContentTitle(title)
            .setContentText(body)
            .setContentIntent(pendingIntent)
            .setStyle(NotificationCompat.BigTextStyle().setBigContentTitle(title).bigText(body))
            .setAutoCancel(true)
            .build()
    }

    private fun buildActionNotification(title: String, body: String, pendingIntent: PendingIntent): Notification {
        return NotificationCompat.Builder(this, "action")
            .setSmallIcon(R.drawable.ic_push)
            .setDefaults(-1)
            .setCategory("status")
            .setContentTitle(title)
            .setContentText(body)
            .setContentIntent(pendingIntent)
            .setStyle(NotificationCompat.BigTextStyle().setBigContentTitle(title).bigText(body))
            .setAutoCancel(true)
            .build()

    }

    private fun buildErrorNotification(title: String, body: String, pendingIntent: PendingIntent): Notification {
        return NotificationCompat.Builder(this, "error")
            .setSmallIcon(R.drawable.ic_push)
            .setDefaults(-1)
            .setCategory("err")
            .setContentTitle(title)
            .setContentText(body)
            .setContentIntent(pendingIntent)
            .setStyle(NotificationCompat.BigTextStyle().setBigContentTitle(title).bigText(body))
            .setAutoCancel(true)
            .build()
    }

    /**
     * FLAG_IMMUTABLE exists only from API 23 (M); on older versions the flags pass through
     * unchanged.
     */
    private fun withImmutableFlag(flags: Int): Int {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            return flags or PendingIntent.FLAG_IMMUTABLE
        } else {
            return flags
        }
    }
}
