/*
 * Immutable user record holding an id and nullable profile and email fields.
 */
package com.kakao.i.home.data.entity

data class User(
    val id: Long,
    val profileImageUrl: String?,
    val profileName: String?,
    val email: String?
)
