/*
 * Sends schedule create, update, enable, fetch and delete calls to the home API. Each
 * Thing/StateBluePrint pair is reduced to the thing's id plus its desired state. Create calls POST
 * a full ScheduleRequest tagged with a ScheduleType name. Modify calls PATCH an existing schedule
 * id with named arguments, so any field not given keeps ScheduleRequest's default. Each method
 * returns whatever the HomeApi call returns, and get maps the response down to its schedules
 * field.
 */
package schedule

import com.kakao.i.home.data.entity.Thing
import com.kakao.i.home.data.valueobject.ScheduleType
import com.kakao.i.home.data.valueobject.StateBluePrint
import com.kakao.i.home.shared.domain.dto.ScheduleDto
import com.kakao.i.home.shared.domain.dto.request.IdsRequest
import com.kakao.i.home.shared.domain.dto.request.ScheduleRequest
import app.home.remote.HomeApi

class ScheduleRepository(private val apiService: HomeApi) {
    /**
     * Passes type, name, cron and things by position with no fifth argument, so the duration slot
     * keeps its default.
     */
    fun createRepeating(homeId: Long, name: String, cronExpression: String, thingAndDesiredStates: List<Pair<Thing, StateBluePrint>>) =
        apiService.postSchedule(
            homeId,
            ScheduleRequest(
                ScheduleType.Schedule.name,
                name,
                cronExpression,
                thingAndDesiredStates.map { (thing, desiredState) -> ScheduleDto.ThingAndDesiredStateDto(thing.id, desiredState) }
            )
        )

    /**
     * Builds the same payload as createRepeating plus duration as the fifth positional argument,
     * the slot modifyTimer fills as displayDurationInSeconds.
     */
    fun createTimer(homeId: Long, name: String, duration: Int, cronExpression: String, thingAndDesiredStates: List<Pair<Thing, StateBluePrint>>) =
        apiService.postSchedule(
            homeId,
            ScheduleRequest(
                ScheduleType.Timer.name,
                name,
                cronExpression,
                thingAndDesiredStates.map { (thing, desiredState) -> ScheduleDto.ThingAndDesiredStateDto(thing.id, desiredState) },
                duration
            )
        )

    /**
     * Unlike the create calls, this PATCH body carries no schedule type.
     */
    fun modifyRepeating(homeId: Long, scheduleId: Long, name: String, cronExpression: String, thingAndDesiredStates: List<Pair<Thing, StateBluePrint>>) =
        apiService.patchSchedule(
            homeId,
            scheduleId,
            ScheduleRequest(
                cronExpression = cronExpression,
                name = name,
                thingAndDesiredStates = thingAndDesiredStates.map { (thing, desiredState) -> ScheduleDto.ThingAndDesiredStateDto(thing.id, desiredState) }
            )
        )

    fun modifyTimer(
        homeId: Long,
        scheduleId: Long,
        name: String,
        duration: Int,
        cronExpression: String,
        thingAndDesiredStates: List<Pair<Thing, StateBluePrint>>
    ) =
        apiService.patchSchedule(
            homeId,
            scheduleId,
            ScheduleRequest(
                cronExpression = cronExpression,
                name = name,
                thingAndDesiredStates = thingAndDesiredStates.map { (thing, desiredState) -> ScheduleDto.ThingAndDesiredStateDto(thing.id, desiredState) },
                displayDurationInSeconds = duration
            )
        )

    fun get(homeId: Long) = apiService.getSchedules(homeId).map { it.schedules }

    /**
     * Only enabled and cronExpression are set, and a null cronExpression is passed on as null.
     */
    fun modifyEnable(homeId: Long, scheduleId: Long, enable: Boolean, cronExpression: String?) =
        apiService.patchSchedule(homeId, scheduleId, ScheduleRequest(enabled = enable, cronExpression = cronExpression))

    /**
     * All ids go into one IdsRequest, so several schedules are removed in a single call.
     */
    fun remove(homeId: Long, ids: List<Long>) = apiService.deleteSchedules(homeId, IdsRequest(ids))
}
