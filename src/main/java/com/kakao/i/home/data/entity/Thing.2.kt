package com.kakao.i.home.data.entity

import com.kakao.i.home.data.valueobject.Attribute
import com.kakao.i.home.data.valueobject.Capability
import com.kakao.i.home.data.valueobject.DisplayType
import com.kakao.i.home.data.valueobject.Reachable
import com.kakao.i.home.data.valueobject.State
import com.kakao.i.home.data.valueobject.StateName
import com.kakao.i.home.data.valueobject.attribute.DeviceMode
import com.kakao.i.home.data.valueobject.attribute.FanSpeed
import com.kakao.i.home.data.valueobject.attribute.OpenCloseAction
import com.kakao.i.home.data.valueobject.attribute.RunState

sealed class Thing(
    open val displayType: DisplayType
) {
    /**
     * These mutable fields are outside the data class constructors, so copy() resets them to null
     * and equals() ignores them.
     */
    var extensionService: IdName? = null
    open var properties: Map<String, Any>? = null
    open var relayedBy: Relayer? = null
    var supportReport: Boolean? = null
    open val localAuthRequired: List<StateName> = emptyList()

    /**
     * Lazy defers the read until first access, after the subclass constructor has set its
     * localAuthRequired override. A plain initializer here would run before that field is
     * assigned. Each copy recomputes it.
     */
    val isLocalAuthRequired: Boolean by lazy {
        localAuthRequired.isNotEmpty()
    }
    val isCompleteTimeSupported: Boolean
        get() = capabilities.any { it.attribute is Attribute.OperatingState }
    val isPowerLevelSupported: Boolean
        get() = capabilities.any { it is Capability.PowerLevel }
    val isOperatingCycleSupported: Boolean
        get() = capabilities.any { it.attribute is Attribute.OperatingCycle }
    val isKakaoMiniEnabled: Boolean
        get() = true

    fun isDeviceModeSupported(mode: DeviceMode?): Boolean = Attribute.isSupported(deviceModes(), mode)

    /**
     * False when state is null or the supported run states are null.
     */
    fun isSupportedRunState(state: RunState?): Boolean = state?.let { supportedRunState()?.contains(it) } ?: false

    /**
     * A null speed gives false without asking for a neighbouring speed.
     */
    fun isHigherFanSpeedExist(fanSpeed: FanSpeed?): Boolean {
        if (fanSpeed == null) return false
        return higherFanSpeed(fanSpeed) != null
    }
    fun isLowerFanSpeedExist(fanSpeed: FanSpeed?): Boolean {
        if (fanSpeed == null) return false
        return lowerFanSpeed(fanSpeed) != null
    }

    /**
     * A thing counts as placed once it has a room, whatever its home.
     */
    val isPlaced: Boolean
        get() = roomId != null
    val isSchedulable: Boolean
        get() = displayType !in DisplayType.NON_SCHEDULABLE_THING

    /**
     * Setters return the updated thing. Undefined returns a copy and leaves this instance
     * unchanged.
     */
    abstract fun setName(name: String): Thing

    abstract fun setPasscode(value: Boolean): Thing

    abstract fun setRoomId(id: Long): Thing

    interface IOpenClose {
        fun isStateWritable(state: OpenCloseAction): Boolean =
            Attribute.isWritable(openCloseAttribute()?.state, state)

        fun isStopWritable(): Boolean = isStateWritable(OpenCloseAction.Stop)

        /**
         * Only the first OpenClose capability counts. Implementors that are not a Thing always get
         * null.
         */
        fun openCloseAttribute(): Attribute.OpenClose? =
            (this as? Thing)?.let { thing ->
                thing.capabilities.firstOrNull { it.attribute is Attribute.OpenClose }?.attribute as? Attribute.OpenClose
            }

        fun opennessRange(): Attribute.RangeLimit<Int>? = openCloseAttribute()?.openness
    }

    interface TemperatureHumidity {
        fun isHumiditySupported(): Boolean

        fun isHumiditySupported(capabilities: List<Capability>): Boolean =
            capabilities.any { it is Capability.Humidity }

        fun isTemperatureSupported(): Boolean

        fun isTemperatureSupported(capabilities: List<Capability>): Boolean =
            capabilities.any { it is Capability.Temperature }
    }

    data class Undefined(
        override val id: Long,
        override val name: String,
        override val capabilities: List<Capability>,
        override val desiredState: State,
        override val reportedState: State,
        override val reachable: Reachable,
        override val homeId: Long?,
        override val roomId: Long?,
        override val localAuthRequired: List<StateName>,
        override val passcodeSet: Boolean?
    ) : Thing(DisplayType.Undefined) {

        // Detaches the thing from its home and room.
        override fun evict(): Thing = copy(homeId = null, roomId = null)

        override fun setName(name: String): Thing = copy(name = name)

        override fun setPasscode(value: Boolean): Thing = copy(passcodeSet = value)

        override fun setRoomId(id: Long): Thing = copy(roomId = id)
    }
}
