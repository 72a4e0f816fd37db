/*
 * The three-argument no-op handed out by unitFunction3; both invoke and consume return Unit.
 */
package app.util

internal object UnitFunction3 : (Any?, Any?, Any?) -> Unit {
    override fun invoke(t: Any?, u: Any?, v: Any?): Unit = consume(t, u, v)

    fun consume(t: Any?, u: Any?, v: Any?) = Unit
}
