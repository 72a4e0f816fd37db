/*
 * Formats a number with at most one decimal place below 100 and none from 100 up: 3.14 gives
 * "3.1", 3.0 gives "3", and 123.6 gives "124".
 */
package app.common.ui

import java.text.DecimalFormat

object NumberFormatter {
    val instance get() = this

    private val integerFormat = DecimalFormat("0")
    private val oneDecimalFormat = DecimalFormat("0.#")

    fun formatNumber(decimal: Number): String {
        val format =
            if (decimal.toDouble() < 100) {
                oneDecimalFormat
            } else {
                integerFormat
            }
        return format.format(decimal)
    }
}
