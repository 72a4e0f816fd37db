/*
 * Holds a list of TalneZoThing and derives per-category views from it lazily, each computed on
 * first read and then cached. Because they are body properties, these views are left out of the
 * data class's equals, hashCode and copy.
 */
package com.kakao.i.home.data.entity

import com.kakao.i.home.data.valueobject.TalneZoDisplayType
import com.kakao.i.home.data.valueobject.talnezo.ParcelLocation
import com.kakao.i.home.data.valueobject.talnezo.ParkingLocation

data class TalneZo(
    val things: List<TalneZoThing>
) {

    val isEmpty: Boolean by lazy {
        things.isEmpty()
    }

    /**
     * Returns null when no thing has the CommonParcel display type, but an empty list when such
     * things carry no locations. Every CommonParcel-typed thing must be a
     * TalneZoThing.CommonParcel, or the cast throws. Example: two parcel things with 2 and 0
     * locations give 2 entries.
     */
    val parcels: List<ParcelLocation>? by lazy {
        val parcelThings = things.filter { it.displayType == TalneZoDisplayType.CommonParcel }
        if (parcelThings.isEmpty()) {
            null
        } else {
            parcelThings.map { (it as TalneZoThing.CommonParcel).reportedState.parcelLocations }.flatten()
        }
    }

    val parkings: List<ParkingLocation>? by lazy {
        val parkingThings = things.filter { it.displayType == TalneZoDisplayType.CommonParking }
        if (parkingThings.isEmpty()) {
            null
        } else {
            parkingThings.map { (it as TalneZoThing.CommonParking).reportedState.parkingLocations }.flatten()
        }
    }

    val parkedCount: Int by lazy {
        // Only parked == true counts, so null and false are skipped: values true, null, false give
        // 1, and no parking things give 0.
        parkings?.count { it.parked == true } ?: 0
    }

    val electricityUsage: TalneZoThing.CommonElectricityUsage? by lazy {
        things.findIsInstance<TalneZoThing.CommonElectricityUsage>()
    }

    val gasUsage: TalneZoThing.CommonGasUsage? by lazy {
        things.findIsInstance<TalneZoThing.CommonGasUsage>()
    }

    val waterUsage: TalneZoThing.CommonWaterUsage? by lazy {
        things.findIsInstance<TalneZoThing.CommonWaterUsage>()
    }

    val heaterUsage: TalneZoThing.CommonHeaterUsage? by lazy {
        things.findIsInstance<TalneZoThing.CommonHeaterUsage>()
    }

    val hotWaterUsage: TalneZoThing.CommonHotWaterUsage? by lazy {
        things.findIsInstance<TalneZoThing.CommonHotWaterUsage>()
    }

    val coolingUsage: TalneZoThing.CommonCoolingUsage? by lazy {
        things.findIsInstance<TalneZoThing.CommonCoolingUsage>()
    }

    val maintenanceFee: TalneZoThing.MaintenanceFee? by lazy {
        things.findIsInstance<TalneZoThing.MaintenanceFee>()
    }

    private inline fun <reified T: Any> Iterable<*>.findIsInstance(): T? {
        // Reified T lets the is check run at runtime; only the first match is returned, or null if
        // there is none.
        return firstOrNull { it is T } as T?
    }
}
