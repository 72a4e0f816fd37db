/*
 * Invitation state: a required acceptable flag plus nullable details and error.
 */
package com.kakao.i.home.data.valueobject

import java.util.Date

data class Invitation(
    val acceptable: Boolean,
    val code: String?,
    val userId: Long?,
    val userProfileName: String?,
    val expiresAt: Date?,
    val error: CommonError?
)
