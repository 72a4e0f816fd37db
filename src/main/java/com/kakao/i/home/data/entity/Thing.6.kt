package com.kakao.i.home.data.entity

import com.kakao.i.home.data.valueobject.Attribute
import com.kakao.i.home.data.valueobject.Capability
import com.kakao.i.home.data.valueobject.DisplayType
import com.kakao.i.home.data.valueobject.Reachable
import com.kakao.i.home.data.valueobject.State
import com.kakao.i.home.data.valueobject.StateName

/**
 * Each subtype fixes its own displayType, so it never varies between instances of one subtype.
 */
sealed class Thing(
    open val displayType: DisplayType,
) {
    abstract val id: Long
    abstract val name: String
    abstract val capabilities: List<Capability>
    abstract val desiredState: State
    abstract val reportedState: State
    abstract val reachable: Reachable
    abstract val homeId: Long?
    abstract val roomId: Long?
    abstract val passcodeSet: Boolean?
    open val localAuthRequired: List<StateName> = emptyList()

    data class ColorLightDimmer(
        override val id: Long,
        override val name: String,
        override val capabilities: List<Capability>,
        override val desiredState: State.ColorLightDimmer,
        override val reportedState: State.ColorLightDimmer,
        override val reachable: Reachable,
        override val homeId: Long?,
        override val roomId: Long?,
        override val localAuthRequired: List<StateName>,
        override val passcodeSet: Boolean?,
    ) : Thing(
        displayType = DisplayType.ColorLightDimmer,
    ) {
        // Uses the first capability with a ColorTemperature attribute. Returns null when there is
        // none.
        fun colorTemperatureRange(): Attribute.RangeLimit<Int>? =
            capabilities.firstOrNull { it.attribute is Attribute.ColorTemperature }
                ?.let { (it.attribute as? Attribute.ColorTemperature)?.colorTemperature }

        override fun setName(name: String): Thing = copy(name = name)

        override fun setRoomId(id: Long): Thing = copy(roomId = id)

        // Clears home and room together. Id, states and capabilities are kept.
        override fun evict(): Thing = copy(homeId = null, roomId = null)

        override fun setPasscode(value: Boolean): Thing = copy(passcodeSet = value)
    }

    data class FloorHeater(
        override val id: Long,
        override val name: String,
        override val capabilities: List<Capability>,
        override val desiredState: State.FloorHeater,
        override val reportedState: State.FloorHeater,
        override val reachable: Reachable,
        override val homeId: Long?,
        override val roomId: Long?,
        override val localAuthRequired: List<StateName>,
        override val passcodeSet: Boolean?,
    ) : Thing(
        displayType = DisplayType.FloorHeater
    ){
        override fun setName(name: String): Thing = copy(name = name)

        override fun setRoomId(id: Long): Thing = copy(roomId = id)

        override fun evict(): Thing = copy(homeId = null, roomId = null)

        override fun setPasscode(value: Boolean): Thing = copy(passcodeSet = value)
    }

    /**
     * These defaults return the same instance unchanged, so a subtype only takes a new name, room,
     * eviction or passcode flag if it overrides them with copy. Both subtypes here do.
     */
    open fun setName(value: String) = this

    open fun setRoomId(value: Long) = this

    open fun evict() = this

    open fun setPasscode(value: Boolean) = this
    
}
