/*
 * Mutable pair of optional English and Korean strings, both defaulting to null.
 */
package com.kakao.i.home.data.valueobject

data class Code(var en: String? = null, var ko: String? = null)
