/*
 * Wraps an optional mutability string and builds an Attribute.Mutability, using the caller's
 * default when the string is null.
 */
package com.kakao.i.home.shared.domain.dto

import com.kakao.i.home.data.valueobject.Attribute

class MutabilityDto(
    val mutability: String? = null
) {
    fun toModel(defaultMutability: String = ""): Attribute.Mutability {
        return Attribute.Mutability(mutability ?: defaultMutability)
    }
}
