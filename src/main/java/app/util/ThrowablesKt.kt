package app.util

fun Throwable.isProcessCanceledException(): Boolean {
    var clazz: Class<*>? = javaClass
    // Names are compared all the way up the superclass chain, so subclasses match too, without
    // referring to the class directly.
    do {
        if (clazz?.canonicalName == "com.intellij.openapi.progress.ProcessCanceledException") {
            return true
        }
        clazz = clazz?.superclass
    } while (clazz != null)
    return false
}

// Always rethrows this throwable; the return type only lets callers write `throw e.asRuntimeException()`.
fun Throwable.asRuntimeException(): RuntimeException {
    throw this
}
