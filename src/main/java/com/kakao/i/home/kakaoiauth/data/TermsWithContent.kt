/*
 * Body text of one term, with its Int id and format.
 */
package com.kakao.i.home.kakaoiauth.data

import com.kakao.i.home.kakaoiauth.api.ApiResult

data class TermsWithContent(
    val id: Int,
    val format: String,
    val body: String
) : ApiResult()
