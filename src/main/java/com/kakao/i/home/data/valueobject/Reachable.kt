/*
 * Maps numeric reachability codes to states; isNormal is true only for NORMAL, code 1.
 */
package com.kakao.i.home.data.valueobject

enum class Reachable(private val value: Long) {
    NORMAL(1L),
    ERROR_NETWORK(0L),
    ERROR_TOKEN_EXPIRED(-400L),
    ERROR_UNAVAILABLE_STATE(-10000L),
    ERROR_REMOTE_CONTROL(Long.MAX_VALUE),
    ERROR_UNKNOWN(Long.MIN_VALUE)
    ;

    val isNormal get() = this == NORMAL

    companion object {
        /**
         * Null and codes without an entry, e.g. 404, become ERROR_UNKNOWN.
         */
        operator fun get(value: Long?) = values().firstOrNull { it.value == value } ?: ERROR_UNKNOWN
    }
}
