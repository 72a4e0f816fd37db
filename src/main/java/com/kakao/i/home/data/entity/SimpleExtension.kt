/*
 * Immutable holder for an extension's id, name, icon, link flag, supported thing names, service
 * status and service type.
 */
package com.kakao.i.home.data.entity

import com.kakao.i.home.data.valueobject.ExtensionServiceType
import com.kakao.i.home.data.valueobject.ServiceStatus

data class SimpleExtension(
    val id: Long,
    val name: String,
    val iconUrl: String?,
    val linked: Boolean = false,
    val supportedThingDisplayNames: List<Any>?,
    val serviceStatus: ServiceStatus,
    val serviceType: ExtensionServiceType
)
