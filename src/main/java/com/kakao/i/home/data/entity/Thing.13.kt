package com.kakao.i.home.data.entity

import com.kakao.i.home.data.valueobject.Capability
import com.kakao.i.home.data.valueobject.DisplayType
import com.kakao.i.home.data.valueobject.Reachable
import com.kakao.i.home.data.valueobject.State
import com.kakao.i.home.data.valueobject.StateName

// The nested RinnaiBoiler, Washer and Dryer variants hold a thing's data and derive changed copies of it.
// Members used here and declared elsewhere in this class:
//   abstract val capabilities: List<Capability>
//   abstract val desiredState: State
//   abstract val homeId: Long?
//   abstract val id: Long
//   open val localAuthRequired: List<StateName>
//   abstract val name: String
//   abstract val passcodeSet: Boolean?
//   abstract val reachable: Reachable
//   abstract val reportedState: State
//   abstract val roomId: Long?
sealed class Thing(val displayType: DisplayType) {

    /**
     * Variants that don't override this report no state names needing local auth.
     */
    open val localAuthRequired: List<StateName> = emptyList()

    /**
     * Both states are typed to State.RinnaiBoiler, so no copy can hold another variant's state.
     * The superclass constructor fixes displayType.
     */
    data class RinnaiBoiler(
        override val id: Long,
        override val name: String,
        override val capabilities: List<Capability>,
        override val desiredState: State.RinnaiBoiler,
        override val reportedState: State.RinnaiBoiler,
        override val reachable: Reachable,
        override val homeId: Long?,
        override val roomId: Long?,
        override val localAuthRequired: List<StateName>,
        override val passcodeSet: Boolean?
    ) : Thing(DisplayType.RinnaiBoiler) {

        // Clears home and room together so an evicted thing never keeps a room without a home. Id,
        // name, states and passcode are kept. The copy is shallow, so the lists are shared.
        override fun evict(): Thing = copy(homeId = null, roomId = null)

        override fun setName(name: String): Thing = copy(name = name)

        // Can set true or false but never returns passcodeSet to null.
        override fun setPasscode(value: Boolean): Thing = copy(passcodeSet = value)

        // Only the room changes and homeId is kept, so calling this after evict() gives a thing
        // with a room but a null home.
        override fun setRoomId(id: Long): Thing = copy(roomId = id)
    }

    data class Washer(
        override val id: Long,
        override val name: String,
        override val capabilities: List<Capability>,
        override val desiredState: State.Washer,
        override val reportedState: State.Washer,
        override val reachable: Reachable,
        override val homeId: Long?,
        override val roomId: Long?,
        override val localAuthRequired: List<StateName>,
        override val passcodeSet: Boolean?
    ) : Thing(DisplayType.Washer) {

        override fun evict(): Thing = copy(homeId = null, roomId = null)

        override fun setName(name: String): Thing = copy(name = name)

        override fun setPasscode(value: Boolean): Thing = copy(passcodeSet = value)

        override fun setRoomId(id: Long): Thing = copy(roomId = id)
    }

    data class Dryer(
        override val id: Long,
        override val name: String,
        override val capabilities: List<Capability>,
        override val desiredState: State.Dryer,
        override val reportedState: State.Dryer,
        override val reachable: Reachable,
        override val homeId: Long?,
        override val roomId: Long?,
        override val localAuthRequired: List<StateName>,
        override val passcodeSet: Boolean?
    ) : Thing(DisplayType.Dryer) {

        override fun evict(): Thing = copy(homeId = null, roomId = null)

        override fun setName(name: String): Thing = copy(name = name)

        override fun setPasscode(value: Boolean): Thing = copy(passcodeSet = value)

        override fun setRoomId(id: Long): Thing = copy(roomId = id)
    }
}
