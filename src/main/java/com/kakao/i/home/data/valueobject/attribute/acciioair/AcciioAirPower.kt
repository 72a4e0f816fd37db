/*
 * Resolves power mode strings, where "automation" maps to Auto.
 */
package com.kakao.i.home.data.valueobject.attribute.acciioair

/**
 * 파워 모드
 */
enum class AcciioAirPower(val title: String) {
    Auto("automation"), On("on"), Off("off");

    companion object {
        fun get(title: String): AcciioAirPower {
            // Titles that match nothing fall back to Off.
            return values().find { it.title == title } ?: Off
        }
    }
}
