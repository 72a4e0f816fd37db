package receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import java.util.concurrent.CopyOnWriteArraySet

/**
 * In-process receivers told of app events (see event.PushEvents); registered ones stay until
 * unregistered.
 */
object ReceiverRegistry {
    private val receivers = CopyOnWriteArraySet<BroadcastReceiver>()

    fun register(receiver: BroadcastReceiver) {
        receivers.add(receiver)
    }

    fun unregister(receiver: BroadcastReceiver) {
        receivers.remove(receiver)
    }

    fun send(context: Context?, intent: Intent?) {
        receivers.forEach { it.onReceive(context, intent) }
    }
}
