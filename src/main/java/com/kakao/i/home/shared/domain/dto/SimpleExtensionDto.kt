/*
 * Maps an extension transfer object to a SimpleExtension, turning raw strings into typed values
 * through each value type's get lookup. Display type strings that neither lookup recognizes are
 * filtered out.
 */
package com.kakao.i.home.shared.domain.dto

import com.kakao.i.home.data.entity.SimpleExtension
import com.kakao.i.home.data.valueobject.TalneZoDisplayType
import com.kakao.i.home.data.valueobject.DisplayType
import com.kakao.i.home.data.valueobject.ExtensionServiceType
import com.kakao.i.home.data.valueobject.ServiceStatus

data class SimpleExtensionDto(
    val id: Long,
    val name: String,
    val iconUrl: String?,
    var linked: Boolean = false,
    val supportedThingDisplayTypes: List<String>?,
    val serviceStatus: String?,
    val serviceType: String?
) {
    fun toModel(): SimpleExtension {
        return SimpleExtension(
            id,
            name,
            iconUrl,
            linked,
            // A type is resolved as a thing display type first, then as a common facility display type
            (supportedThingDisplayTypes?.mapNotNull {
                // A lookup that returns Undefined becomes null, so mapNotNull drops any string
                // neither type knows. A null list becomes empty through orEmpty.
                DisplayType.get(it).takeIf { d -> d != DisplayType.Undefined }
                    ?: TalneZoDisplayType.get(it).takeIf { c -> c != TalneZoDisplayType.Undefined }
            }.orEmpty()),
            ServiceStatus.get(serviceStatus),
            ExtensionServiceType.get(serviceType)
        )
    }
}
