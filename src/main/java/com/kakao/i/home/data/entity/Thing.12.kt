package com.kakao.i.home.data.entity

import com.kakao.i.home.data.valueobject.Attribute
import com.kakao.i.home.data.valueobject.Capability
import com.kakao.i.home.data.valueobject.DisplayType
import com.kakao.i.home.data.valueobject.Reachable
import com.kakao.i.home.data.valueobject.State
import com.kakao.i.home.data.valueobject.StateName
import com.kakao.i.home.data.valueobject.attribute.BoilerMode

/**
 * Each subtype fixes its own display type, so callers cannot choose it.
 */
sealed class Thing(private val displayType: DisplayType) {
    abstract val id: Long
    abstract val name: String
    abstract val homeId: Long?
    abstract val roomId: Long?
    abstract val capabilities: List<Capability>
    abstract val desiredState: State
    abstract val reportedState: State
    abstract val reachable: Reachable
    abstract val localAuthRequired: List<StateName>
    abstract val passcodeSet: Boolean?

    abstract fun evict(): Thing
    abstract fun setName(name: String): Thing
    abstract fun setPasscode(value: Boolean): Thing
    abstract fun setRoomId(id: Long): Thing

    data class AcciioAir(
        override val id: Long,
        override val name: String,
        override val capabilities: List<Capability>,
        override val desiredState: State.AcciioAir,
        override val reportedState: State.AcciioAir,
        override val reachable: Reachable,
        override val homeId: Long?,
        override val roomId: Long?,
        override val localAuthRequired: List<StateName>,
        override val passcodeSet: Boolean?
    ) : Thing(DisplayType.AcciioAirConditioner) {
        override fun setPasscode(value: Boolean): Thing {
            return copy(passcodeSet = value)
        }

        override fun setName(name: String): Thing {
            return copy(name = name)
        }

        override fun setRoomId(id: Long): Thing {
            return copy(roomId = id)
        }

        /**
         * Home and room are cleared together, so an evicted thing never keeps a room without a
         * home; all other fields stay as they were.
         */
        override fun evict(): Thing {
            return copy(homeId = null, roomId = null)
        }
    }

    data class Boiler(
        override val id: Long,
        override val name: String,
        override val capabilities: List<Capability>,
        override val desiredState: State.Boiler,
        override val reportedState: State.Boiler,
        override val reachable: Reachable,
        override val homeId: Long?,
        override val roomId: Long?,
        override val localAuthRequired: List<StateName>,
        override val passcodeSet: Boolean?
    ) : Thing(DisplayType.Boiler) {

        override fun setPasscode(value: Boolean): Thing {
            return copy(passcodeSet = value)
        }

        override fun setName(name: String): Thing {
            return copy(name = name)
        }

        override fun setRoomId(id: Long): Thing {
            return copy(roomId = id)
        }

        override fun evict(): Thing {
            return copy(homeId = null, roomId = null)
        }

        // Number of supported boiler modes, not counting the reservation mode
        val controllableModeSize by lazy {
            // Only the first BoilerMode capability is read. The count is 0 if there is none, if
            // its attribute is not Attribute.Boiler, or if boilerMode or supported is null. For
            // example, four supported modes including Reservation give 3. Because it is declared
            // in the body, it stays out of equals, hashCode and copy, and each copy computes it
            // again.
            val attribute =
                capabilities.firstOrNull { it is Capability.BoilerMode }?.attribute as? Attribute.Boiler
            attribute?.boilerMode?.supported?.filterNot { it == BoilerMode.Reservation }?.size ?: 0
        }
    }
}
