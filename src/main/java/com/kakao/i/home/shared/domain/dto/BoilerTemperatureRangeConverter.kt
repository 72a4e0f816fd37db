/*
 * Converts any Number to BigDecimal after truncating to Int, so 21.7 becomes 21.
 */
package com.kakao.i.home.shared.domain.dto

import java.math.BigDecimal

internal object BoilerTemperatureRangeConverter : (Number) -> BigDecimal {
    override fun invoke(it: Number): BigDecimal = it.toInt().toBigDecimal()
}
