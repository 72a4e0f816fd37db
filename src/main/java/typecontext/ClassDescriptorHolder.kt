/*
 * A default type provider that also exposes the class descriptor it holds.
 */
package typecontext

import nh.e_2

interface ClassDescriptorHolder : DefaultTypeProvider {
    val classDescriptor: e_2
}
