package logging

import timber.log.Timber

/**
 * Logging facade over Timber: messages go to whatever trees the application has planted.
 * Messages are passed without format arguments, so a '%' in them is printed as is.
 */
object Logger {
    fun log(message: String) {
        Timber.d(message)
    }

    fun d(message: String) {
        Timber.d(message)
    }

    fun d(t: Throwable) {
        Timber.d(t)
    }

    fun debug(message: String) {
        Timber.d(message)
    }

    fun info(message: String) {
        Timber.i(message)
    }

    fun warn(message: String) {
        Timber.w(message)
    }

    fun warning(t: Throwable) {
        Timber.w(t)
    }

    fun error(message: String) {
        Timber.e(message)
    }

    fun error(t: Throwable) {
        Timber.e(t)
    }

    fun error(t: Throwable, message: String) {
        Timber.e(t, message)
    }

    fun logError(t: Throwable) {
        Timber.e(t)
    }

    fun exception(t: Throwable) {
        Timber.e(t)
    }
}
