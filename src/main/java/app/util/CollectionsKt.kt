/*
 * Helpers for lists, maps and sets; the factories presize hash collections from an expected entry
 * count.
 */
package app.util

fun <T> ArrayList<T>.toCompactList(): List<T> {
    return when (size) {
        0 -> emptyList()
        1 -> listOf(first())
        else -> {
            // Larger lists are trimmed and returned as is, so the result is the receiver itself.
            trimToSize()
            this
        }
    }
}

fun <K : Any?> Iterable<K>.associateWithIndex(): Map<K, Int> {
    val map = mutableMapOf<K, Int>()
    // Later duplicates overwrite earlier ones: [a, b, a] yields {a=2, b=1}.
    forEachIndexed { index, v -> map[v] = index }
    return map
}

fun <T : Any> MutableCollection<T>.addIfNotNull(element: T?) {
    element?.let { add(it) }
}

// Initial capacity large enough to hold `size` entries without rehashing.
private fun capacityFor(size: Int): Int = if (size < 3) 3 else (size + (size / 3)) + 1

fun <K : Any?, V : Any?> newHashMapWithCapacity(size: Int) = HashMap<K, V>(capacityFor(size))

fun <E : Any?> newHashSetWithCapacity(size: Int) = HashSet<E>(capacityFor(size))

fun <E : Any?> newLinkedHashSetWithCapacity(size: Int) = LinkedHashSet<E>(capacityFor(size))
