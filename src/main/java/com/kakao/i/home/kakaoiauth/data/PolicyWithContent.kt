/*
 * A single policy with its body text; unlike Policy, its id is a Long and it has no target.
 */
package com.kakao.i.home.kakaoiauth.data

import com.kakao.i.home.kakaoiauth.api.ApiResult

data class PolicyWithContent(
    val id: Long,
    val name: String,
    val title: String,
    val version: Int,
    val format: String,
    val body: String
) : ApiResult()
