package com.kakao.i.home.data.entity

import com.kakao.i.home.data.valueobject.Attribute
import com.kakao.i.home.data.valueobject.Capability
import com.kakao.i.home.data.valueobject.DisplayType
import com.kakao.i.home.data.valueobject.Reachable
import com.kakao.i.home.data.valueobject.State
import com.kakao.i.home.data.valueobject.StateName

// This excerpt shows the last part of the Thing class: its nested WaterPurifier, DetectSensor
// and OxygenConcentrator variants, which hold their own values and copy themselves with changes.
// Members used here and declared elsewhere in Thing:
// abstract val capabilities: List<Capability>
// abstract val desiredState: State
// abstract val homeId: Long?
// abstract val id: Long
// abstract val name: String
// abstract val passcodeSet: Boolean?
// abstract val reachable: Reachable
// abstract val reportedState: State
// abstract val roomId: Long?
sealed class Thing(
    open val displayType: DisplayType,
    open val localAuthRequired: List<StateName>? = null
) {

    /**
     * Both states are typed State.WaterPurifier, so only purifier states fit here.
     */
    data class WaterPurifier(
        override val id: Long,
        override val name: String,
        override val capabilities: List<Capability>,
        override val desiredState: State.WaterPurifier,
        override val reportedState: State.WaterPurifier,
        override val reachable: Reachable,
        override val homeId: Long?,
        override val roomId: Long?,
        override val localAuthRequired: List<StateName>,
        override val passcodeSet: Boolean?
    ) : Thing(DisplayType.WaterPurifier) {

        /**
         * True when any capability carries a FilterUsageAttribute; false for an empty list or when
         * none does.
         */
        fun filterUsageReadable() = capabilities.firstOrNull { capability ->
            capability.attribute is Attribute.FilterUsageAttribute
        }?.let { it.attribute is Attribute.FilterUsageAttribute } ?: false

        // Detaches the thing from its home and room.
        override fun evict(): Thing = copy(homeId = null, roomId = null)

        /**
         * Each setter returns a new copy and leaves the receiver unchanged; id and the other
         * fields carry over.
         */
        override fun setName(name: String): Thing = copy(name = name)

        override fun setPasscode(value: Boolean): Thing = copy(passcodeSet = value)

        /**
         * Only roomId changes; homeId is left as is.
         */
        override fun setRoomId(id: Long): Thing = copy(roomId = id)
    }

    /**
     * Passes its own displayType to the base, so one class serves several display types. Its
     * states are plain State, not a sensor-specific subtype.
     */
    data class DetectSensor(
        override val id: Long,
        override val name: String,
        override val capabilities: List<Capability>,
        override val desiredState: State,
        override val reportedState: State,
        override val reachable: Reachable,
        override val homeId: Long?,
        override val roomId: Long?,
        override val localAuthRequired: List<StateName>,
        override val passcodeSet: Boolean?,
        override val displayType: DisplayType
    ) : Thing(displayType) {

        // Detaches the thing from its home and room.
        override fun evict(): Thing = copy(homeId = null, roomId = null)

        override fun setName(name: String): Thing = copy(name = name)

        override fun setPasscode(value: Boolean): Thing = copy(passcodeSet = value)

        override fun setRoomId(id: Long): Thing = copy(roomId = id)
    }

    /**
     * Takes no localAuthRequired, so the base default of null applies, unlike the other two
     * variants, which require a list.
     */
    data class OxygenConcentrator(
        override val id: Long,
        override val name: String,
        override val capabilities: List<Capability>,
        override val desiredState: State,
        override val reportedState: State,
        override val homeId: Long?,
        override val roomId: Long?,
        override val reachable: Reachable,
        override val passcodeSet: Boolean?
    ) : Thing(DisplayType.OxygenConcentrator) {

        // Detaches the thing from its home and room.
        override fun evict(): Thing = copy(homeId = null, roomId = null)

        override fun setName(name: String): Thing = copy(name = name)

        override fun setPasscode(value: Boolean): Thing = copy(passcodeSet = value)

        override fun setRoomId(id: Long): Thing = copy(roomId = id)
    }
}
