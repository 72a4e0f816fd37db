/*
 * Up or down, matched exactly from its value string, else null.
 */
package com.kakao.i.home.data.valueobject.attribute

enum class ElevatorCallDirection(val value: String) {
    Up("up"), Down("down");

    companion object {
        operator fun get(value: String?) = values().find { it.value == value }
    }
}
