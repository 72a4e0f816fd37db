package com.kakao.i.home.data.entity

import com.kakao.i.home.data.valueobject.Capability
import com.kakao.i.home.data.valueobject.DisplayType
import com.kakao.i.home.data.valueobject.Reachable
import com.kakao.i.home.data.valueobject.State
import com.kakao.i.home.data.valueobject.StateName

/**
 * Each subclass passes its own fixed DisplayType, so displayType always matches the subclass.
 */
sealed class Thing(
    val displayType: DisplayType
) {

    /**
     * Defaults to empty; every subclass shown replaces it with its constructor value.
     */
    open val localAuthRequired: List<StateName> = emptyList()

    data class ElevatorCaller(
        override val id: Long,
        override val name: String,
        override val capabilities: List<Capability>,
        override val desiredState: State.ElevatorCaller,
        override val reportedState: State.ElevatorCaller,
        override val reachable: Reachable,
        override val homeId: Long?,
        override val roomId: Long?,
        override val localAuthRequired: List<StateName>,
        override val passcodeSet: Boolean?
    ) : Thing(DisplayType.ElevatorCaller) {

        // Sets only roomId and leaves homeId unchanged; the receiver is not modified.
        override fun setRoomId(id: Long): Thing = copy(roomId = id)

        override fun setName(name: String): Thing = copy(name = name)

        // Returns a copy with both homeId and roomId cleared, so the thing belongs to no home and
        // no room; id, name and states stay as they were.
        override fun evict(): Thing = copy(homeId = null, roomId = null)

        // passcodeSet is nullable, but this takes a plain Boolean, so a copy made here never holds
        // null.
        override fun setPasscode(value: Boolean): Thing = copy(passcodeSet = value)
    }

    data class Humidifier(
        override val id: Long,
        override val name: String,
        override val capabilities: List<Capability>,
        override val desiredState: State.Humidifier,
        override val reportedState: State.Humidifier,
        override val reachable: Reachable,
        override val homeId: Long?,
        override val roomId: Long?,
        override val localAuthRequired: List<StateName>,
        override val passcodeSet: Boolean?
    ) : Thing(DisplayType.Humidifier) {

        override fun setRoomId(id: Long): Thing = copy(roomId = id)

        override fun setName(name: String): Thing = copy(name = name)

        override fun evict(): Thing = copy(homeId = null, roomId = null)

        override fun setPasscode(value: Boolean): Thing = copy(passcodeSet = value)
    }

    data class PowerOutlet(
        override val id: Long,
        override val name: String,
        override val capabilities: List<Capability>,
        override val desiredState: State.PowerOutlet,
        override val reportedState: State.PowerOutlet,
        override val reachable: Reachable,
        override val homeId: Long?,
        override val roomId: Long?,
        override val localAuthRequired: List<StateName>,
        override val passcodeSet: Boolean?
    ) : Thing(DisplayType.PowerOutlet) {

        override fun setRoomId(id: Long): Thing = copy(roomId = id)

        override fun setName(name: String): Thing = copy(name = name)

        override fun evict(): Thing = copy(homeId = null, roomId = null)

        override fun setPasscode(value: Boolean): Thing = copy(passcodeSet = value)
    }

}
