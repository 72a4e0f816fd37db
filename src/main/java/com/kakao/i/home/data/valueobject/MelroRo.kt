/*
 * Holds two immutable string lists, usage and hints, as one value.
 */
package com.kakao.i.home.data.valueobject

data class MelroRo(
    val usage: List<String>,
    val hints: List<String>
)
