/*
 * Wraps a list of ModeDto values as one response object.
 */
package com.kakao.i.home.shared.domain.dto.response

import com.kakao.i.home.shared.domain.dto.ModeDto

data class GetAutomaticModesResponse(
    val modes: List<ModeDto>
)
