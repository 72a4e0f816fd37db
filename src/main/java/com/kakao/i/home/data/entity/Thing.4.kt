package com.kakao.i.home.data.entity

import com.kakao.i.home.data.valueobject.Capability
import com.kakao.i.home.data.valueobject.DisplayType
import com.kakao.i.home.data.valueobject.Reachable
import com.kakao.i.home.data.valueobject.State
import com.kakao.i.home.data.valueobject.StateName

/**
 * Each subclass fixes its display type in the constructor, so a copy made by any setter keeps the
 * same type.
 */
sealed class Thing(val type: DisplayType) {

    data class Switch(
        override val id: Long,
        override val name: String,
        override val capabilities: List<Capability>,
        override val desiredState: State.Switch,
        override val reportedState: State.Switch,
        override val reachable: Reachable,
        override val homeId: Long?,
        override val roomId: Long?,
        override val parentId: Long?,
        override val passcodeSet: Boolean?
    ) : Thing(DisplayType.Switch) {

        /**
         * Setters never mutate; they return a new instance, and callers must use the returned
         * value.
         */
        override fun setName(name: String): Thing = copy(name = name)

        override fun setRoomId(id: Long): Thing = copy(roomId = id)

        override fun setPasscode(value: Boolean): Thing = copy(passcodeSet = value)

        /**
         * Clears only the home and room links; id, states and passcode flag carry over unchanged.
         */
        override fun evict(): Thing = copy(homeId = null, roomId = null)
    }

    /**
     * copy() is shallow, so the mutable relayedBy carries over as the same reference and stays
     * shared between copies until reassigned.
     */
    data class RelayedSwitch(
        override val id: Long,
        override val name: String,
        override val capabilities: List<Capability>,
        override val desiredState: State.Switch,
        override val reportedState: State.Switch,
        override val reachable: Reachable,
        override val homeId: Long?,
        override val roomId: Long?,
        override val parentId: Long?,
        override val passcodeSet: Boolean?,
        override var relayedBy: Relayer?
    ) : Thing(DisplayType.VirtualRelayedSwitch) {

        override fun setName(name: String): Thing = copy(name = name)

        override fun setRoomId(id: Long): Thing = copy(roomId = id)

        override fun setPasscode(value: Boolean): Thing = copy(passcodeSet = value)

        override fun evict(): Thing = copy(homeId = null, roomId = null)
    }

    /**
     * Unlike the switches, this has no parentId.
     */
    data class RobotCleaner(
        override val id: Long,
        override val name: String,
        override val capabilities: List<Capability>,
        override val desiredState: State.RobotCleaner,
        override val reportedState: State.RobotCleaner,
        override val reachable: Reachable,
        override val homeId: Long?,
        override val roomId: Long?,
        override val localAuthRequired: List<StateName>,
        override val passcodeSet: Boolean?
    ) : Thing(DisplayType.RobotCleaner) {

        override fun setName(name: String): Thing = copy(name = name)

        override fun setRoomId(id: Long): Thing = copy(roomId = id)

        override fun setPasscode(value: Boolean): Thing = copy(passcodeSet = value)

        override fun evict(): Thing = copy(homeId = null, roomId = null)
    }
}
