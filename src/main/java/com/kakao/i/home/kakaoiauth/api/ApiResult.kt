/*
 * Base for response models: Moshi fills the underscore-prefixed status keys into nullable fields
 * shared by every model extending it.
 */
package com.kakao.i.home.kakaoiauth.api

import com.squareup.moshi.Json

open class ApiResult {
    @Json(name = "_code")
    var code: Int? = null

    @Json(name = "_message")
    var message: String? = null

    @Json(name = "_systemMessage")
    var systemMessage: String? = null
}
