/*
 * profileName is nullable, so this request may carry no name at all.
 */
package com.kakao.i.home.shared.domain.dto.request

data class UpdateMeRequest(
    val profileName: String?
)
