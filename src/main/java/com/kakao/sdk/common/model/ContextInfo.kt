/*
 * Lists the user agent, header string and signature bytes that an implementation supplies.
 */
package com.kakao.sdk.common.model

internal interface ContextInfo {
    val userAgent: String
    val kaHeader: String
    val signature: ByteArray
}
