/*
 * Maps air quality levels to titles. from stringifies any value before the exact-title lookup and
 * returns null when nothing matches.
 */
package com.kakao.i.home.data.valueobject.attribute

enum class AirQualityIndex(val title: String) {
    Good("good"),
    Moderate("moderate"),
    Unhealthy("unhealthy"),
    VeryUnhealthy("very_unhealthy");

    companion object {
        operator fun get(value: String?) = values().find { it.title == value }

        fun from(value: Any) = get(value.toString())
    }
}
