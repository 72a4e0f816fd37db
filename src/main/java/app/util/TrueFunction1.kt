/*
 * A shared predicate that ignores its argument and always returns true.
 */
package app.util

internal object TrueFunction1 : (Any?) -> Boolean {
    override fun invoke(t: Any?): Boolean = true
}
