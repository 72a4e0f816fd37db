/*
 * Shares singleton function objects; alwaysTrue casts the single (Any?) -> Boolean predicate to
 * any element type, which works because it never inspects its argument.
 */
package app.util

@Suppress("unchecked_cast")
fun <T : Any?> alwaysTrue() = ALWAYS_TRUE as (T) -> Boolean

fun unitFunction3(): (Any?, Any?, Any?) -> Unit = UNIT_FUNCTION3

private val IDENTITY_FUNCTION: (Any?) -> Any? = IdentityFunction1
private val ALWAYS_TRUE: (Any?) -> Boolean = TrueFunction1
private val NULL_FUNCTION: (Any?) -> Any? = NullFunction1
private val UNIT_FUNCTION1: (Any?) -> Unit = UnitFunction1
private val UNIT_FUNCTION2: (Any?, Any?) -> Unit = UnitFunction2
private val UNIT_FUNCTION3: (Any?, Any?, Any?) -> Unit = UnitFunction3
