package com.kakao.i.home.data.entity

import com.kakao.i.home.data.valueobject.Capability
import com.kakao.i.home.data.valueobject.DisplayType
import com.kakao.i.home.data.valueobject.Reachable
import com.kakao.i.home.data.valueobject.State
import com.kakao.i.home.data.valueobject.StateName

/**
 * Each subclass passes its own fixed DisplayType here, so `type` always matches the subclass and
 * cannot be set by callers.
 */
sealed class Thing(val type: DisplayType) {
    data class TemperatureHumidityMonitor(
        override val id: Long,
        override val name: String,
        override val capabilities: List<Capability>,
        override val desiredState: State.TemperatureHumidityMonitor,
        override val reportedState: State.TemperatureHumidityMonitor,
        override val reachable: Reachable,
        override val homeId: Long?,
        override val roomId: Long?,
        override val localAuthRequired: List<StateName>,
        override val passcodeSet: Boolean?
    ) : Thing(DisplayType.TemperatureHumidityMonitor), TemperatureHumidity {
        /**
         * Answered from the capabilities list, not from desired or reported state.
         */
        override fun isHumiditySupported(): Boolean = isHumiditySupported(capabilities)

        override fun isTemperatureSupported(): Boolean = isTemperatureSupported(capabilities)

        /**
         * Returns a copy with only homeId and roomId cleared; name, states and passcodeSet carry
         * over, and the receiver is unchanged.
         */
        override fun evict(): Thing = copy(
            homeId = null,
            roomId = null
        )

        override fun setName(name: String): Thing = copy(name = name)
        /**
         * Only true or false can be set here; null is never restored through this method.
         */
        override fun setPasscode(value: Boolean): Thing = copy(passcodeSet = value)
        /**
         * homeId is left as is.
         */
        override fun setRoomId(id: Long): Thing = copy(roomId = id)
    }

    data class DishWasher(
        override val id: Long,
        override val name: String,
        override val capabilities: List<Capability>,
        override val desiredState: State.DishWasher,
        override val reportedState: State.DishWasher,
        override val reachable: Reachable,
        override val homeId: Long?,
        override val roomId: Long?,
        override val localAuthRequired: List<StateName>,
        override val passcodeSet: Boolean?
    ) : Thing(DisplayType.DishWasher) {
        override fun evict(): Thing = copy(
            homeId = null,
            roomId = null
        )

        override fun setName(name: String): Thing = copy(name = name)
        override fun setPasscode(value: Boolean): Thing = copy(passcodeSet = value)
        override fun setRoomId(id: Long): Thing = copy(roomId = id)
    }
}
