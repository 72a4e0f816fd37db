/*
 * Pairs a class descriptor with a receiver type; toString shows the default type, then the
 * descriptor.
 */
package typecontext

import ej.e0_2
import nh.e_2

class ClassContext(
    private val classDescriptor: e_2,
    receiverType: e0_2,
    defaultTypeProvider: DefaultTypeProvider?
) : ContextBase(receiverType, defaultTypeProvider) {

    override fun toString(): String = "${defaultType}: Ctx { $classDescriptor }"
}
