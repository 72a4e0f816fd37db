/*
 * Resolves a device toggle attribute string to its item, returning null when no title matches.
 */
package com.kakao.i.home.data.valueobject.attribute

/**
 * 디바이스의 토글 속성 항목
 */
enum class ToggleItem(val title: String) {

    WindfreePower("windfreePower");

    companion object {

        fun get(value: String): ToggleItem? {
            return values().firstOrNull { it.title == value }
        }
    }
}
