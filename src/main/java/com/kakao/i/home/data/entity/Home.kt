/*
 * Models a home as rooms of things plus an optional TalneZo, answers presence and emptiness
 * checks, and offers a DUMMY placeholder with id 0 and DUMMY membership.
 */
package com.kakao.i.home.data.entity

import com.kakao.i.home.data.valueobject.OwnerShip

data class Home(
    val id: Long,
    val name: String? = null,
    val rooms: List<Room>,
    val homeMembershipType: OwnerShip,
    val talneZo: TalneZo? = null,
) {
    /**
     * Set once at construction: true only when talneZo exists and holds things; copy() recomputes
     * it.
     */
    val hasTalneZo: Boolean = talneZo?.things?.isNotEmpty() == true

    fun scheduleSelectableThings(): List<Thing> = rooms.flatMap {
        it.scheduleSelectableThings()
    }

    fun things() = rooms.flatMap {
        it.things
    }

    /**
     * Checks only the id, so any Home with id 0 reports no home, whatever its membership type.
     */
    fun hasHome(): Boolean {
        return !isDummy(id)
    }

    fun hasRoom(): Boolean {
        return rooms.isNotEmpty() && !isDummy()
    }

    fun hasThing(): Boolean {
        return things().isNotEmpty()
    }

    fun isDummy(): Boolean {
        return homeMembershipType == OwnerShip.DUMMY
    }

    /**
     * things() reads rooms only, so TalneZo things are checked separately here.
     */
    fun isEmpty(): Boolean {
        return things().isEmpty() && !hasTalneZo
    }

    fun roomName(id: Long?) = rooms.find { it.id == id }?.name

    companion object {

        private const val DUMMY_ID = 0L

        val DUMMY = Home(
            id = DUMMY_ID,
            rooms = emptyList(),
            homeMembershipType = OwnerShip.DUMMY
        )

        fun isDummy(id: Long) = id == DUMMY_ID

        /**
         * Only the things inside each room are reordered; the room order is kept.
         */
        fun sort(home: Home): Home {
            return home.copy(rooms = home.rooms.map {
                it.copy(things = Room.sort(it.things))
            })
        }

    }

}
