/*
 * Plain value holding a relayer's numeric identifier and its display name.
 */
package com.kakao.i.home.data.entity

data class Relayer(
        val id: Long,
        val name: String
)
