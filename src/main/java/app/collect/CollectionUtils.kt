@file:JvmName("CollectionUtils")

package app.collect

import kotlin.reflect.jvm.internal.impl.resolve.scopes.MemberScope
import kotlin.reflect.jvm.internal.impl.utils.SmartList

// Adds [collection] to [existing]; a LinkedHashSet is extended in place, anything else is copied into a new one.
fun <T> union(
    existing: Collection<T>?,
    collection: Collection<T>
): Collection<T>? {
    // An empty addition returns existing unchanged, even when it is null.
    if (collection.isEmpty()) {
        return existing
    }
    // Returns the argument itself, not a copy, so a later union may extend the caller's
    // LinkedHashSet in place.
    if (existing == null) {
        return collection
    }
    if (existing is LinkedHashSet<*>) {
        (existing as LinkedHashSet<T>).addAll(collection)
        return existing
    }
    val set = LinkedHashSet(existing)
    set.addAll(collection)
    return set
}

/**
 * MemberScope.Empty is compared by identity.
 */
fun filterScopes(scopes: Iterable<MemberScope?>): SmartList<MemberScope> {
    val result = SmartList<MemberScope>()
    scopes.forEach { scope: MemberScope? ->
        if (scope != null && scope !== MemberScope.Empty.INSTANCE) {
            result.add(scope)
        }
    }
    return result
}
