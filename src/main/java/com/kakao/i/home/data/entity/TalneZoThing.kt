/*
 * Models a home's things as data-class subtypes of one sealed parent. Each subtype passes a fixed
 * display type to the parent and holds one matching State subtype as its reported state. Callers
 * that hold only the parent type can swap in a new reported state through copy(state). Each
 * subtype routes that call to its own generated copy, so id, homeId and name carry over unchanged.
 * Because the parent is sealed, a when over it can cover all ten subtypes exhaustively.
 */
package com.kakao.i.home.data.entity

import com.kakao.i.home.data.valueobject.TalneZoDisplayType
import com.kakao.i.home.data.valueobject.State

/**
 * displayType is set by each subtype's constructor call, not by a primary-constructor property of
 * the data classes, so it takes no part in their equals, hashCode or generated copy.
 */
sealed class TalneZoThing(val displayType: TalneZoDisplayType) {
    abstract val id: Long
    abstract val homeId: Long
    abstract val reportedState: State
    abstract val name: String

    /**
     * The argument must be the State subtype that the receiver stores. The overrides cast it
     * unchecked, so handing a State.CommonParcel to a CommonParking throws ClassCastException.
     */
    abstract fun copy(state: State): TalneZoThing

    data class CommonParcel(
        override val id: Long,
        override val homeId: Long,
        override val name: String,
        override val reportedState: State.CommonParcel
    ) : TalneZoThing(TalneZoDisplayType.CommonParcel) {

        /**
         * The named argument reportedState makes this call resolve to the data class's generated
         * copy rather than this override, so there is no recursion. The cast is where a mismatched
         * state fails.
         */
        override fun copy(state: State): TalneZoThing =
            copy(reportedState = state as State.CommonParcel)
    }

    data class CommonParking(
        override val id: Long,
        override val homeId: Long,
        override val name: String,
        override val reportedState: State.CommonParking
    ) : TalneZoThing(TalneZoDisplayType.CommonParking) {

        override fun copy(state: State): TalneZoThing =
            copy(reportedState = state as State.CommonParking)
    }

    data class CommonElectricityUsage(
        override val id: Long,
        override val homeId: Long,
        override val name: String,
        override val reportedState: State.CommonElectricityUsage
    ) : TalneZoThing(TalneZoDisplayType.CommonElectricityUsage) {

        override fun copy(state: State): TalneZoThing =
            copy(reportedState = state as State.CommonElectricityUsage)
    }

    data class CommonGasUsage(
        override val id: Long,
        override val homeId: Long,
        override val name: String,
        override val reportedState: State.CommonGasUsage
    ) : TalneZoThing(TalneZoDisplayType.CommonGasUsage) {

        override fun copy(state: State): TalneZoThing =
            copy(reportedState = state as State.CommonGasUsage)
    }

    data class CommonWaterUsage(
        override val id: Long,
        override val homeId: Long,
        override val name: String,
        override val reportedState: State.CommonWaterUsage
    ) : TalneZoThing(TalneZoDisplayType.CommonWaterUsage) {

        override fun copy(state: State): TalneZoThing =
            copy(reportedState = state as State.CommonWaterUsage)
    }

    data class CommonHeaterUsage(
        override val id: Long,
        override val homeId: Long,
        override val name: String,
        override val reportedState: State.CommonHeaterUsage
    ) : TalneZoThing(TalneZoDisplayType.CommonHeaterUsage) {

        override fun copy(state: State): TalneZoThing =
            copy(reportedState = state as State.CommonHeaterUsage)
    }

    data class CommonHotWaterUsage(
        override val id: Long,
        override val homeId: Long,
        override val name: String,
        override val reportedState: State.CommonHotWaterUsage
    ) : TalneZoThing(TalneZoDisplayType.CommonHotWaterUsage) {

        override fun copy(state: State): TalneZoThing =
            copy(reportedState = state as State.CommonHotWaterUsage)
    }

    data class CommonCoolingUsage(
        override val id: Long,
        override val homeId: Long,
        override val name: String,
        override val reportedState: State.CommonCoolingUsage
    ) : TalneZoThing(TalneZoDisplayType.CommonCoolingUsage) {

        override fun copy(state: State): TalneZoThing =
            copy(reportedState = state as State.CommonCoolingUsage)
    }

    data class MaintenanceFee(
        override val id: Long,
        override val homeId: Long,
        override val name: String,
        override val reportedState: State.MaintenanceFee
    ) : TalneZoThing(TalneZoDisplayType.MaintenanceFee) {

        /**
         * This uses the same cast-then-generated-copy pattern as the other subtypes, so a state
         * other than State.MaintenanceFee throws here.
         */
        override fun copy(state: State): TalneZoThing =
            copy(reportedState = state as State.MaintenanceFee)
    }

    /**
     * Undefined's reported state can only be State.None, so it carries no readings to update.
     */
    data class Undefined(
        override val id: Long,
        override val homeId: Long,
        override val name: String,
        override val reportedState: State.None
    ) : TalneZoThing(TalneZoDisplayType.Undefined) {

        // The given state is ignored; an undefined thing keeps its own state.
        override fun copy(state: State): TalneZoThing =
            copy()
    }
}
