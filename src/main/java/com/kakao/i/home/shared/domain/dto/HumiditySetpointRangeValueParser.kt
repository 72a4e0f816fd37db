package com.kakao.i.home.shared.domain.dto

import java.math.BigDecimal
import kotlin.reflect.KClass

internal class HumiditySetpointRangeValueParser(private val rangeLimit: RangeLimitDto) : (Any) -> Comparable<*>? {
    override fun invoke(it: Any): Comparable<*>? {
        // Target value type is fixed to BigDecimal; the matching parser is chosen by type
        val type: KClass<*> = BigDecimal::class
        // Only the BigDecimal branch can run because type is a constant; keep the cast below
        // matching it.
        return when (type) {
            Int::class -> rangeLimit.parseInt(it)
            Double::class -> rangeLimit.parseDouble(it)
            BigDecimal::class -> rangeLimit.parseBigDecimal(it)
            else -> null
        } as BigDecimal?
    }
}
