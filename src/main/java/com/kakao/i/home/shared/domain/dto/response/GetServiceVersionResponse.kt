/*
 * Holds the VersionInfo value kept in the android field.
 */
package com.kakao.i.home.shared.domain.dto.response

import com.kakao.i.home.data.valueobject.VersionInfo

data class GetServiceVersionResponse(
    val android: VersionInfo
)
