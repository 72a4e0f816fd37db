/*
 * Holds a mode as received and turns it into a Mode entity, resolving each thing-and-desired-state
 * entry against the things the caller passes in.
 */
package com.kakao.i.home.shared.domain.dto

import com.kakao.i.home.data.entity.Mode
import com.kakao.i.home.data.entity.Thing

data class ModeDto(
    val id: Long,
    val userId: Long,
    val homeId: Long,
    val name: String,
    val thingAndDesiredStates: List<ScheduleDto.ThingAndDesiredStateDto>?
) {
    fun toModel(things: List<Thing>): Mode {
        // Entries whose toModel returns null are dropped, and a null list becomes an empty one.
        return Mode(
            id,
            userId,
            homeId,
            name,
            thingAndDesiredStates?.mapNotNull { it.toModel(things) } ?: emptyList()
        )
    }
}
