/*
 * Lists shared-facility display kinds, each with a title equal to its constant name, and resolves
 * a title string to its entry.
 */
package com.kakao.i.home.data.valueobject

enum class TalneZoDisplayType(val title: String) {
    CommonParcel("CommonParcel"),
    CommonParking("CommonParking"),
    CommonElectricityUsage("CommonElectricityUsage"),
    CommonGasUsage("CommonGasUsage"),
    CommonWaterUsage("CommonWaterUsage"),
    CommonHeaterUsage("CommonHeaterUsage"),
    CommonHotWaterUsage("CommonHotWaterUsage"),
    CommonCoolingUsage("CommonCoolingUsage"),
    MaintenanceFee("MaintenanceFee"),
    Undefined("");

    companion object {
        /**
         * Matches titles exactly and case-sensitively in declaration order; any unmatched title
         * returns Undefined.
         */
        fun get(title: String): TalneZoDisplayType =
            values().firstOrNull { it.title == title } ?: Undefined
    }
}
