/*
 * A default type provider that also carries a receiver type.
 */
package typecontext

import ej.e0_2

interface ReceiverContext : DefaultTypeProvider {

    val receiverType: e0_2
}
