/*
 * Converts the thing DTO list into a TalneZo model, and a null list becomes an empty one.
 */
package com.kakao.i.home.shared.domain.dto

import com.kakao.i.home.data.entity.TalneZo

data class TalneZoDto(
    val things: List<TalneZoThingDto>?
) {
    fun toModel(): TalneZo {
        val commonFacilities = things?.map { it.toModel() } ?: emptyList()
        return TalneZo(commonFacilities)
    }
}
