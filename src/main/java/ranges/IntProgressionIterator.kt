/*
 * Iterates from first toward last by step; the min and max helpers forward to the standard minOf
 * and maxOf.
 */
package ranges

fun max(a: Int, b: Int): Int = maxOf(a, b)

fun min(a: Int, b: Int): Int = minOf(a, b)

class IntProgressionIterator(first: Int, last: Int, private val step: Int) : IntIterator() {

    private val finalElement = last
    // Empty when step points away from last, e.g. from 5 to 1 with step 1.
    private var hasNext: Boolean = if (step > 0) first <= last else first >= last
    private var next = if (hasNext) first else finalElement

    override fun hasNext(): Boolean = hasNext

    // Stops once the value equals last: 1 to 7 by 3 yields 1, 4, 7. When empty, next already
    // equals last, so the call throws.
    override fun nextInt(): Int {
        val value = next
        if (value == finalElement) {
            if (!hasNext) throw NoSuchElementException()
            hasNext = false
        } else {
            next += step
        }
        return value
    }
}
