/*
 * Turns optional format and mutability into an Attribute.TimeFormat, substituting a fixed format
 * or the caller's default when null.
 */
package com.kakao.i.home.shared.domain.dto

import com.kakao.i.home.data.valueobject.Attribute

class TimeFormatDto(
    val format: String?,
    val mutability: String?
) {
    fun toModel(defaultMutability: String = "") =
        Attribute.TimeFormat(format ?: "YYYY-MM-DDThh:mm:ssZ", mutability ?: defaultMutability)
}
