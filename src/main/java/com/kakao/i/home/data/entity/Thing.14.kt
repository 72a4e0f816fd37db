package com.kakao.i.home.data.entity

import com.kakao.i.home.data.valueobject.Attribute
import com.kakao.i.home.data.valueobject.Capability
import com.kakao.i.home.data.valueobject.DisplayType
import com.kakao.i.home.data.valueobject.Reachable
import com.kakao.i.home.data.valueobject.State
import com.kakao.i.home.data.valueobject.StateName
import com.kakao.i.home.data.valueobject.attribute.AirQualityIndex

/**
 * Each subclass fixes its own displayType, so callers can branch on it without a type check.
 */
sealed class Thing(val displayType: DisplayType) {

    /**
     * Both subclasses replace this default through their constructors.
     */
    open val localAuthRequired: List<StateName> = emptyList()

    data class SteamCloset(
        override val id: Long,
        override val name: String,
        override val capabilities: List<Capability>,
        override val desiredState: State.SteamCloset,
        override val reportedState: State.SteamCloset,
        override val reachable: Reachable,
        override val homeId: Long?,
        override val roomId: Long?,
        override val localAuthRequired: List<StateName>,
        override val passcodeSet: Boolean?
    ) : Thing(DisplayType.SteamCloset) {

        // Detaches the thing from its home and room
        override fun evict(): Thing = copy(homeId = null, roomId = null)

        // Returns a changed copy and leaves this instance untouched.
        override fun setName(name: String): Thing = copy(name = name)

        override fun setPasscode(value: Boolean): Thing = copy(passcodeSet = value)

        override fun setRoomId(id: Long): Thing = copy(roomId = id)
    }

    data class AirMonitor(
        override val id: Long,
        override val name: String,
        override val capabilities: List<Capability>,
        override val desiredState: State.AirMonitor,
        override val reportedState: State.AirMonitor,
        override val reachable: Reachable,
        override val homeId: Long?,
        override val roomId: Long?,
        override val localAuthRequired: List<StateName>,
        override val passcodeSet: Boolean?
    ) : Thing(DisplayType.AirMonitor), TemperatureHumidity {

        // Attribute of the first air quality capability, if it has one
        private val airQualitySupported: Attribute.AirQuality?
            get() = (capabilities.find { it is Capability.AirQuality }?.attribute as? Attribute.AirQuality)

        /**
         * Each flag checks only that the field is non-null. It is false when there is no air
         * quality capability or its attribute is not Attribute.AirQuality.
         */
        val isCo2Supported: Boolean
            get() = airQualitySupported?.co2 != null

        val isOdorSupported: Boolean
            get() = airQualitySupported?.odor != null

        val isPm10Supported: Boolean
            get() = airQualitySupported?.pm10 != null

        val isPm2_5Supported: Boolean
            get() = airQualitySupported?.pm2_5 != null

        val isVocsSupported: Boolean
            get() = airQualitySupported?.vocs != null

        /**
         * With the default null argument, this is true only if the supported list holds a null
         * entry. A missing capability, quality index or supported list gives false, because "==
         * true" turns null into false.
         */
        fun isAirQualityIndexSupported(qualityIndex: AirQualityIndex? = null) =
            airQualitySupported?.qualityIndex?.supported?.any { it == qualityIndex } == true

        override fun isHumiditySupported(): Boolean = isHumiditySupported(capabilities)

        override fun isTemperatureSupported(): Boolean = isTemperatureSupported(capabilities)

        // Detaches the thing from its home and room
        override fun evict(): Thing = copy(homeId = null, roomId = null)

        override fun setName(name: String): Thing = copy(name = name)

        /**
         * Sets passcodeSet non-null. It can only be null as constructed.
         */
        override fun setPasscode(value: Boolean): Thing = copy(passcodeSet = value)

        override fun setRoomId(id: Long): Thing = copy(roomId = id)
    }
}
