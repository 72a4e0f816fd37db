/*
 * Maps landing title strings to entries by exact match, defaulting to NONE for null or unknown
 * titles.
 */
package com.kakao.i.home.data.valueobject

enum class LandingType(val title: String) {
    MEMBERS("members"),
    APT_COMMON("aptCommon"),
    THING("thing"),
    UPDATE("update"),
    NONE("none");

    companion object {
        fun get(title: String?) = values().firstOrNull { it.title == title } ?: NONE
    }

}
