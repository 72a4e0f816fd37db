/*
 * Maps a schedule's wire record to the Schedule model, resolving each desired state's thing id
 * against a given list of things.
 */
package com.kakao.i.home.shared.domain.dto

import com.kakao.i.home.data.entity.Schedule
import com.kakao.i.home.data.entity.Thing
import com.kakao.i.home.data.valueobject.CronJob
import com.kakao.i.home.data.valueobject.ScheduleType
import com.kakao.i.home.data.valueobject.StateBluePrint

/**
 * A missing thingAndDesiredStates yields an empty list, and the type string is resolved through
 * ScheduleType.get.
 */
data class ScheduleDto(
    val id: Long,
    val type: String,
    val name: String,
    val homeId: Long,
    val userId: Long,
    val enabled: Boolean,
    val cronExpression: String?,
    val displayDurationInSeconds: Long? = null,
    val thingAndDesiredStates: List<ThingAndDesiredStateDto>? = null
) {
    /**
     * Things not among the given ones are left out of the schedule.
     */
    fun toModel(things: List<Thing>) = Schedule(
        id,
        ScheduleType.get(type),
        name,
        displayDurationInSeconds,
        homeId,
        userId,
        enabled,
        CronJob(cronExpression.orEmpty()),
        thingAndDesiredStates?.mapNotNull { it.toModel(things) } ?: emptyList()
    )

    /**
     * One thing id with its desired state; toModel takes the first thing whose id matches, so with
     * duplicate ids the earlier one wins.
     */
    data class ThingAndDesiredStateDto(
        val thingId: Long,
        val desiredState: StateBluePrint
    ) {
        /**
         * Null when no thing of the given ones has thingId.
         */
        fun toModel(things: List<Thing>): Pair<Thing, StateBluePrint>? =
            things.find { it.id == thingId }?.let { it to desiredState }
    }
}
