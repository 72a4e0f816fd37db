/*
 * Carries a list of Member entities together as one request payload.
 */
package com.kakao.i.home.shared.domain.dto.request

import com.kakao.i.home.data.entity.Member

data class GetMemberRequest(
    val members: List<Member>
)
