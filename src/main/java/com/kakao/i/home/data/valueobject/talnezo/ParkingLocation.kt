/*
 * Mutable holder for a location name, carno string and parked flag.
 */
package com.kakao.i.home.data.valueobject.talnezo

data class ParkingLocation(
    var name: String? = null,
    var carno: String? = null,
    var parked: Boolean? = null
)
