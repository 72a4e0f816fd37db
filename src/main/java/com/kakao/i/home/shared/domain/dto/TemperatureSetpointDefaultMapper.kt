/*
 * Turns a Number into a whole BigDecimal through toInt, so 18.9 yields 18.
 */
package com.kakao.i.home.shared.domain.dto

import java.math.BigDecimal

internal object TemperatureSetpointDefaultMapper : (Number) -> BigDecimal {
    override fun invoke(it: Number): BigDecimal = BigDecimal(it.toInt())
}
