/*
 * Pairs a list of ThingDto values with one shared TalneZoDto value.
 */
package com.kakao.i.home.shared.domain.dto.response

import com.kakao.i.home.shared.domain.dto.TalneZoDto
import com.kakao.i.home.shared.domain.dto.ThingDto

data class PostExtensionServiceDiscoverResponse(
    val things: List<ThingDto>,
    val common: TalneZoDto
)
