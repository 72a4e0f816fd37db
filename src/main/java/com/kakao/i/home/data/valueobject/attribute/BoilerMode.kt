/*
 * Lists boiler modes by title. get matches titles exactly, and from converts any value with
 * toString first, yielding null for unknown text.
 */
package com.kakao.i.home.data.valueobject.attribute

enum class BoilerMode(val title: String) {
    Room("room"),
    Floor("floor"),
    Water("water"),
    Bath("bath"),
    Outdoor("outdoor"),
    Reservation("reservation");

    companion object {
        operator fun get(value: String?) = values().find { it.title == value }

        fun from(value: Any) = get(value.toString())
    }
}
