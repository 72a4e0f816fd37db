/*
 * Converts a current-usage value to Double? by delegating to a parse routine of the held
 * ListRangeLimitDto. The result is cast to Double?.
 */
package com.kakao.i.home.shared.domain.dto

import java.math.BigDecimal
import kotlin.reflect.KClass

internal class UtilityUsageListToModel(private val rangeLimit: ListRangeLimitDto) :
    (Any) -> Double? {
    // Picks the parser that matches the target type
    override fun invoke(currentUsage: Any): Double? {
        // The type is fixed to Double::class, so parseDouble is the branch taken.
        val type: KClass<*> = Double::class
        return when (type) {
            Int::class -> rangeLimit.parseInt(currentUsage)
            Double::class -> rangeLimit.parseDouble(currentUsage)
            BigDecimal::class -> rangeLimit.parseBigDecimal(currentUsage)
            else -> null
        } as Double?
    }
}
