/*
 * Fluent helpers that put a size or color span over the whole SpannableString and return the same
 * instance, so calls can be chained.
 */
package app.extension2

import android.text.SpannableString
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import androidx.annotation.ColorInt

fun SpannableString.withAbsoluteSize(
  size: Float
): SpannableString {
  // The float size is truncated by toInt, so 14.9 becomes 14.
  setSpan(AbsoluteSizeSpan(size.toInt()), 0, length, 33)
  return this
}

fun SpannableString.withForegroundColor(
  @ColorInt color: Int
): SpannableString {
  setSpan(ForegroundColorSpan(color), 0, length, 33)
  return this
}
