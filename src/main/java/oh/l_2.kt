/*
 * Wraps a g_2 and exposes only items whose e() passes fqNameFilter; items whose e() is null are
 * dropped. Each iterator() call builds a new filtered list. R and r reach the delegate only for
 * accepted names and otherwise return false or null.
 */
package oh

class l_2(
    private val delegate: g_2,
    private val p: Boolean,
    private val fqNameFilter: (mi.c_2) -> Boolean
) : g_2 {

    constructor(delegate: g_2, fqNameFilter: (mi.c_2) -> Boolean) : this(delegate, false, fqNameFilter)

    private fun a(item: c_2) = item.e()?.let(fqNameFilter) ?: false

    override fun isEmpty(): Boolean {
        val any = delegate.any { a(it) }
        // p inverts the result
        return if (p) !any else any
    }

    override fun iterator() = delegate.filter(::a).iterator()
    override fun R(fqName: mi.c_2) = if (fqNameFilter(fqName)) delegate.R(fqName) else false
    override fun r(fqName: mi.c_2) = if (fqNameFilter(fqName)) delegate.r(fqName) else null
}
