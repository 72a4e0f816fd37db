/*
 * Matches an automatic operation mode string exactly against each constant's title.
 */
package com.kakao.i.home.data.valueobject.attribute.acciioair

/**
 * 자동운전 모드
 */
enum class AcciioAirAutoOperationMode(val title: String) {

    Cool("cool"), Heat("heat"), Dehumidify("dehumidify"), Ventilation("ventilation"), Fetching("fetching"), Unknown("unknown");

    companion object {
        fun get(value: String): AcciioAirAutoOperationMode? {
            // Text that matches no title gives null, not the Unknown constant.
            return values().firstOrNull { it.title == value }
        }
    }
}
