/*
 * Pairs a declaration descriptor with a receiver type; toString shows only the descriptor.
 */
package typecontext

import ej.e0_2
import nh.a_2

class DeclarationContext(
    val declarationDescriptor: a_2,
    receiverType: e0_2,
    defauleTypeProvider: DefaultTypeProvider?
) : ContextBase(receiverType, defauleTypeProvider) {

    override fun toString(): String = "Cxt { $declarationDescriptor }"
}
