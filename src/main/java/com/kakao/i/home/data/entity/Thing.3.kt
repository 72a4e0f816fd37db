package com.kakao.i.home.data.entity

import com.kakao.i.home.data.valueobject.Attribute
import com.kakao.i.home.data.valueobject.Capability
import com.kakao.i.home.data.valueobject.DisplayType
import com.kakao.i.home.data.valueobject.Reachable
import com.kakao.i.home.data.valueobject.State
import com.kakao.i.home.data.valueobject.StateName
import com.kakao.i.home.data.valueobject.attribute.DeviceMode
import com.kakao.i.home.data.valueobject.attribute.FanSpeed

/**
 * Being sealed, every subtype is declared in this file, so a `when` over a Thing can be exhaustive
 * without an else branch.
 */
sealed class Thing(
    open val displayType: DisplayType
) {
    open val localAuthRequired: List<StateName> = emptyList()

    abstract val id: Long
    abstract val name: String
    abstract val roomId: Long?
    abstract val homeId: Long?
    abstract val capabilities: List<Capability>
    abstract val desiredState: State
    abstract val reportedState: State
    abstract val reachable: Reachable
    abstract val passcodeSet: Boolean?

    data class AirConditioner(
        override val id: Long,
        override val name: String,
        override val capabilities: List<Capability>,
        override val desiredState: State.AirConditioner,
        override val reportedState: State.AirConditioner,
        override val reachable: Reachable,
        override val homeId: Long?,
        override val roomId: Long?,
        override val localAuthRequired: List<StateName>,
        override val passcodeSet: Boolean?,
        override val displayType: DisplayType
    ) : Thing(displayType) {

        // Each setter returns a new copy and leaves this instance unchanged.
        override fun setName(name: String): Thing = copy(name = name)

        override fun setPasscode(value: Boolean): Thing = copy(passcodeSet = value)

        override fun setRoomId(id: Long): Thing = copy(roomId = id)

        // Detaches the thing from its home and room
        override fun evict(): Thing = copy(
            homeId = null,
            roomId = null
        )

        // Reads the mode availability from the first capability holding an AirConditionerAttribute
        // and ignores any later ones. Returns null when no such capability exists.
        fun airConditionerModes(): Attribute.Availability<DeviceMode>? =
            (capabilities.firstOrNull { it.attribute is Attribute.AirConditionerAttribute }
                ?.attribute as? Attribute.AirConditionerAttribute)?.mode
    }

    /**
     * The display type is fixed to AirPurifier here, while AirConditioner takes its display type
     * from the caller.
     */
    data class AirPurifier(
        override val id: Long,
        override val name: String,
        override val capabilities: List<Capability>,
        override val desiredState: State.AirPurifier,
        override val reportedState: State.AirPurifier,
        override val reachable: Reachable,
        override val homeId: Long?,
        override val roomId: Long?,
        override val localAuthRequired: List<StateName>,
        override val passcodeSet: Boolean?
    ) : Thing(DisplayType.AirPurifier) {
        override fun setName(name: String): Thing = copy(name = name)

        override fun setPasscode(value: Boolean): Thing = copy(passcodeSet = value)

        override fun setRoomId(id: Long): Thing = copy(roomId = id)

        // Detaches the thing from its home and room
        override fun evict(): Thing = copy(
            homeId = null,
            roomId = null
        )

        /**
         * Keeps only the base speeds that also appear in restrictedFanSpeedList, in the base
         * order. If the base offers none of them, the result is empty.
         */
        override fun supportedFanSpeed() =
            super.supportedFanSpeed()
                .filter { restrictedFanSpeedList.contains(it) }

        companion object {
            /**
             * The order here does not affect the output, because the filter walks the base list.
             */
            private val restrictedFanSpeedList = listOf(
                FanSpeed.Auto,
                FanSpeed.Sleep,
                FanSpeed.Low,
                FanSpeed.Middle,
                FanSpeed.High,
                FanSpeed.Turbo
            )
        }
    }
}
