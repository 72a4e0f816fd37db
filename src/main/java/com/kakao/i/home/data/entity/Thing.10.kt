package com.kakao.i.home.data.entity

import com.kakao.i.home.data.valueobject.Attribute
import com.kakao.i.home.data.valueobject.Capability
import com.kakao.i.home.data.valueobject.DisplayType
import com.kakao.i.home.data.valueobject.Reachable
import com.kakao.i.home.data.valueobject.State
import com.kakao.i.home.data.valueobject.StateName

/**
 * Each subtype fixes its own displayType through the superclass constructor, so it is never a copy
 * parameter.
 */
sealed class Thing(open val displayType: DisplayType) {
    open val localAuthRequired: List<StateName>

    data class DoorLock(
            override val id: Long,
            override val name: String,
            override val capabilities: List<Capability>,
            override val desiredState: State.DoorLock,
            override val reportedState: State.DoorLock,
            override val reachable: Reachable,
            override val homeId: Long?,
            override val roomId: Long?,
            override val localAuthRequired: List<StateName>,
            override val passcodeSet: Boolean?
    ) : Thing(DisplayType.DoorLock) {
        // Setters return a new copy and leave this instance unchanged, so callers must keep the
        // returned Thing.
        override fun setName(name: String): Thing = copy(name = name)

        override fun setRoomId(id: Long): Thing = copy(roomId = id)

        override fun setPasscode(value: Boolean): Thing = copy(passcodeSet = value)

        // Detaches the lock from its home and room.
        override fun evict(): Thing = copy(homeId = null, roomId = null)

        fun isSafeModeSupported(): Boolean {
            // Only the first capability carrying a Lock attribute is consulted; if none exists,
            // null is passed on to Attribute.isSupported.
            val lock = capabilities.find { it.attribute is Attribute.Lock }?.attribute as? Attribute.Lock
            return Attribute.isSupported(lock?.safeMode)
        }

        // True only when the first DeviceStatus capability reports a non-null batteryLevel; a
        // missing capability also gives false.
        fun isShowBatteryState() = capabilities
                .find { it.attribute is Attribute.DeviceStatus }
                ?.let { it.attribute as? Attribute.DeviceStatus }
                ?.batteryLevel != null

        fun isShowUnlockState(): Boolean {
            val lock = capabilities.find { it.attribute is Attribute.Lock }?.attribute as? Attribute.Lock
            return Attribute.isSupported(lock?.locked)
        }

        fun isUnlockControllable(): Boolean {
            val lock = capabilities.find { it.attribute is Attribute.Lock }?.attribute as? Attribute.Lock
            // Writability is judged on the same first Lock attribute that isShowUnlockState reads,
            // so the two stay consistent.
            return Attribute.isWritable(lock?.locked, false, false)
        }
    }

    data class Blind(
            override val id: Long,
            override val name: String,
            override val capabilities: List<Capability>,
            override val desiredState: State.Blind,
            override val reportedState: State.Blind,
            override val reachable: Reachable,
            override val homeId: Long?,
            override val roomId: Long?,
            override val localAuthRequired: List<StateName>,
            override val passcodeSet: Boolean?
    ) : Thing(DisplayType.Blind), IOpenClose {
        override fun setName(name: String): Thing = copy(name = name)

        override fun setRoomId(id: Long): Thing = copy(roomId = id)

        override fun setPasscode(value: Boolean): Thing = copy(passcodeSet = value)

        // Detaches the blind from its home and room.
        override fun evict(): Thing = copy(homeId = null, roomId = null)
    }

}
