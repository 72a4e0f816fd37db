/*
 * Lazy map over a sequence: each element is transformed only when next() is called.
 */
package sequences

internal class TransformingSequence<T, R>(
    private val sequence: Sequence<T>,
    private val transformer: (T) -> R
) : Sequence<R> {

    override fun iterator(): Iterator<R> = object : Iterator<R> {
        val iterator = sequence.iterator()
        override fun next(): R = transformer(iterator.next())
        override fun hasNext(): Boolean = iterator.hasNext()
    }

    fun <E> flatMap(iterator: (R) -> Iterator<E>): Sequence<E> {
        // The untransformed source and the transformer are passed on together, so the flattening
        // sequence applies them itself.
        return FlatteningSequence(sequence, transformer, iterator)
    }

}
