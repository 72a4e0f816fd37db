package com.kakao.i.home.data.entity

import com.kakao.i.home.data.valueobject.Attribute
import com.kakao.i.home.data.valueobject.Capability
import com.kakao.i.home.data.valueobject.DisplayType
import com.kakao.i.home.data.valueobject.Reachable
import com.kakao.i.home.data.valueobject.State
import com.kakao.i.home.data.valueobject.StateName
import com.kakao.i.home.data.valueobject.attribute.OpenCloseAction

/**
 * displayType is fixed by each subclass's constructor call, not taken from data.
 */
sealed class Thing(val displayType: DisplayType) {
    abstract val id: Long
    abstract val name: String
    abstract val capabilities: List<Capability>
    abstract val desiredState: State
    abstract val reportedState: State
    abstract val reachable: Reachable
    abstract val homeId: Long?
    abstract val roomId: Long?
    abstract val passcodeSet: Boolean?

    open val childThings: List<Thing> = listOf()

    open val localAuthRequired: List<StateName> = listOf()


    /**
     * Overrides return an altered copy and leave the receiver unchanged.
     */
    open fun evict(): Thing = TODO()
    open fun setPasscode(value: Boolean): Thing = TODO()
    open fun setRoomId(id: Long): Thing = TODO()
    open fun setName(name: String): Thing = TODO()

    interface IOpenClose {
        fun isStateWritable(action: OpenCloseAction): Boolean = TODO()
        fun isStopWritable(): Boolean = TODO()
        fun openCloseAttribute(): Attribute.OpenClose = TODO()
        fun opennessRange(): Attribute.RangeLimit<Int> = TODO()
    }

    data class Curtain(
        override val id: Long,
        override val name: String,
        override val capabilities: List<Capability>,
        override val desiredState: State.Curtain,
        override val reportedState: State.Curtain,
        override val reachable: Reachable,
        override val homeId: Long?,
        override val roomId: Long?,
        override val localAuthRequired: List<StateName>,
        override val passcodeSet: Boolean?
    ) : Thing(DisplayType.Curtain), IOpenClose {

        /**
         * Always stores a non-null value. Null stays distinct from false until this is called.
         */
        override fun setPasscode(value: Boolean): Thing = copy(passcodeSet = value)

        /**
         * Clears homeId and roomId together, so an evicted thing never keeps a room without a
         * home.
         */
        override fun evict(): Thing = copy(homeId = null, roomId = null)

        override fun setName(name: String): Thing = copy(name = name)

        override fun setRoomId(id: Long): Thing = copy(roomId = id)

        /**
         * Every constructor property is compared, so this matches the generated equality and stays
         * consistent with the generated hashCode. displayType is fixed per subclass, so it is left
         * out.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true

            // The else branch defers to Thing's equals. Thing does not override it, so this is
            // identity, which already failed above and returns false for any non-Curtain.
            return when (other) {
                is Curtain -> {
                    id == other.id
                            && name == other.name
                            && capabilities == other.capabilities
                            && desiredState == other.desiredState
                            && reportedState == other.reportedState
                            && reachable == other.reachable
                            && homeId == other.homeId
                            && roomId == other.roomId
                            && localAuthRequired == other.localAuthRequired
                            && passcodeSet == other.passcodeSet
                }
                else -> super.equals(other)
            }
        }
    }

    data class GroupSwitch(
        override val id: Long,
        override val name: String,
        override val capabilities: List<Capability>,
        override val desiredState: State.None,
        override val reportedState: State.None,
        override val reachable: Reachable,
        override val homeId: Long?,
        override val roomId: Long?,
        override val childThings: List<Switch>,
        override val localAuthRequired: List<StateName>,
        override val passcodeSet: Boolean?
    ) : Thing(DisplayType.GroupSwitch) {

        override fun setPasscode(value: Boolean): Thing = copy(passcodeSet = value)

        override fun evict(): Thing = copy(homeId = null, roomId = null)

        override fun setRoomId(id: Long): Thing = copy(roomId = id)

        override fun setName(name: String): Thing = copy(name = name)

        /**
         * Compares the same fields as Curtain plus childThings, so two groups differ when their
         * child switches differ, even in order.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true

            return when (other) {
                is GroupSwitch -> {
                    id == other.id
                            && name == other.name
                            && capabilities == other.capabilities
                            && desiredState == other.desiredState
                            && reportedState == other.reportedState
                            && reachable == other.reachable
                            && homeId == other.homeId
                            && roomId == other.roomId
                            && childThings == other.childThings
                            && localAuthRequired == other.localAuthRequired
                            && passcodeSet == other.passcodeSet
                }
                else -> super.equals(other)
            }
        }
    }
}
