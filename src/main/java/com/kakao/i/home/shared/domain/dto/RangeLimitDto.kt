/*
 * Builds an Attribute.RangeLimit of Int, Double or BigDecimal from untyped min, max and step
 * values, using the parsing extensions inherited from NumberParser.
 */
package com.kakao.i.home.shared.domain.dto

import com.kakao.i.home.data.valueobject.Attribute
import java.math.BigDecimal

class RangeLimitDto(
    val min: Any?,
    val max: Any?,
    val step: Any?,
    val mutability: String?
): NumberParser() {
    /**
     * T is reified so its class can be checked at run time; for any other T, parse always yields
     * null and only the defaults apply. A raw value that fails to parse also falls back, so min
     * "abc" with defaultMin 0 gives 0.
     */
    inline fun <reified T: Comparable<T>> toModel(
        defaultMin: T? = null,
        defaultMax: T? = null,
        defaultMutability: String = ""
    ): Attribute.RangeLimit<T> {
        // Parses raw values according to the requested numeric type
        val parse: (Any) -> T? = {
            val t: Comparable<*>? = when(T::class) {
                Int::class -> {it.parseInt()}
                Double::class -> {it.parseDouble()}
                BigDecimal::class -> {it.parseBigDecimal()}
                else -> null
            }
            t as T?
        }

        // When no step is given it defaults to one in the requested type, and to null for other
        // types.
        val d = when(T::class) {
            Int::class -> {1}
            Double::class -> {1.0}
            BigDecimal::class -> {BigDecimal.ONE}
            else -> null
        } as T?

        return Attribute.RangeLimit(
            min = min?.let{parse(it)} ?: defaultMin,
            max = max?.let{parse(it)} ?: defaultMax,
            step = step?.let{parse(it)} ?: d,
            mutability = mutability ?: defaultMutability
        )
    }
}
