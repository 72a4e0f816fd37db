/*
 * Turns an availability payload of operation strings into a typed Attribute.Availability. Each
 * string goes through a caller-supplied mapper, and defaults fill in any field that is absent.
 */
package com.kakao.i.home.shared.domain.dto

import com.kakao.i.home.data.valueobject.Attribute

class AvailabilityDto(
    val supported: List<String>? = null,
    val writable: List<String>? = null,
    val mutability: String? = null
) {
    fun <T : Any> toModel(
        defaultSupported: List<T> = emptyList(),
        defaultWritable: List<T> = emptyList(),
        defaultMutability: String = "",
        mapper: (operation: String) -> T?
    ): Attribute.Availability<T> {
        val availabilityItem = Attribute.Availability(
            supported = this.supported?.parseList(mapper) ?: defaultSupported,
            writable = (this.writable ?: this.supported)?.parseList(mapper) ?: defaultWritable,
            mutability = this.mutability ?: defaultMutability
        )
        return availabilityItem
    }

    /**
     * Strings the mapper turns into null are dropped rather than kept.
     */
    private fun <T : Any> List<String>.parseList(mapper: (operation: String) -> T?): List<T> =
        map(mapper).filterNotNull()
}
