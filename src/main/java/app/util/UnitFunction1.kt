/*
 * A shared one-argument no-op; invoke delegates to consume, which returns Unit.
 */
package app.util

internal object UnitFunction1 : (Any?) -> Unit {
    override fun invoke(t: Any?): Unit = consume(t)

    fun consume(t: Any?) = Unit
}
