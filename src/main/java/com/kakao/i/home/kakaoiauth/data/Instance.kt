/*
 * Response with one id string read from the id_string key, plus the inherited status fields.
 */
package com.kakao.i.home.kakaoiauth.data

import com.kakao.i.home.kakaoiauth.api.ApiResult
import com.squareup.moshi.Json

data class Instance(
    @Json(name = "id_string") val idString: String
): ApiResult()
