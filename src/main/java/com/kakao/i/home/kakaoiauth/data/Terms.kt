/*
 * Response for a list of terms whose entries expose derived flags.
 */
package com.kakao.i.home.kakaoiauth.data

import com.kakao.i.home.kakaoiauth.api.ApiResult

data class Terms(
    val contents: List<Term>?
) : ApiResult() {
    data class Term(
        val id: Int,
        val title: String,
        private val required: Boolean?,
        val format: String
    ) {
        /**
         * Any format other than the exact string none counts as having detail.
         */
        val hasDetail = format != "none"

        /**
         * A missing required value is treated as not required.
         */
        val isRequired by lazy { required ?: false }
    }
}
