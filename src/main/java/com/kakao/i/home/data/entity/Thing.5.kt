package com.kakao.i.home.data.entity

import com.kakao.i.home.data.valueobject.Capability
import com.kakao.i.home.data.valueobject.DisplayType
import com.kakao.i.home.data.valueobject.Reachable
import com.kakao.i.home.data.valueobject.State
import com.kakao.i.home.data.valueobject.StateName

// Members of Thing that the variants below override:
// abstract val capabilities: List<Capability>
// abstract val desiredState: State
// abstract val homeId: Long?
// abstract val id: Long
// open val localAuthRequired: List<StateName>
// abstract val name: String
// abstract val passcodeSet: Boolean?
// abstract val reachable: Reachable
// abstract val reportedState: State
// abstract val roomId: Long?
sealed class Thing(
    val displayType: DisplayType
) {

    /**
     * Both states are typed State.Light, so a Light can never hold another variant's state;
     * displayType is always DisplayType.Light.
     */
    data class Light(
        override val id: Long,
        override val name: String,
        override val capabilities: List<Capability>,
        override val desiredState: State.Light,
        override val reportedState: State.Light,
        override val reachable: Reachable,
        override val homeId: Long?,
        override val roomId: Long?,
        override val localAuthRequired: List<StateName>,
        override val passcodeSet: Boolean?
    ) : Thing(DisplayType.Light) {

        /**
         * Clears both homeId and roomId in a new copy; id, name, states and passcode status are
         * kept, and the original instance is left unchanged.
         */
        override fun evict(): Thing = copy(
            homeId = null,
            roomId = null
        )

        override fun setName(name: String): Thing = copy(name = name)

        /**
         * A non-null value replaces a null passcodeSet.
         */
        override fun setPasscode(value: Boolean): Thing = copy(passcodeSet = value)

        /**
         * Only roomId changes; homeId is kept as is, so it is not checked against the room.
         */
        override fun setRoomId(id: Long): Thing = copy(roomId = id)

    }

    data class LightDimmer(
        override val id: Long,
        override val name: String,
        override val capabilities: List<Capability>,
        override val desiredState: State.LightDimmer,
        override val reportedState: State.LightDimmer,
        override val reachable: Reachable,
        override val homeId: Long?,
        override val roomId: Long?,
        override val localAuthRequired: List<StateName>,
        override val passcodeSet: Boolean?
    ) : Thing(DisplayType.LightDimmer) {
        /**
         * Same rule as Light.evict: both ids become null in a new copy.
         */
        override fun evict(): Thing = copy(
            homeId = null,
            roomId = null
        )

        override fun setName(name: String): Thing = copy(name = name)

        override fun setPasscode(value: Boolean): Thing = copy(passcodeSet = value)

        override fun setRoomId(id: Long): Thing = copy(roomId = id)
    }
}
