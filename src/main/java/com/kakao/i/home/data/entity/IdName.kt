/*
 * Pairs a numeric id with a name; equality compares both fields.
 */
package com.kakao.i.home.data.entity

data class IdName(val id: Long, val name: String)
