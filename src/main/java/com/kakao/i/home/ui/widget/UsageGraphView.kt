/*
 * Shows a three-bar usage chart with a neighbor-comparison caption beneath it. The static bind and
 * updateCompared helpers take nullable inputs, return early when required data is missing, and
 * forward to bindUsage and updateComparedView. bindUsage finds the largest usage that is not
 * emptyUsage and hands it to each UsageBarView, which sizes its bar against that maximum and
 * prints its value above it. Child views are declared lazily, but the init block creates and adds
 * them all and lays them out with a ConstraintSet; highlightColor affects only the this-month bar.
 */
package com.kakao.i.home.ui.widget

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.constraintlayout.widget.ConstraintSet.MATCH_CONSTRAINT
import androidx.constraintlayout.widget.ConstraintSet.PARENT_ID
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import app.extension2.hide
import app.extension2.show
import app.extension2.toPx
import app.extension2.toPxDouble
import app.extension2.toPxInt
import app.common.ui.NumberFormatter
import com.kakao.i.home.R
import com.kakao.i.home.data.valueobject.talnezo.NeighborUsageCompared
import com.kakao.i.home.data.valueobject.talnezo.emptyUsage
import org.threeten.bp.LocalDate
import java.math.BigDecimal
import java.text.DecimalFormat
import kotlin.math.roundToInt

/**
 * Bars read left to right as this month, last month (horizontally centered) and last year's same
 * month, all sitting above the comparison caption.
 */
class UsageGraphView @JvmOverloads constructor(
        context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    companion object {
        /**
         * The "#" pattern prints no fraction digits, and DecimalFormat rounds half-even by
         * default, so 12.5 becomes "12" and 23.7 becomes "24".
         */
        private val PERCENT_FORMAT = DecimalFormat("#")

        @JvmStatic
        fun bind(view: UsageGraphView, usage: BigDecimal?, usageRank: List<BigDecimal>?, billingCycle: LocalDate?) {
            if (usageRank == null || billingCycle == null) return
            // usageRank must be non-empty: its last element is used as last month and its first as
            // last year's same month, so a one-element list feeds the same value to both bars. A
            // null usage becomes emptyUsage, which sends the this-month bar down its error path.
            view.bindUsage(usage ?: emptyUsage, usageRank.last(), usageRank.first(), billingCycle)
        }

        @JvmStatic
        fun updateCompared(view: UsageGraphView, compared: NeighborUsageCompared?, percent: BigDecimal?) {
            if (compared == null) return
            view.updateComparedView(compared, percent)
        }
    }

    /**
     * Width of each bar's column in the constraint layout; the drawn bar inside UsageBarView is
     * narrower at 15dp.
     */
    private val barWidth = 45.toPxInt(context)

    @ColorInt
    internal var highlightColor: Int = Color.BLACK
        set(color) {
            field = color
            thisMonthGraphView.setHighlight(color)
        }

    private val comparedIconView by lazy {
        ImageView(context).apply {
            visibility = View.GONE
            layoutParams = LinearLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT)
        }
    }

    private val comparedPercentView by lazy {
        TextView(context).apply {
            id = View.generateViewId()
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 10.0f)
            setTypeface(null, Typeface.BOLD)
            setTextColor(ContextCompat.getColor(context, R.color.textColorPrimary))
            layoutParams = LinearLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT).apply {
                marginStart = 2.toPxInt(context)
            }
        }
    }

    private fun formatPercent(neighborUsageComparedPercent: BigDecimal?): String {
        // abs() drops the sign because the up or down icon already shows direction, e.g. -0.237
        // becomes "24". A null percent yields an empty string, so the caller shows a bare "%".
        return if (neighborUsageComparedPercent == null) "" else PERCENT_FORMAT.format(neighborUsageComparedPercent.multiply(BigDecimal(100)).abs())
    }

    /**
     * One centered row holding the fixed caption, then the percent text, then the direction icon;
     * the top padding separates it from the bars.
     */
    private val bottomViewGroup by lazy {
        LinearLayout(context).apply {
            id = View.generateViewId()
            gravity = Gravity.CENTER
            orientation = LinearLayout.HORIZONTAL
            setPadding(0, 6.toPxInt(context), 0, 0)

            addView(TextView(context).apply {
                setTextSize(TypedValue.COMPLEX_UNIT_SP, 10.0f)
                setTextColor(ContextCompat.getColor(context, R.color.textColorCaption))
                setText(R.string.label_apt_common_usage_neighbor_compared)
            })
            addView(comparedPercentView)
            addView(comparedIconView)
        }
    }

    private val lastMonthGraphView by lazy {
        UsageBarView(context, attrs, defStyleAttr).apply { id = View.generateViewId() }
    }
    private val lastYearSameMonthGraphView by lazy {
        UsageBarView(context, attrs, defStyleAttr).apply { id = View.generateViewId() }
    }
    private val thisMonthGraphView by lazy {
        UsageBarView(context, attrs, defStyleAttr).apply {
            id = View.generateViewId()
            setHighlight(highlightColor)
        }
    }

    /**
     * Adding the children here forces every lazy view into existence, so their generated ids are
     * set and the views are in the layout before applyTo positions them.
     */
    init {
        addView(bottomViewGroup)
        addView(lastMonthGraphView)
        addView(lastYearSameMonthGraphView)
        addView(thisMonthGraphView)
        ConstraintSet().apply {
            constrainHeight(bottomViewGroup.id, WRAP_CONTENT)
            constrainWidth(bottomViewGroup.id, WRAP_CONTENT)
            connect(bottomViewGroup.id, ConstraintSet.START, PARENT_ID, ConstraintSet.START)
            connect(bottomViewGroup.id, ConstraintSet.END, PARENT_ID, ConstraintSet.END)
            connect(bottomViewGroup.id, ConstraintSet.BOTTOM, PARENT_ID, ConstraintSet.BOTTOM)

            // Constraining both start and end to the parent centers last month; its height fills
            // from the parent top down to the caption's top.
            constrainWidth(lastMonthGraphView.id, barWidth)
            constrainHeight(lastMonthGraphView.id, MATCH_CONSTRAINT)
            connect(lastMonthGraphView.id, ConstraintSet.TOP, PARENT_ID, ConstraintSet.TOP)
            connect(lastMonthGraphView.id, ConstraintSet.BOTTOM, bottomViewGroup.id, ConstraintSet.TOP)
            connect(lastMonthGraphView.id, ConstraintSet.START, PARENT_ID, ConstraintSet.START)
            connect(lastMonthGraphView.id, ConstraintSet.END, PARENT_ID, ConstraintSet.END)

            // This month ends where last month starts and copies its vertical bounds, so all three
            // bars share one top and bottom.
            constrainWidth(thisMonthGraphView.id, barWidth)
            constrainHeight(thisMonthGraphView.id, MATCH_CONSTRAINT)
            connect(thisMonthGraphView.id, ConstraintSet.TOP, lastMonthGraphView.id, ConstraintSet.TOP)
            connect(thisMonthGraphView.id, ConstraintSet.BOTTOM, lastMonthGraphView.id, ConstraintSet.BOTTOM)
            connect(thisMonthGraphView.id, ConstraintSet.END, lastMonthGraphView.id, ConstraintSet.START)

            // Last year's bar starts where last month ends, mirroring the this-month bar on the
            // other side.
            constrainWidth(lastYearSameMonthGraphView.id, barWidth)
            constrainHeight(lastYearSameMonthGraphView.id, MATCH_CONSTRAINT)
            connect(lastYearSameMonthGraphView.id, ConstraintSet.TOP, lastMonthGraphView.id, ConstraintSet.TOP)
            connect(lastYearSameMonthGraphView.id, ConstraintSet.BOTTOM, lastMonthGraphView.id, ConstraintSet.BOTTOM)
            connect(lastYearSameMonthGraphView.id, ConstraintSet.START, lastMonthGraphView.id, ConstraintSet.END)
        }.applyTo(this)
    }

    fun bindUsage(current: BigDecimal, lastMonth: BigDecimal, lastYear: BigDecimal, billingCycle: LocalDate) {
        val nowDate = LocalDate.now()
        // same year and month as the billing cycle
        val isThisMonth = nowDate.getYear() == billingCycle.getYear() && nowDate.getMonthValue() == billingCycle.getMonthValue()

        // Values equal to emptyUsage (compared with compareTo, so scale is ignored) are dropped so
        // missing months do not set the scale. Example: 120, emptyUsage and 80 leave [120, 80],
        // giving a max of 120.
        val list = listOf(current, lastMonth, lastYear).filter { it.compareTo(emptyUsage) != 0 }
        // If all three are empty the max falls back to emptyUsage, which makes every bar show the
        // error text.
        val maxValue = list.maxOrNull() ?: emptyUsage
        val minValue = list.minOrNull() ?: emptyUsage

        // this month
        bindGraph(thisMonthGraphView, current, minValue, maxValue, billingCycle, isThisMonth, context.getString(R.string.label_usage_graph_this_month))
        // last month
        bindGraph(lastMonthGraphView, lastMonth, minValue, maxValue, billingCycle, isThisMonth, context.getString(R.string.label_usage_graph_last_month))
        // last year same month
        bindGraph(lastYearSameMonthGraphView, lastYear, minValue, maxValue, billingCycle, isThisMonth, context.getString(R.string.label_usage_graph_last_year_same_month))
    }

    private fun bindGraph(graphView: UsageBarView, usage: BigDecimal, lowbound: BigDecimal, upperbound: BigDecimal,
                          yearMonth: LocalDate, isThisMonth: Boolean, label: String) {
        graphView.setLabel(label)
        graphView.setUsage(usage, lowbound, upperbound)
    }


    /**
     * MORE and LESS show an up or down icon with the unsigned percent; SIMILAR hides the icon and
     * shows a fixed label.
     */
    @SuppressLint("SetTextI18n")
    fun updateComparedView(neighborUsageCompared: NeighborUsageCompared, percent: BigDecimal?) {
        when (neighborUsageCompared) {
            NeighborUsageCompared.MORE -> {
                comparedIconView.show()
                comparedIconView.setImageResource(R.drawable.ic_up)
                comparedPercentView.text = "${formatPercent(percent)}%"
            }
            NeighborUsageCompared.SIMILAR -> {
                comparedIconView.hide()
                comparedPercentView.setText(R.string.label_card_energy_similar)
            }
            NeighborUsageCompared.LESS -> {
                comparedIconView.show()
                comparedIconView.setImageResource(R.drawable.ic_down)
                comparedPercentView.text = "${formatPercent(percent)}%"
            }
            else -> {
                comparedIconView.hide()
                comparedPercentView.setText(R.string.label_home_dashboard_energy_error)
            }
        }
    }

    /**
     * Stacks value text, bar and label vertically; bottom gravity keeps bars of different heights
     * on a shared baseline so they grow upward.
     */
    class UsageBarView(
            context: Context, attrs: AttributeSet?, defStyleAttr: Int
    ) : LinearLayout(context, attrs, defStyleAttr) {
        /**
         * Pixel height of the tallest bar, scaled from the screen width. Example: a 1080px-wide
         * screen at density 3 gives 1080 × 0.34568 − 160.3 ≈ 213px.
         */
        private val barMaxWidth = context.resources.displayMetrics.widthPixels * 0.34568 - 53.4449.toPxDouble(context)
        private val barWidth = 15.toPxInt(context)

        /**
         * The drawable is wrapped so DrawableCompat tints apply; each UsageBarView builds its own
         * instance, so tinting one bar does not change another.
         */
        private val barDrawable = GradientDrawable().apply {
            shape = GradientDrawable.RECTANGLE
            cornerRadius = 3.toPx(context)
            setColor(Color.BLACK)
        }.let { DrawableCompat.wrap(it) }

        private val valueText = TextView(context).apply {
            gravity = Gravity.CENTER
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 12.0f)
            setTextColor(ContextCompat.getColor(context, R.color.textColorCaption))
            layoutParams = LinearLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT).apply {
                setMargins(0, 0, 0, 2.toPxInt(context))
            }
        }

        private val labelText = TextView(context).apply {
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 10.0f)
            gravity = Gravity.CENTER
            setTextColor(ContextCompat.getColor(context, R.color.textColorCaption))
            layoutParams = LinearLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT).apply {
                setMargins(0, 2.toPxInt(context), 0, 0)
            }
        }

        private val barView = View(context).apply {
            // Default grey tint, later replaced by setHighlight.
            DrawableCompat.setTintList(barDrawable, ColorStateList.valueOf(ContextCompat.getColor(context,R.color.textSecondaryBlack30)))
            background = barDrawable
        }

        init {
            orientation = LinearLayout.VERTICAL
            gravity = Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL

            addView(valueText)
            // The bar starts with a WRAP_CONTENT height; setUsage replaces its layout params with
            // a fixed pixel height.
            addView(barView, LinearLayout.LayoutParams(barWidth, WRAP_CONTENT))
            addView(labelText)
        }

        fun setUsage(usage: BigDecimal, minUsage: BigDecimal, maxUsage: BigDecimal) {
            // An empty usage or an empty maximum shows the error text and collapses the bar to
            // zero height, keeping its width.
            if (usage.compareTo(emptyUsage) == 0 || maxUsage.compareTo(emptyUsage) == 0) {
                valueText.text = context.getString(R.string.label_home_dashboard_energy_error)
                barView.layoutParams = LinearLayout.LayoutParams(barWidth, 0)
                return
            }

            valueText.text = NumberFormatter.formatNumber(usage)

            // Guards the division below against a zero maximum, which the check above does not
            // cover.
            val computedHeight = if (maxUsage.compareTo(BigDecimal.ZERO) != 0) {
                // Height is proportional to the maximum: with barMaxWidth 213px, usage 80 and max
                // 120 give 213 × 0.667 ≈ 142px, and the maximum itself gets the full 213px.
                val rate = usage.toDouble() / maxUsage.toDouble()
                (barMaxWidth * rate).roundToInt()
            } else {
                0
            }
            barView.layoutParams = LinearLayout.LayoutParams(barWidth, computedHeight)
        }

        /**
         * The value text is bolded and recolored even for null; a null color only keeps the
         * default grey bar tint.
         */
        fun setHighlight(@ColorInt graphColor: Int?) {
            valueText.setTypeface(null, Typeface.BOLD)
            valueText.setTextColor(ContextCompat.getColor(context, R.color.textColorPrimary))

            if (graphColor != null) {
                DrawableCompat.setTintList(barView.background, ColorStateList.valueOf(graphColor))
            }
        }

        /**
         * Text shown beneath the bar, set by bindGraph on every bind.
         */
        fun setLabel(text: CharSequence) {
            labelText.text = text
        }
    }
}
