/*
 * Converts between color strings and color ints. A string that fails to parse yields null instead
 * of throwing.
 */
package app.system

import android.graphics.Color

fun String.parseColor() = runCatching {
    Color.parseColor(this)
}.getOrNull()

/**
 * Formats the whole int, so alpha shows when it is set: 0xFF112233 gives #ff112233.
 */
fun Int.toHexString() = String.format("#%06x", this)

/**
 * Keeps only the channels, so 0xFF112233 gives #112233.
 */
fun Int.toRgbHexString() = String.format("#%02x%02x%02x", Color.red(this), Color.green(this), Color.blue(this))
