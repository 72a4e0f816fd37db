/*
 * Exposes a class descriptor and a default type that is read from the descriptor's A() on every
 * access, not cached.
 */
package typecontext

import ej.m0_2
import nh.e_2

open class ClassDescriptorContext(
    classDescriptor: e_2,
    parent: ClassDescriptorContext?
) : DefaultTypeProvider,
    ClassDescriptorHolder {

    private val rootContext = parent ?: this
    private val originalClassDescriptor = classDescriptor

    override val defaultType: m0_2 get() = classDescriptor.A()

    final override val classDescriptor: e_2 = classDescriptor

    /**
     * Only classDescriptor decides equality, so contexts with different parents still match;
     * hashCode below follows the same rule.
     */
    override fun equals(other: Any?) = classDescriptor == (other as? ClassDescriptorContext)?.classDescriptor

    override fun hashCode() = classDescriptor.hashCode()

    override fun toString() = "Class{$defaultType}"
}
