/*
 * Represents a room and its things, with helpers for ordering things, picking schedulable ones and
 * comparing rooms.
 */
package com.kakao.i.home.data.entity

import com.kakao.i.home.data.util.removeAllWhiteSpace
import com.kakao.i.home.data.valueobject.DisplayType

data class Room(
        val id: Long?,
        val name: String,
        val things: List<Thing> = emptyList(),
) {

    companion object {

        /**
         * Orders things by DisplayType.THING_ORDER, keeping input order within each type; things
         * whose type is absent from that list are dropped.
         */
        fun sort(items: List<Thing>) = items
                .groupBy { it.displayType }
                .let { map ->
                    DisplayType.THING_ORDER.flatMap { map[it].orEmpty() }
                }

    }

    /**
     * Group switches are replaced by their child things; other schedulable things pass through.
     */
    fun scheduleSelectableThings(): List<Thing> = things
            .filter { it.isSchedulable }
            .flatMap {
                when (it) {
                    is Thing.GroupSwitch -> it.childThings
                    else -> listOf(it)
                }
            }

    fun isMetaEqual(other: Room?): Boolean {
        // Compares only id and whitespace-stripped name, so "Living Room" matches "LivingRoom";
        // things are ignored.
        return id == other?.id && name.removeAllWhiteSpace() == other?.name?.removeAllWhiteSpace()
    }

}
