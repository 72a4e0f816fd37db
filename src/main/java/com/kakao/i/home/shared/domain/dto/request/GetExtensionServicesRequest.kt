/*
 * Wraps a list of SimpleExtensionDto entries as one request body.
 */
package com.kakao.i.home.shared.domain.dto.request

import com.kakao.i.home.shared.domain.dto.SimpleExtensionDto

data class GetExtensionServicesRequest(
    val extensionServices: List<SimpleExtensionDto>
)
