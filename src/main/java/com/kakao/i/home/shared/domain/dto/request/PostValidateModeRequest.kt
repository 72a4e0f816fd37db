package com.kakao.i.home.shared.domain.dto.request

/**
 * modeId may be null but has no default, so callers pass it explicitly.
 */
data class PostValidateModeRequest(
    val name: String, // name. 모드명.
    val modeId: Long? // modeId. 모드의 ID.
)
