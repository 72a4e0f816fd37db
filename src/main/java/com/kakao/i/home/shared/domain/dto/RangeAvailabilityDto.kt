/*
 * Builds an Attribute.Availability from explicit value lists or from a min/max range, passing each
 * value through a mapper supplied by the caller.
 */
package com.kakao.i.home.shared.domain.dto

import com.kakao.i.home.data.valueobject.Attribute

class RangeAvailabilityDto(
    val min: Float? = null,
    val max: Float? = null,
    val supported: List<Float>? = null,
    val writable: List<Float>? = null,
    val mutability: String? = null
) {
    /**
     * The object's own min and max override the default range's bounds, and a null is returned if
     * either end is still missing. For example, min 2, max null and a default of 0..10 give 2..10.
     */
    private fun rangeOf(defaultRange: IntRange?, min: Number?, max: Number?) =
        (max ?: defaultRange?.endInclusive)?.let { m ->
            (min ?: defaultRange?.start)?.let { n ->
                IntRange(n.toInt(), m.toInt())
            }
        }

    /**
     * Writable falls back to supported before trying defaultWritableRange, and values the mapper
     * turns into null are dropped. With nothing to go on, both lists are empty.
     */
    fun <T : Any> toModel(
        defaultRange: IntRange? = null,
        defaultWritableRange: IntRange? = null,
        defaultMutability: String = "",
        mapper: (Number) -> T?
    ) = Attribute.Availability(
        supported = (supported ?: rangeOf(defaultRange, min, max))?.mapNotNull(mapper)
            ?: emptyList(),
        writable = (writable
            ?: supported
            ?: rangeOf(defaultWritableRange, min, max))?.mapNotNull(mapper) ?: emptyList(),
        mutability = mutability ?: defaultMutability
    )
}
