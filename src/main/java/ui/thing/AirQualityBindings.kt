/*
 * Maps an AirQualityIndex to a text color and a character illustration for air-quality views. Both
 * functions leave the view unchanged when the index is null, and send any index other than Good,
 * Unhealthy and VeryUnhealthy to a shared fallback resource.
 */
package ui.thing

import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import com.kakao.i.home.R
import com.kakao.i.home.data.valueobject.attribute.AirQualityIndex

fun setAirQualityTextColor(view: TextView, index: AirQualityIndex?) {
    // A null index returns early, so the view keeps the color it last had.
    index ?: return
    @ColorRes val colorRes = when (index) {
        AirQualityIndex.Good -> R.color.textAccentBlue
        AirQualityIndex.Unhealthy -> R.color.textAccentOrange
        AirQualityIndex.VeryUnhealthy -> R.color.textAccentRed
        else -> R.color.textAccentGreen
    }
    // ContextCompat resolves the color against the view's own context.
    view.setTextColor(ContextCompat.getColor(view.context, colorRes))
}

fun setAirQualityIcon(view: ImageView, index: AirQualityIndex?) {
    index ?: return
    @DrawableRes val res = when (index) {
        AirQualityIndex.Good -> R.drawable.img_kakaofriends_air_good
        AirQualityIndex.Unhealthy -> R.drawable.img_kakaofriends_air_bad
        AirQualityIndex.VeryUnhealthy -> R.drawable.img_kakaofriends_air_rbad
        else -> R.drawable.img_kakaofriends_air_normal
    }
    view.setImageResource(res)
}
