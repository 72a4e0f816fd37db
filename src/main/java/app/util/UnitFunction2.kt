/*
 * The two-argument no-op; invoke forwards both arguments to consume, which ignores them.
 */
package app.util

internal object UnitFunction2 : (Any?, Any?) -> Unit {
    override fun invoke(t: Any?, u: Any?): Unit = consume(t, u)

    fun consume(t: Any?, u: Any?) = Unit
}
