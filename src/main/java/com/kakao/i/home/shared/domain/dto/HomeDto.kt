/*
 * Carries a home as received and builds the Home entity, handing the serializer down to each
 * room's conversion.
 */
package com.kakao.i.home.shared.domain.dto

import com.kakao.i.home.data.entity.Home
import com.kakao.i.home.data.valueobject.OwnerShip
import com.kakao.i.home.shared.serializer.Serializer

data class HomeDto(
    val id: Long,
    val name: String? = null,
    val rooms: List<RoomDto>? = null,
    val common: TalneZoDto? = null,
    val homeMembershipType: String? = null
) {

    /**
     * A null room list gives an empty list and a null common gives null.
     */
    fun toModel(serializer: Serializer): Home {
        return Home(
            id,
            name,
            rooms?.map { it.toModel(serializer) } ?: emptyList(),
            OwnerShip.get(homeMembershipType),
            common?.toModel()
        )
    }
}
