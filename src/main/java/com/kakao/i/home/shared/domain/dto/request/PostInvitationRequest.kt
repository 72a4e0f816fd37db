/*
 * Carries a single OwnerShip value, named homeMembershipType, as the whole request.
 */
package com.kakao.i.home.shared.domain.dto.request

import com.kakao.i.home.data.valueobject.OwnerShip

data class PostInvitationRequest(
    val homeMembershipType: OwnerShip
)
