package app.common.util

/**
 * Runs block when the receiver is null, and returns the receiver.
 */
inline fun <T> T?.ifNull(block: () -> Unit): T? {
    if (this == null) block()
    return this
}
