/*
 * Builds a Boolean Attribute.Availability straight from already-typed lists, so no mapper is
 * involved. Caller defaults replace absent fields.
 */
package com.kakao.i.home.shared.domain.dto

import com.kakao.i.home.data.valueobject.Attribute

class BooleanAvailabilityDto(
    val supported: List<Boolean>? = null,
    val writable: List<Boolean>? = null,
    val mutability: String? = null
) {
    fun toModel(
        defaultSupported: List<Boolean> = emptyList(),
        defaultWritable: List<Boolean> = emptyList(),
        defaultMutability: String = "",
    ): Attribute.Availability<Boolean> = Attribute.Availability(
        supported = this.supported ?: defaultSupported,
        writable = this.writable ?: this.supported ?: defaultWritable,
        mutability = this.mutability ?: defaultMutability
    )
}
