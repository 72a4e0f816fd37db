package com.kakao.i.home.shared.domain.dto.response

import com.kakao.i.home.data.valueobject.CommonError

/**
 * Reduces a nullable success flag and optional CommonError to a validity check.
 */
class ValidationResponse(
    val success: Boolean?,
    val error: CommonError?
) {

    /**
     * A null success counts as invalid, so only true gives true.
     */
    val isValid = success ?: false
}
