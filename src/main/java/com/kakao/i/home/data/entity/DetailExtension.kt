/*
 * Describes an extension service in full and reduces it to a SimpleExtension through toSimple,
 * which keeps the id, name, icon, link state, supported display types and service status and type.
 */
package com.kakao.i.home.data.entity

import com.kakao.i.home.data.valueobject.DisplayType
import com.kakao.i.home.data.valueobject.ExtensionServiceType
import com.kakao.i.home.data.valueobject.ServiceStatus

/**
 * linked is the only parameter with a default: callers that omit it get an unlinked extension, and
 * toSimple carries that value over as is.
 */
data class DetailExtension(
    val id: Long,
    val name: String,
    val iconUrl: String?,
    val linked: Boolean = false,
    val supportedThingDisplayTypes: List<DisplayType>,
    val androidPackageId: String?,
    val hasPostProcessor: Boolean,
    val serviceStatus: ServiceStatus,
    val serviceType: ExtensionServiceType,
    val supportedDevices: List<String>,
    val melroRo: List<String>,
    val shopLinkWeb: String?,
    val shopLinkAos: String?
) {
    /**
     * Drops androidPackageId, hasPostProcessor, supportedDevices, melroRo and both shop links;
     * the rest is passed through unchanged.
     */
    fun toSimple() = SimpleExtension(
        id = id,
        name = name,
        iconUrl = iconUrl,
        linked = linked,
        supportedThingDisplayNames = supportedThingDisplayTypes,
        serviceStatus = serviceStatus,
        serviceType = serviceType
    )
}
