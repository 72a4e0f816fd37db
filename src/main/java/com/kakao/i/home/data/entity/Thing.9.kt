package com.kakao.i.home.data.entity

import com.kakao.i.home.data.valueobject.Capability
import com.kakao.i.home.data.valueobject.DisplayType
import com.kakao.i.home.data.valueobject.Reachable
import com.kakao.i.home.data.valueobject.State
import com.kakao.i.home.data.valueobject.StateName

/**
 * Sealed, so a `when` over Thing can be exhaustive. Each subclass fixes its displayType in the
 * superclass call, so it cannot differ between instances of one subclass.
 */
sealed class Thing(
    val displayType: DisplayType
) {
    abstract val id: Long
    abstract val name: String
    abstract val capabilities: List<Capability>
    /**
     * Subclasses narrow this to their own State subtype, so a PushButton only holds
     * State.PushButton values.
     */
    abstract val desiredState: State
    abstract val reportedState: State
    abstract val reachable: Reachable
    abstract val homeId: Long?
    abstract val roomId: Long?
    open val localAuthRequired: List<StateName> = emptyList()
    /**
     * setPasscode always stores true or false, never null.
     */
    abstract val passcodeSet: Boolean?

    // Returns a copy detached from its home and room.
    abstract fun evict(): Thing
    /**
     * These return a new instance via data-class copy, leaving the receiver unchanged; other
     * fields, including the capabilities list reference, are shared.
     */
    abstract fun setName(name: String): Thing
    abstract fun setRoomId(id: Long): Thing
    abstract fun setPasscode(value: Boolean): Thing

    data class PushButton(
        override val id: Long,
        override val name: String,
        override val capabilities: List<Capability>,
        override val desiredState: State.PushButton,
        override val reportedState: State.PushButton,
        override val reachable: Reachable,
        override val homeId: Long?,
        override val roomId: Long?,
        override val localAuthRequired: List<StateName>,
        override val passcodeSet: Boolean?
    ) : Thing(
        displayType = DisplayType.Button
    ) {
        override fun evict(): Thing = copy(homeId = null, roomId = null)
        override fun setName(name: String): Thing = copy(name = name)
        override fun setRoomId(id: Long): Thing = copy(roomId = id)
        override fun setPasscode(value: Boolean): Thing = copy(passcodeSet = value)
    }

    data class AlphaSensor(
        override val id: Long,
        override val name: String,
        override val capabilities: List<Capability>,
        override val desiredState: State.AlphaSensor,
        override val reportedState: State.AlphaSensor,
        override val reachable: Reachable,
        override val homeId: Long?,
        override val roomId: Long?,
        override val localAuthRequired: List<StateName>,
        override val passcodeSet: Boolean?
    ) : Thing(
        displayType = DisplayType.AlphaSensor
    ) {
        override fun evict(): Thing = copy(homeId = null, roomId = null)
        override fun setName(name: String): Thing = copy(name = name)
        override fun setRoomId(id: Long): Thing = copy(roomId = id)
        override fun setPasscode(value: Boolean): Thing = copy(passcodeSet = value)
    }

}
