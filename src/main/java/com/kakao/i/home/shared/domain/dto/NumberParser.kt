/*
 * Converts loosely typed values to Int, Double or BigDecimal, returning null for unsupported types
 * or unparsable strings. The public functions delegate to the Any extensions, which subclasses
 * such as RangeLimitDto call directly.
 */
package com.kakao.i.home.shared.domain.dto

import java.math.BigDecimal

abstract class NumberParser {
    /**
     * JvmName is needed because each extension compiles to the same JVM signature as its member
     * twin.
     */
    @JvmName("parseIntOf")
    fun parseInt(value: Any): Int? = value.parseInt()

    @JvmName("parseDoubleOf")
    fun parseDouble(value: Any): Double? = value.parseDouble()

    @JvmName("parseBigDecimalOf")
    fun parseBigDecimal(value: Any): BigDecimal? = value.parseBigDecimal()

    /**
     * Numbers are truncated, so 2.9 gives 2; a string must be a plain integer, so "2.0" gives
     * null.
     */
    fun Any.parseInt(): Int?{
        return when(this) {
            is Number -> toInt()
            is String -> toIntOrNull()
            else -> null
        }
    }

    fun Any.parseDouble(): Double?{
        return when(this) {
            is Number -> toDouble()
            is String -> toDoubleOrNull()
            else -> null
        }
    }

    fun Any.parseBigDecimal(): BigDecimal?{
        return when(this) {
            is Number -> BigDecimal.valueOf(toDouble())
            is String -> toBigDecimalOrNull()
            else -> null
        }
    }
}
