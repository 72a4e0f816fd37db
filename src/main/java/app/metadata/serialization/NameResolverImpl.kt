package app.metadata.serialization

import hi.o_2
import hi.p_2
import java.util.LinkedList

class NameResolverImpl(
    private val strings: p_2,
    private val qualifiedNames: o_2
) : NameResolver {
    /**
     * Follows parent links until -1, prepending each name so the parts run outermost first.
     */
    private fun collectNameParts(index: Int): Triple<List<String>, List<String>, Boolean> {
        val packageName = LinkedList<String>()
        val classNames = LinkedList<String>()
        var local = false
        var currentIndex = index
        while (currentIndex != -1) {
            val proto = qualifiedNames.w(currentIndex)
            val string = strings.w(proto.B())
            // A null kind throws. Other kinds add nothing, but their parent link is still
            // followed.
            when (proto.z()!!) {
                o_2.c_2.c_3.CLASS ->
                    classNames.addFirst(string)

                o_2.c_2.c_3.PACKAGE ->
                    packageName.addFirst(string)

                o_2.c_2.c_3.LOCAL -> {
                    classNames.addFirst(string)
                    local = true
                }

                else -> {}
            }
            currentIndex = proto.A()
        }

        return Triple(packageName, classNames, local)
    }

    override fun getQualifiedName(index: Int): String {
        val (packageNames, classNames, _) = collectNameParts(index)
        val className = classNames.joinToString(".")
        // Package parts are joined with "/" and class parts with ".", giving a/b/Outer.Inner.
        return if (packageNames.isNotEmpty())
            "${packageNames.joinToString("/")}/$className"
        else className
    }

    override fun getString(index: Int): String {
        return strings.w(index)
    }

    override fun isLocalClassName(index: Int): Boolean {
        val (_, _, local) = collectNameParts(index)
        return local
    }
}
