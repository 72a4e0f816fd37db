package event

import receiver.ReceiverRegistry

/**
 * Tells the registered receivers that a push message arrived.
 */
object PushEvents {
    fun onMessageReceived() {
        ReceiverRegistry.send(null, null)
    }
}
