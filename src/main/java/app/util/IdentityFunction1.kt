/*
 * A single shared function object that returns its argument unchanged.
 */
package app.util

internal object IdentityFunction1 : (Any?) -> Any? {
    override fun invoke(t: Any?): Any? = t
}
