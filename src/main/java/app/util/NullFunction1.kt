/*
 * A shared function object that ignores its argument and returns null.
 */
package app.util

internal object NullFunction1 : (Any?) -> Nothing? {
    override fun invoke(value: Any?): Nothing? = null
}
