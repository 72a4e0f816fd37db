/*
 * Turns a room transfer object into a Room entity whose things are converted and then sorted.
 */
package com.kakao.i.home.shared.domain.dto

import com.kakao.i.home.data.entity.Room
import com.kakao.i.home.shared.serializer.Serializer

data class RoomDto(
    val id: Long,
    val name: String,
    val things: List<ThingDto> = emptyList()
) {
    /**
     * Every thing is converted with the same serializer before Room.sort orders them.
     */
    fun toModel(serializer: Serializer): Room {
        return Room(
            id,
            name,
            Room.sort(things.map { it.toModel(serializer) })
        )
    }
}
