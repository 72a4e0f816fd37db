/*
 * Lists fan speeds by key and groups them into a fixed list of speeds for each FanSpeedType. Type2
 * skips Middle, and Type3 spans all five levels.
 */
package com.kakao.i.home.data.valueobject.attribute

enum class FanSpeed(val key: String) {
    SuperLow("super_low"),
    Low("low"),
    Middle("middle"),
    High("high"),
    SuperHigh("super_high"),
    Sleep("sleep"),
    Auto("auto"),
    Turbo("turbo"),
    Max("max");

    companion object {
        operator fun get(value: String?) = values().find { it.key == value }

        private val SPEEDS_OF_TYPE: Map<FanSpeedType, List<FanSpeed>> by lazy {
            mapOf(
                FanSpeedType.Type1 to listOf(Low, Middle, High),
                FanSpeedType.Type2 to listOf(SuperLow, Low, High),
                FanSpeedType.Type3 to listOf(SuperLow, Low, Middle, High, SuperHigh),
                FanSpeedType.Additional to listOf(Sleep, Auto, Turbo, Max)
            )
        }

        /**
         * Overloads listOf inside the companion for a FanSpeedType argument only. A type with no
         * entry would give an empty list.
         */
        fun listOf(type: FanSpeedType) = SPEEDS_OF_TYPE[type] ?: emptyList()
    }
}
