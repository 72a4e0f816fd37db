package com.kakao.i.home.shared.domain.dto

import com.kakao.i.home.data.valueobject.Attribute
import java.math.BigDecimal

class ListRangeLimitDto(
    val min: List<Any>?,
    val max: List<Any>?,
    val mutability: String?
) : NumberParser() {

    /**
     * T is reified so that T::class can pick a parser at runtime.
     */
    inline fun <reified T : Comparable<T>> toModel(
        defaultMin: List<T>? = null,
        defaultMax: List<T>? = null,
        defaultMutability: String = ""
    ): Attribute.ListRangeLimit<T>? {

        // Picks the number parser matching the requested element type
        @Suppress("UNCHECKED_CAST")
        val parse: (Any) -> T? = {
            when (T::class) {
                Int::class -> parseInt(it)
                Double::class -> parseDouble(it)
                BigDecimal::class -> parseBigDecimal(it)
                else -> null
            } as T?
        }

        // Defaults replace only a wholly null list. Elements are mapped one by one and those that
        // don't parse are dropped, so for any T other than Int, Double or BigDecimal the list is empty.
        return Attribute.ListRangeLimit(
            min?.mapNotNull { parse(it) } ?: defaultMin,
            max?.mapNotNull { parse(it) } ?: defaultMax,
            mutability ?: defaultMutability
        )
    }
}
