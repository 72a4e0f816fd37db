/*
 * Age check response: the under_age flag plus a guardian URL that may be null.
 */
package com.kakao.i.home.kakaoiauth.data

import com.kakao.i.home.kakaoiauth.api.ApiResult
import com.squareup.moshi.Json

data class UnderAgeResult(
    @Json(name = "under_age") var underAge: Boolean,
    @Json(name = "guardian_url") val guardianUrl: String?
) : ApiResult()
