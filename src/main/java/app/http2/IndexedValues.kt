/*
 * Stores up to ten int values by slot index, with a bitmask in `values` recording which slots were
 * written, so a stored zero can be told apart from an unset slot. Writers use put or merge; the
 * slot getters return a fallback for any slot never set.
 */
package app.http2

// Fixed-size table of int values; a bit in `values` marks each slot that has been set.
class IndexedValues {
    private val mask = IntArray(IDX_END)
    private var values = 0b0

    companion object {
        private const val IDX_HEADER_TABLE_SIZE = 1
        private const val IDX_INITIAL_WINDOW_SIZE = 4
        private const val IDX_MAX_FRAME_SIZE = 5
        private const val IDX_IT7 = 7
        private const val IDX_END = 10
    }

    fun has(idx: Int): Boolean {
        val v = 1 shl idx
        return values and v != 0
    }

    fun get(idx: Int) = mask[idx]

    /**
     * Indexes outside 0..9 are ignored without error; returns this so puts can be chained.
     */
    fun put(idx: Int, value: Int) = apply {
        if (idx in 0 until mask.size) {
            val v = 1 shl idx
            values = values or v
            mask[idx] = value
        }
    }

    fun size(): Int {
        // E.g. after put(1, a) and put(4, b), values is 0b10010 and the count is 2.
        return Integer.bitCount(values)
    }

    /**
     * Slots set in the other table overwrite ours; slots unset there leave ours unchanged.
     */
    fun merge(headers: IndexedValues) {
        for (i in 0 until IDX_END) {
            if (headers.has(i)) put(i, headers.get(i))
        }
    }

    fun getSlot1(): Int {
        return if (has(IDX_HEADER_TABLE_SIZE)) mask[IDX_HEADER_TABLE_SIZE] else -1
    }

    fun getSlot4OrIntMax(): Int {
        return if (has(IDX_INITIAL_WINDOW_SIZE)) mask[IDX_INITIAL_WINDOW_SIZE] else Integer.MAX_VALUE
    }

    fun getSlot5OrDefault(default: Int): Int {
        return if (has(IDX_MAX_FRAME_SIZE)) mask[IDX_MAX_FRAME_SIZE] else default
    }

    fun getSlot7OrMax(): Int {
        return if (has(IDX_IT7)) mask[IDX_IT7] else 0xffff
    }
}
