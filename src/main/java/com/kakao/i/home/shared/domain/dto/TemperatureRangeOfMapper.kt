/*
 * Converts any Number to BigDecimal through toInt, so 21.7 becomes 21.
 */
package com.kakao.i.home.shared.domain.dto

import java.math.BigDecimal

internal object TemperatureRangeOfMapper : (Number) -> BigDecimal {
    override fun invoke(it: Number): BigDecimal = BigDecimal(it.toInt())
}
