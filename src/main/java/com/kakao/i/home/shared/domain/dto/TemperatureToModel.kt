/*
 * Converts a raw temperature value to Int? through a parse routine of the held RangeLimitDto, and
 * casts the parser's result to Int?.
 */
package com.kakao.i.home.shared.domain.dto

import java.math.BigDecimal
import kotlin.reflect.KClass

internal class TemperatureToModel(private val rangeLimit: RangeLimitDto) :
    (Any) -> Int? {
    // Picks the parser that matches the target type
    override fun invoke(temperature: Any): Int? {
        // With the type fixed to Int::class, the when always picks parseInt.
        val type: KClass<*> = Int::class
        return when (type) {
            Int::class -> rangeLimit.parseInt(temperature)
            Double::class -> rangeLimit.parseDouble(temperature)
            BigDecimal::class -> rangeLimit.parseBigDecimal(temperature)
            else -> null
        } as Int?
    }
}
