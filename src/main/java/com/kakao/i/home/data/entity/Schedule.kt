/*
 * Holds a schedule: its type, cron timing, enabled flag and the desired state for each thing.
 */
package com.kakao.i.home.data.entity

import com.kakao.i.home.data.valueobject.CronJob
import com.kakao.i.home.data.valueobject.ScheduleType
import com.kakao.i.home.data.valueobject.StateBluePrint

data class Schedule(
        val id: Long = -1L,
        val type: ScheduleType = ScheduleType.Timer,
        val name: String = "",
        val displayDurationInSeconds: Long? = null,
        val homeId: Long = 0L,
        val userId: Long = 0L,
        val enabled: Boolean = false,
        val cronJob: CronJob = CronJob(""),
        val thingAndDesiredStates: List<Pair<Thing, StateBluePrint>> = emptyList(),
) {

    /**
     * Declared in the body, so it is excluded from data-class equality and copy, and is marked
     * transient for JVM serialization.
     */
    @Transient
    var isToday: Boolean = false
    /**
     * Integer division truncates: 150 seconds gives 2, and null gives 0.
     */
    @Transient
    val displayDurationInMinutes = (displayDurationInSeconds ?: 0L).toInt() / 60

}
