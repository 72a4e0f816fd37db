/*
 * Turns a reported common-facility thing into a typed TalneZoThing. The displayType string is
 * resolved once to a TalneZoDisplayType. That value steers how the reported state blueprint is
 * parsed, and it also picks the matching TalneZoThing subclass. The id, homeId and name pass
 * through unchanged.
 */
package com.kakao.i.home.shared.domain.dto

import com.kakao.i.home.data.entity.TalneZoThing
import com.kakao.i.home.data.valueobject.TalneZoDisplayType
import com.kakao.i.home.data.valueobject.State
import com.kakao.i.home.data.valueobject.StateBluePrint

data class TalneZoThingDto(
    val id: Long,
    val homeId: Long,
    val name: String,
    val displayType: String,
    val reportedState: StateBluePrint
) {
    fun toModel(): TalneZoThing {
        val talneZoDisplayType = TalneZoDisplayType.get(displayType)
        // Each cast below assumes this call returned the State subclass that matches the same
        // display type. If it did not, the cast throws ClassCastException.
        val state = reportedState.toModel(talneZoDisplayType)
        // This when is used as an expression, so it must cover every TalneZoDisplayType. Adding a
        // display type therefore needs a new branch here.
        return when (talneZoDisplayType) {
            TalneZoDisplayType.CommonParcel -> TalneZoThing.CommonParcel(
                id, homeId, name, state as State.CommonParcel
            )
            TalneZoDisplayType.CommonParking -> TalneZoThing.CommonParking(
                id, homeId, name, state as State.CommonParking
            )
            TalneZoDisplayType.CommonElectricityUsage -> TalneZoThing.CommonElectricityUsage(
                id, homeId, name, state as State.CommonElectricityUsage
            )
            TalneZoDisplayType.CommonGasUsage -> TalneZoThing.CommonGasUsage(
                id, homeId, name, state as State.CommonGasUsage
            )
            TalneZoDisplayType.CommonWaterUsage -> TalneZoThing.CommonWaterUsage(
                id, homeId, name, state as State.CommonWaterUsage
            )
            TalneZoDisplayType.CommonHeaterUsage -> TalneZoThing.CommonHeaterUsage(
                id, homeId, name, state as State.CommonHeaterUsage
            )
            TalneZoDisplayType.CommonHotWaterUsage -> TalneZoThing.CommonHotWaterUsage(
                id, homeId, name, state as State.CommonHotWaterUsage
            )
            TalneZoDisplayType.CommonCoolingUsage -> TalneZoThing.CommonCoolingUsage(
                id, homeId, name, state as State.CommonCoolingUsage
            )
            TalneZoDisplayType.MaintenanceFee -> TalneZoThing.MaintenanceFee(
                id, homeId, name, state as State.MaintenanceFee
            )
            // Undefined ignores whatever state was parsed and always carries State.None.
            TalneZoDisplayType.Undefined -> TalneZoThing.Undefined(
                id, homeId, name, State.None
            )
        }
    }
}
