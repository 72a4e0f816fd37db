/*
 * Wraps a list of HomeDto values as one response object.
 */
package com.kakao.i.home.shared.domain.dto.response

import com.kakao.i.home.shared.domain.dto.HomeDto

data class GetHomesResponse(
    val homes: List<HomeDto>
)
