/*
 * Holds an extension's detail as received, mostly nullable, and builds the DetailExtension entity
 * from it through toModel.
 */
package com.kakao.i.home.shared.domain.dto

import com.kakao.i.home.data.entity.DetailExtension
import com.kakao.i.home.data.valueobject.DisplayType
import com.kakao.i.home.data.valueobject.ExtensionServiceType
import com.kakao.i.home.data.valueobject.ServiceStatus

data class DetailExtensionDto(
    val id: Long,
    val name: String,
    val iconUrl: String?,
    var linked: Boolean = false,
    val supportedThingDisplayTypes: List<String>?,
    val androidPackageId: String?,
    val hasPostProcessor: Boolean?,
    val serviceStatus: String?,
    val serviceType: String?,
    val supportedDevices: List<String>?,
    val melroRo: List<String>?,
    val shopLinkWeb: String?,
    val shopLinkAos: String?
) {

    /**
     * Null lists become empty lists and a null hasPostProcessor becomes false; each display type
     * string goes through DisplayType.get, while the status and service type strings are passed,
     * possibly null, to their get lookups.
     */
    fun toModel(): DetailExtension {
        // Arguments are positional, so their order must match the DetailExtension constructor's
        // parameters.
        return DetailExtension(
            id,
            name,
            iconUrl,
            linked,
            supportedThingDisplayTypes?.map { DisplayType.get(it) } ?: emptyList(),
            androidPackageId,
            hasPostProcessor ?: false,
            ServiceStatus.get(serviceStatus),
            ExtensionServiceType.get(serviceType),
            supportedDevices ?: emptyList(),
            melroRo ?: emptyList(),
            shopLinkWeb,
            shopLinkAos
        )
    }
}
