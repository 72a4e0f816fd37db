/*
 * Response for a list of policies; contents is nullable and reassignable, so callers must handle a
 * missing list.
 */
package com.kakao.i.home.kakaoiauth.data

import com.kakao.i.home.kakaoiauth.api.ApiResult

data class Policies(
    var contents: List<Policy>?
) : ApiResult() {
    /**
     * target is the only nullable field of a policy.
     */
    data class Policy(
        val id: Int,
        val name: String,
        val title: String,
        val version: Int,
        val target: Int?,
        val format: String
    )
}
