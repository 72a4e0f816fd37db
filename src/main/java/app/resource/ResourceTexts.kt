/*
 * Exposes two texts that are read again from the resource provider on every access.
 */
package app.resource

import resources.ResourceProvider

class ResourceTexts(private val resourceProvider: ResourceProvider) {
    val name
        get() = resourceProvider.getAppKey()

    val description
        get() = resourceProvider.getCustomScheme()
}
