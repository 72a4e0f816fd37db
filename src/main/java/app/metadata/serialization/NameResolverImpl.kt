/*
 * Turns an index into the qualified-name table into a full name by following parent links up to
 * the root. collectNameParts gathers the package and class segments and records whether any
 * segment is local. getQualifiedName and isLocalClassName each repeat that walk, while getString
 * reads the string table directly.
 */
package app.metadata.serialization

import kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf.QualifiedNameTable
import kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf.StringTable
import java.util.LinkedList

class NameResolverImpl(
    private val strings: StringTable,
    private val qualifiedNames: QualifiedNameTable
) : NameResolver {
    private fun collectNameParts(index: Int): Triple<List<String>, List<String>, Boolean> {
        val packageName = LinkedList<String>()
        val classNames = LinkedList<String>()
        var local = false
        var currentIndex = index
        // -1 marks the root. Each segment is prepended, so the lists end up ordered from outermost
        // to innermost.
        while (currentIndex != -1) {
            val proto = qualifiedNames.getQualifiedName(currentIndex)
            val string = strings.getString(proto.shortName)
            // Kinds other than the three listed add no segment, but the walk still moves on to the
            // parent.
            when (proto.kind!!) {
                QualifiedNameTable.QualifiedName.Kind.CLASS ->
                    classNames.addFirst(string)

                QualifiedNameTable.QualifiedName.Kind.PACKAGE ->
                    packageName.addFirst(string)

                QualifiedNameTable.QualifiedName.Kind.LOCAL -> {
                    classNames.addFirst(string)
                    local = true
                }

                else -> {}
            }
            currentIndex = proto.parentQualifiedName
        }

        return Triple(packageName, classNames, local)
    }

    override fun getQualifiedName(index: Int): String {
        val (packageNames, classNames, _) = collectNameParts(index)
        val className = classNames.joinToString(".")
        // Packages [a, b] with classes [C, D] give a/b/C.D, and with no package the result is just
        // C.D.
        return if (packageNames.isNotEmpty())
            "${packageNames.joinToString("/")}/$className"
        else className
    }

    override fun getString(index: Int): String {
        return strings.getString(index)
    }

    override fun isLocalClassName(index: Int): Boolean {
        val (_, _, local) = collectNameParts(index)
        return local
    }
}
