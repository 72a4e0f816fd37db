/*
 * Shared top-level BigDecimal constant equal to minus one, built from a double.
 */
package com.kakao.i.home.data.valueobject.talnezo

import java.math.BigDecimal

val emptyUsage: BigDecimal = BigDecimal(-1.0)
