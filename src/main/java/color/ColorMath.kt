package color

import android.graphics.Color
import androidx.core.graphics.ColorUtils
import kotlin.math.ln
import kotlin.math.pow

/**
 * Conversions between colours, hues (degrees, at full saturation and half lightness) and colour
 * temperatures (kelvin).
 */
object ColorMath {
    fun hueToColor(hue: Float): Int = ColorUtils.HSLToColor(floatArrayOf(hue, 1f, 0.5f))

    fun colorToHue(color: Int): Float = FloatArray(3).also { ColorUtils.colorToHSL(color, it) }[0]

    /**
     * The usual black-body approximation, valid from 1000 K to 40000 K.
     */
    fun colorTemperatureToColor(kelvin: Int): Int {
        val t = kelvin / 100.0
        val red = if (t <= 66) 255.0 else 329.698727446 * (t - 60).pow(-0.1332047592)
        val green = if (t <= 66) 99.4708025861 * ln(t) - 161.1195681661 else 288.1221695283 * (t - 60).pow(-0.0755148492)
        val blue = when {
            t >= 66 -> 255.0
            t <= 19 -> 0.0
            else -> 138.5177312231 * ln(t - 10) - 305.0447927307
        }
        return Color.rgb(clamp(red), clamp(green), clamp(blue))
    }

    private fun clamp(value: Double): Int = value.coerceIn(0.0, 255.0).toInt()
}
