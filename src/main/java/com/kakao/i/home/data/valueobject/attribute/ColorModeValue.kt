/*
 * Resolves a color mode from its exact title, returning null for any other string.
 */
package com.kakao.i.home.data.valueobject.attribute

enum class ColorModeValue(val title: String) {
    Color("color"),
    ColorTemperature("colorTemperature");

    companion object {
        operator fun get(value: String?) = values().find { it.title == value }
    }
}
