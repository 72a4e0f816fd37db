package com.kakao.i.home.shared.domain.dto

import java.math.BigDecimal
import kotlin.reflect.KClass

internal class OpenCloseRangeValueParser(private val rangeLimit: RangeLimitDto) : (Any) -> Comparable<*>? {
    override fun invoke(it: Any): Comparable<*>? {
        // Target value type is fixed to Int; the matching parser is chosen by type
        val type: KClass<*> = Int::class
        // Only the Int branch can run because type is a constant; keep the cast below matching it.
        return when (type) {
            Int::class -> rangeLimit.parseInt(it)
            Double::class -> rangeLimit.parseDouble(it)
            BigDecimal::class -> rangeLimit.parseBigDecimal(it)
            else -> null
        } as Int?
    }
}
