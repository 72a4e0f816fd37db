/*
 * Adds reads of protobuf extensions that return null instead of needing a presence or length check
 * before getExtension.
 */
package app.metadata.serialization

import kotlin.reflect.jvm.internal.impl.protobuf.GeneratedMessageLite.ExtendableMessage
import kotlin.reflect.jvm.internal.impl.protobuf.GeneratedMessageLite.GeneratedExtension

fun <M : ExtendableMessage<M>, T : Any> ExtendableMessage<M>.getExtensionOrNull(extension: GeneratedExtension<M, T>): T? {
    return if (hasExtension(extension)) getExtension(extension) else null
}

fun <M : ExtendableMessage<M>, T : Any> ExtendableMessage<M>.getExtensionElementOrNull(
    extension: GeneratedExtension<M, List<T>>,
    index: Int
): T? {
    // For a list extension holding 2 elements, index 2 or higher gives null.
    return if (index < getExtensionCount(extension)) getExtension(extension, index) else null
}
