/*
 * Converts color values in two ways: a color temperature in kelvin to an approximate RGB color,
 * and an ARGB color to its HSL hue and back again at full saturation and mid lightness.
 */
package app.common.ui

import android.graphics.Color
import androidx.core.graphics.ColorUtils
import kotlin.math.ln
import kotlin.math.pow
import kotlin.math.roundToInt

object ColorConverter {
    // Approximates the color of the given color temperature; white when none is given
    @JvmStatic
    fun kelvinToRgb(kelvin: Int?) = if (kelvin == null) Color.WHITE else {
        // Kelvin is clamped to 1000..10000 and divided by 100, so 6500 gives 65.0, which takes the
        // first branch with red fixed at 255.
        val temperature = kelvin.coerceIn(1000, 10000) / 100.0
        val red: Double
        val green: Double
        val blue: Double

        if (temperature <= 66) {
            red = 255.0
            green = 99.4708025861 * ln(temperature) - 161.1195681661
            blue = if (temperature <= 19) 0.0 else 138.5177312231 * ln(temperature - 10) - 305.0447927307
        } else {
            red = 329.698727446 * (temperature - 60).pow(-0.1332047592)
            green = 288.1221695283 * (temperature - 60).pow(-0.0755148492)
            blue = 255.0
        }

        Color.rgb(red.coerceIn(0.0, 255.0).roundToInt(), green.coerceIn(0.0, 255.0).roundToInt(), blue.coerceIn(0.0, 255.0).roundToInt())
    }

    fun hueOf(color: Int): Float = FloatArray(3).apply { ColorUtils.colorToHSL(color, this) }[0]

    fun colorFromHue(hue: Float): Int = ColorUtils.HSLToColor(floatArrayOf(hue, 1f, 0.5f))
}
