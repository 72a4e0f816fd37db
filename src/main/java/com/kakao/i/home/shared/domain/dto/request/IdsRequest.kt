/*
 * Holds a list of Long identifiers that are sent together as one request.
 */
package com.kakao.i.home.shared.domain.dto.request

data class IdsRequest(
    val ids: List<Long>
)
