/*
 * View and context helpers for visibility toggles, theme-attribute backgrounds, drawable tinting,
 * density-based unit conversion, tab listing and access to the application's dependency component.
 * The helpers do not depend on one another. getAppComponent also serves the Thing name lookups and
 * the view holder injection.
 */
package app.extension2

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.TypedValue
import android.view.View
import androidx.annotation.ColorInt
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.fragment.app.Fragment
import app.di.AppComponent
import com.google.android.material.tabs.TabLayout
import com.kakao.i.home.HomeApplication
import kotlin.math.roundToInt
import ui.base.BaseFragment

fun Collection<Fragment>.toBaseFragments(): List<BaseFragment> {
  // Keeps only BaseFragment instances and drops other fragment types, in the collection's
  // iteration order.
  return mapNotNull { it as? BaseFragment }
}

fun View.setGoneIf(
  gone: Boolean
) {
  val visibility = if (gone)  8  else  0
  // The assignment is skipped when the value already matches, so no redundant visibility change is
  // made.
  if (this.visibility != visibility) {
    this.visibility = visibility
  }
}

fun View.setInvisibleIf(
  invisible: Boolean
) {
  // Unlike setGoneIf, this always assigns visibility without comparing first.
  visibility = if (invisible)  4  else  0
}

fun Context.getSelectableBackgroundBorderless(): Drawable? {
  val typedValue = TypedValue()
  // With resolveRefs true, resourceId receives the theme's drawable for the attribute, which is
  // then loaded through this context.
  theme.resolveAttribute(android.R.attr.selectableItemBackgroundBorderless, typedValue, true)
  return ContextCompat.getDrawable(this, typedValue.resourceId)
}

fun Context.getSelectableBackground(): Drawable? {
  val typedValue = TypedValue()
  theme.resolveAttribute(android.R.attr.selectableItemBackground, typedValue, true)
  return ContextCompat.getDrawable(this, typedValue.resourceId)
}

fun View.hide() {
  if (visibility != View.GONE) {
    visibility = View.GONE
  }
}

fun View.show() {
  if (visibility != View.VISIBLE) {
    visibility = View.VISIBLE
  }
}

val TabLayout.tabs: List<TabLayout.Tab>
  get() {
    // getTabAt may return null for an index, and mapNotNull drops those entries. The list is
    // rebuilt on every access.
    return (0 until tabCount).mapNotNull { getTabAt(it) }
  }

fun Drawable.tintDrawable(
  @ColorInt color: Int
): Drawable {
  // The tint is set on the wrapped drawable, so callers must use the returned value and not the
  // receiver.
  val drawable = DrawableCompat.wrap(this)
  DrawableCompat.setTint(drawable, color)
  return drawable
}

fun Double.toPxDouble(
  context: Context
): Double {
  // Multiplies by the screen density: 10.0 at density 2.75 gives 27.5.
  return this * context.resources.displayMetrics.density
}

fun Int.toPx(
  context: Context
): Float {
  return this * context.resources.displayMetrics.density
}

fun Int.toPxInt(
  context: Context
): Int {
  // Rounds to the nearest integer: 3 at density 1.5 gives 4.5, which rounds to 5.
  return (this * context.resources.displayMetrics.density).roundToInt()
}

fun getAppComponent(): AppComponent {
  // Requires HomeApplication.instance to be set before any caller runs.
  return HomeApplication.instance.component
}

fun Float.spToPx(
  context: Context
): Float {
  // Converts through the platform's dimension conversion with this context's display metrics.
  return TypedValue.applyDimension(2, this, context.resources.displayMetrics)
}
