package com.kakao.i.home.data.valueobject

import com.kakao.i.home.data.valueobject.attribute.DeviceMode
import com.kakao.i.home.data.valueobject.attribute.FanSpeed
import com.kakao.i.home.data.valueobject.attribute.PowerValue
import com.kakao.i.home.data.valueobject.attribute.acciioair.AcciioAirAutoOperationMode
import com.kakao.i.home.data.valueobject.attribute.acciioair.AcciioAirPower
import com.kakao.i.home.data.valueobject.talnezo.ParcelLocation
import com.kakao.i.home.data.valueobject.talnezo.ParkingLocation
import java.math.BigDecimal

/**
 * The private constructor means only the classes nested here can extend State, so the set of state
 * kinds is fixed in this file.
 */
abstract class State private constructor() {
    interface AcciioAirState: Temperature, TemperatureRange, HumidityRange, Fan, Power {
        /**
         * A null value reads as powered on, because the power override below only compares against
         * Off, so power is never null for this state.
         */
        val acciioAirPower: AcciioAirPower?
        val acciioAirAutoComfort: Boolean?
        val acciioAirAutoFanSpeed: FanSpeed?
        val acciioAirAutoPowerStatus: PowerValue?
        val acciioAirAutoOperationMode: AcciioAirAutoOperationMode?
        val acciioAirAutoTargetTemperature: Double?

        override val power: Boolean?
            get() = acciioAirPower != AcciioAirPower.Off

        val mode: DeviceMode?
    }

    interface Detector {
        val contactDetect: Boolean?
        val fireDetect: Boolean?
        val gasDetect: Boolean?
        val motionDetect: Boolean?
        val detectTime: String?
    }

    // common facility
    data class CommonParking(
        val parkingLocations: List<ParkingLocation>,
    ): State()

    data class CommonParcel(
        val parcelLocations: List<ParcelLocation>,
    ): State()

    data class AcciioAir(
        override val targetSetpoint: BigDecimal?,
        override val lowerSetpoint: BigDecimal?,
        override val upperSetpoint: BigDecimal?,
        override val lowerHumiditySetpoint: BigDecimal?,
        override val upperHumiditySetpoint: BigDecimal?,
        override val fanSpeed: FanSpeed?,
        override val mode: DeviceMode?,
        override val acciioAirPower: AcciioAirPower?,
        override val acciioAirAutoComfort: Boolean?,
        override val acciioAirAutoFanSpeed: FanSpeed?,
        override val acciioAirAutoPowerStatus: PowerValue?,
        override val acciioAirAutoOperationMode: AcciioAirAutoOperationMode?,
        override val acciioAirAutoTargetTemperature: Double?,
        override val currentTemperature: BigDecimal?,
        override val currentHumidity: BigDecimal?
    ) : AcciioAirState, State() {
        /**
         * The list always holds exactly two entries, temperature then humidity, and either may be
         * null.
         */
        override fun sensorValues(): List<Any?> =
            listOf(currentTemperature, currentHumidity)
    }

    /**
     * Null readings count as not detected, and detectTime plays no part in isDetected.
     */
    data class DetectState(
        override val contactDetect: Boolean?,
        override val fireDetect: Boolean?,
        override val gasDetect: Boolean?,
        override val motionDetect: Boolean?,
        override val detectTime: String?
    ): Detector, State() {
        // Detected when the contact sensor or any other sensor reports true
        val isDetected: Boolean
            get() = contactDetect == true
                    || listOf(fireDetect, gasDetect, motionDetect).any { it == true }

        /**
         * Always true, whatever the detect readings are.
         */
        override val isSensorEnabled: Boolean
            get() = true
    }
}
