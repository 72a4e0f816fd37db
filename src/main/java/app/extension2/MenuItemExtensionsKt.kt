/*
 * Enables or disables a menu item and colors its whole title: the danger color when it is enabled,
 * the disabled color otherwise.
 */
package app.extension2

import android.content.Context
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.MenuItem
import androidx.core.content.ContextCompat
import com.kakao.i.home.R

fun MenuItem.setTitleColored(
  context: Context,
  isEnable: Boolean,
  title: String
) {
  isEnabled = isEnable
  val color = if (isEnable)  R.color.textColorDanger  else  R.color.textColorDisabled
  val text = SpannableString(title)
  // The span runs from 0 to length, so every character takes the color. The color resource id is
  // first resolved through the context.
  text.setSpan(ForegroundColorSpan(ContextCompat.getColor(context, color)), 0, text.length, 33)
  this.title = text
}
