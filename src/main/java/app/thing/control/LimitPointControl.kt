/*
 * Builds the limit point label, which is a number, a smaller unit and a trailing localized phrase,
 * and stores it in an observable for the view.
 */
package app.thing.control

import android.text.Spanned
import android.text.SpannableStringBuilder
import android.text.style.RelativeSizeSpan
import android.view.View
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import app.device.base.ThingCardObservable
import com.kakao.i.home.R
import resources.ResourceProvider

interface LimitPointControl : ThingCardObservable {
    fun getUnitText(): ObservableField<String>

    fun getLimitVisibility(): ObservableBoolean

    fun getLimitPointText(): ObservableField<CharSequence>

    fun setLimitPointView(view: View)

    val resources: ResourceProvider

    fun updateLimitPoint(point: Int?, unit: String?) {
        // A null unit keeps the unit text from an earlier call.
        if (unit != null) {
            getUnitText().set(unit)
        }

        // Null and negative points both show as 0, so -5 becomes "0".
        val limitPoint = if (point != null) {
            if (point > 0) point else 0
        } else {
            0
        }

        val spannedText = SpannableStringBuilder()
        spannedText.append(limitPoint.toString())

        // The unit is drawn smaller than the number
        val unitStart = spannedText.length
        spannedText.append(getUnitText().get() ?: "")
        // INCLUSIVE_EXCLUSIVE stops the span from covering text appended after the unit, so the
        // space and the phrase keep normal size.
        spannedText.setSpan(
            RelativeSizeSpan(0.7f),
            unitStart,
            spannedText.length,
            Spanned.SPAN_INCLUSIVE_EXCLUSIVE
        )
        spannedText.append(" ", resources.getString(R.string.limit_point_or_less))

        getLimitPointText().set(spannedText)
    }
}
