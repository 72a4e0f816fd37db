/*
 * Free-function forms of min, max, downTo, step and rangeTo, each forwarding to maxOf, minOf or
 * the IntProgression and IntRange constructors.
 */
package ranges

fun max(a: Long, b: Long): Long = maxOf(a, b)
fun max(a: Float, b: Float): Float = maxOf(a, b)

fun min(a: Long, b: Long): Long = minOf(a, b)
fun min(a: Float, b: Float): Float = minOf(a, b)

fun max(a: Double, b: Double, c: Double): Double = maxOf(a, b, c)
fun max(a: Int, b: Int, c: Int): Int = maxOf(a, b, c)
fun max(a: Float, b: Float, c: Float): Float = maxOf(a, b, c)

fun downTo(fromIndex: Int, toIndex: Int): IntProgression = IntProgression(fromIndex, toIndex, -1)

/**
 * Keeps the receiver's direction: on a descending progression, step(2) passes -2, and the
 * receiver's own step size is dropped.
 */
fun IntProgression.step(step: Int): IntProgression = IntProgression(first, last, if (this.step > 0) step else -step)

fun rangeTo(start: Int, endInclusive: Int): IntRange = IntRange(start, endInclusive)
