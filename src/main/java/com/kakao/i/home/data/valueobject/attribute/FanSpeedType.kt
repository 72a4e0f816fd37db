/*
 * Names the fan speed groupings FanSpeed uses to pick its speed lists, resolved from exact titles.
 */
package com.kakao.i.home.data.valueobject.attribute

enum class FanSpeedType(val title: String) {
    Type1("type1"),
    Type2("type2"),
    Type3("type3"),
    Additional("additional");

    companion object {
        operator fun get(value: String?) = values().find { it.title == value }
    }
}
