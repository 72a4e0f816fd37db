/*
 * Two cleaning modes, resolved from their exact title or null otherwise.
 */
package com.kakao.i.home.data.valueobject.attribute

enum class CleaningMode(val title: String) {
    Auto("auto"),
    Stop("stop");

    companion object {
        operator fun get(value: String?) = values().find { it.title == value }
    }
}
