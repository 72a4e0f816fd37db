/*
 * Describes a home member by id, name, optional image URL and membership type.
 */
package com.kakao.i.home.data.entity

import com.kakao.i.home.data.valueobject.OwnerShip

data class Member(
    val id: Long,
    val name: String,
    val imageUrl: String? = null,
    val homeMembershipType: OwnerShip
)
