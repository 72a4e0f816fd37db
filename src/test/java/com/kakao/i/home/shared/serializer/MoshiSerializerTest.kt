/*
 * Checks that MoshiSerializer reads server JSON into response DTOs and that their toModel calls
 * build the domain: homes with rooms, things and typed states, and schedules and modes tied to
 * known things. homesJson is assembled with the thing helper and used by both tests. The second
 * test builds the home first, because the schedule and mode toModel calls take its things to
 * resolve thingIds. Writing a request and reading it back checks the write path.
 */
package com.kakao.i.home.shared.serializer

import com.kakao.i.home.data.entity.TalneZoThing
import com.kakao.i.home.data.entity.Thing
import com.kakao.i.home.data.valueobject.Attribute
import com.kakao.i.home.data.valueobject.Reachable
import com.kakao.i.home.data.valueobject.State
import com.kakao.i.home.data.valueobject.StateBluePrint
import com.kakao.i.home.data.valueobject.attribute.FanSpeed
import com.kakao.i.home.shared.domain.dto.ScheduleDto
import com.kakao.i.home.shared.domain.dto.request.ScheduleRequest
import com.kakao.i.home.shared.domain.dto.response.GetAutomaticModesResponse
import com.kakao.i.home.shared.domain.dto.response.GetHomesResponse
import com.kakao.i.home.shared.domain.dto.response.GetScheduleResponse
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import java.math.BigDecimal

class MoshiSerializerTest {

    private val serializer = MoshiSerializer()

    /**
     * Every thing gets home 1, room 2, reachable 1 and notifications on. The desired and reported
     * values are raw JSON objects inserted as they are, and capabilities defaults to an empty
     * array.
     */
    private fun thing(id: Int, type: String, desired: String, reported: String, capabilities: String = "") = """
        {"id":$id,"name":"t$id","displayType":"$type","capabilities":[$capabilities],"desiredState":$desired,
         "reportedState":$reported,"reachable":1,"homeId":1,"roomId":2,"notificationYn":true}"""

    /**
     * One home holds one room with four things: air conditioner 10, whose AirFlow capability lists
     * the unknown speed "bogus"; switch 11; blind 12, whose desired state has no openness; and
     * door lock 13. A parking thing sits under "common".
     */
    private val homesJson = """{"homes":[{"id":1,"name":"home","homeMembershipType":"OWNER","rooms":[{"id":2,"name":"room",
        "things":[${thing(10, "AirConditioner", "{\"power\":\"on\",\"targetSetpoint\":24}",
            "{\"power\":\"on\",\"fanSpeed\":\"high\",\"currentTemperature\":\"26.5\"}",
            "{\"name\":\"AirFlow\",\"attributes\":{\"fanSpeed\":{\"supported\":[\"low\",\"high\",\"bogus\"]}}}")},
        ${thing(11, "Switch", "{}", "{\"power\":\"off\"}")},
        ${thing(12, "Blind", "{\"state\":\"moving\"}", "{\"openness\":40,\"stepEnabled\":true}")},
        ${thing(13, "DoorLock", "{}", "{\"locked\":true,\"batteryLevel\":80,\"safeMode\":false}")}]}],
        "common":{"things":[{"id":20,"homeId":1,"name":"parking","displayType":"CommonParking",
        "reportedState":{"parkingLocations":[{"name":"B1","carno":"12A","parked":true}]}}]}}]}"""

    @Test
    fun homesResponseParsesIntoHomeThingsAndStates() {
        val home = serializer.deserialize(homesJson, GetHomesResponse::class.java)!!.homes.single().toModel(serializer)
        // Things are keyed by id, so each one can be picked by the ids written into homesJson.
        val things = home.things().associateBy { it.id }

        val conditioner = things.getValue(10) as Thing.AirConditioner
        // The temperature arrives as the string "26.5" and must read as BigDecimal("26.5").
        // BigDecimal equality also compares scale, so "26.50" would not match.
        assertEquals(BigDecimal("26.5"), (conditioner.reportedState as State.AirConditioner).currentTemperature)
        assertEquals(FanSpeed.High, (conditioner.reportedState as State.AirConditioner).fanSpeed)
        val airFlow = conditioner.capabilities.single().attribute as Attribute.AirFlow
        // The unknown "bogus" is dropped from the supported list, leaving the known speeds in
        // their order.
        assertEquals(listOf(FanSpeed.Low, FanSpeed.High), airFlow.fanSpeed!!.supported)
        // reachable 1 in the JSON reads as Reachable.NORMAL.
        assertEquals(Reachable.NORMAL, conditioner.reachable)
        assertEquals(false, (things.getValue(11).reportedState as State.Switch).power)
        // a blind's desired state takes the reported openness when it has none
        assertEquals(40, (things.getValue(12).desiredState as State.Blind).openness)
        assertEquals(true, (things.getValue(13).reportedState as State.DoorLock).locked)
        // The "common" block becomes the home's talneZo, whose things are TalneZoThing variants
        // with their own reported states.
        val parking = home.talneZo!!.things.single() as TalneZoThing.CommonParking
        assertEquals("12A", parking.reportedState.parkingLocations.single().carno)
    }

    @Test
    fun scheduleAndModeCarryDesiredStatesBothWays() {
        val home = serializer.deserialize(homesJson, GetHomesResponse::class.java)!!.homes.single().toModel(serializer)
        // The schedule and the mode share these two entries. Thing 11 exists in homesJson and
        // thing 99 does not.
        val entry = """{"thingId":11,"desiredState":{"power":"on"}},{"thingId":99,"desiredState":{"power":"off"}}"""
        val schedule = serializer.deserialize("""{"schedules":[{"id":5,"type":"Timer","name":"s","homeId":1,"userId":3,
            "enabled":true,"cronExpression":"0 0 7 * * ?","displayDurationInSeconds":600,
            "thingAndDesiredStates":[$entry]}]}""", GetScheduleResponse::class.java)!!.schedules.single()
            .toModel(home.things())
        // the unknown thing 99 is left out
        assertEquals(listOf(11L), schedule.thingAndDesiredStates.map { it.first.id })
        // A displayDurationInSeconds of 600 reads as 600 / 60 = 10 minutes.
        assertEquals(10, schedule.displayDurationInMinutes)
        val mode = serializer.deserialize("""{"modes":[{"id":6,"userId":3,"homeId":1,"name":"m",
            "thingAndDesiredStates":[$entry]}]}""", GetAutomaticModesResponse::class.java)!!.modes.single()
            .toModel(home.things())
        // The mode also drops thing 99, and the desired state it keeps stays in wire form as a
        // StateBluePrint.
        assertEquals(StateBluePrint(power = "on"), mode.thingAndDesiredStates.single().second)

        // Request DTOs are rebuilt from the resolved pairs, so only thing 11 is written.
        val request = ScheduleRequest(name = "s", thingAndDesiredStates = schedule.thingAndDesiredStates.map {
            ScheduleDto.ThingAndDesiredStateDto(it.first.id, it.second)
        })
        val json = serializer.serialize(request, ScheduleRequest::class.java)!!
        // The written JSON is the failure message. The check pins the field names and nesting of
        // the write path.
        assertTrue(json, json.contains("\"thingAndDesiredStates\":[{\"thingId\":11,\"desiredState\":{\"power\":\"on\"}}]"))
        // Reading the written JSON back must give a request equal to the one written.
        assertEquals(request, serializer.deserialize(json, ScheduleRequest::class.java))
    }
}
