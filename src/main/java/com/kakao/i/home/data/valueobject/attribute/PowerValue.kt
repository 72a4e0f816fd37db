/*
 * Maps power attribute strings and booleans to the On or Off constants.
 */
package com.kakao.i.home.data.valueobject.attribute

/**
 * 전원 상태의 속성 값
 */
enum class PowerValue(val title: String, val state: Boolean) {
    On("on", true), Off("off", false);

    companion object {

        fun get(value: String) = values().find { it.title == value }

        fun get(value: Boolean) = values().find { it.state == value } ?: Off

        fun toPower(value: String): Boolean {
            // Any string but "off", including unrecognized ones, counts as powered.
            return value != Off.title
        }
    }
}
