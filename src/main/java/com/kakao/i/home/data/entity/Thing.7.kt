package com.kakao.i.home.data.entity

import com.kakao.i.home.data.valueobject.Capability
import com.kakao.i.home.data.valueobject.DisplayType
import com.kakao.i.home.data.valueobject.Reachable
import com.kakao.i.home.data.valueobject.State
import com.kakao.i.home.data.valueobject.StateName

/**
 * Each subtype takes its desired and reported state from its own State variant, so both states
 * always belong to the same kind of thing.
 */
sealed class Thing(
    open val displayType: DisplayType,
) {
    /**
     * Defaults to no states, but every subtype here overrides it with a constructor value.
     */
    open val localAuthRequired: List<StateName> = emptyList()

    /**
     * Unlike the other subtypes, this one takes its display type from the caller instead of fixing
     * it.
     */
    data class Lockable(
        override val id: Long,
        override val name: String,
        override val capabilities: List<Capability>,
        override val desiredState: State.Lockable,
        override val reportedState: State.Lockable,
        override val reachable: Reachable,
        override val homeId: Long?,
        override val roomId: Long?,
        override val localAuthRequired: List<StateName>,
        override val passcodeSet: Boolean?,
        override val displayType: DisplayType,
    ) : Thing(displayType) {
        // Detaches the thing from its home and room.
        override fun evict(): Thing = copy(homeId = null, roomId = null)

        // Returns a new copy and leaves the receiver unchanged, so callers must keep the result.
        override fun setName(name: String): Thing = copy(name = name)

        // Once set here, passcodeSet is true or false and cannot return to null.
        override fun setPasscode(value: Boolean): Thing = copy(passcodeSet = value)

        // Only the room changes; homeId stays as it is.
        override fun setRoomId(id: Long): Thing = copy(roomId = id)
    }

    data class AirVentilator(
        override val id: Long,
        override val name: String,
        override val capabilities: List<Capability>,
        override val desiredState: State.AirVentilator,
        override val reportedState: State.AirVentilator,
        override val reachable: Reachable,
        override val homeId: Long?,
        override val roomId: Long?,
        override val localAuthRequired: List<StateName>,
        override val passcodeSet: Boolean?,
    ) : Thing(DisplayType.AirVentilator) {
        // Detaches the thing from its home and room.
        override fun evict(): Thing = copy(homeId = null, roomId = null)

        override fun setName(name: String): Thing = copy(name = name)

        override fun setPasscode(value: Boolean): Thing = copy(passcodeSet = value)

        override fun setRoomId(id: Long): Thing = copy(roomId = id)
    }

    data class ElectricFan(
        override val id: Long,
        override val name: String,
        override val capabilities: List<Capability>,
        override val desiredState: State.ElectricFan,
        override val reportedState: State.ElectricFan,
        override val reachable: Reachable,
        override val homeId: Long?,
        override val roomId: Long?,
        override val localAuthRequired: List<StateName>,
        override val passcodeSet: Boolean?,
    ) : Thing(DisplayType.ElectricFan) {
        // Detaches the thing from its home and room.
        override fun evict(): Thing = copy(homeId = null, roomId = null)

        override fun setName(name: String): Thing = copy(name = name)

        override fun setPasscode(value: Boolean): Thing = copy(passcodeSet = value)

        override fun setRoomId(id: Long): Thing = copy(roomId = id)
    }
}
