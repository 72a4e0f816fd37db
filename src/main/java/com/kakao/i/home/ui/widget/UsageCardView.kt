/*
 * Shows a usage card whose layout binding is created in onFinishInflate and holds a ViewPager with
 * a page indicator. setModel passes the usage model both to the card binding and to the pager
 * adapter. The adapter then pushes the model into every page binding that is currently alive and
 * recounts its pages. The companion binding adapters format the parts shown on the card and its
 * pages: the neighbour comparison text and icon, the date, the title and numeric values.
 */
package com.kakao.i.home.ui.widget

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.databinding.BindingAdapter
import androidx.databinding.ViewDataBinding
import androidx.viewpager.widget.PagerAdapter
import app.common.ui.NumberFormatter
import app.home.binding.DailyUsageBinding
import app.home.binding.UsageGraphBinding
import app.home.binding.ViewUsageCardBinding
import com.kakao.i.home.R
import com.kakao.i.home.data.valueobject.talnezo.NeighborUsageCompared
import org.threeten.bp.LocalDate
import java.math.BigDecimal
import java.text.DecimalFormat
import usage.UsageViewModel

class UsageCardView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * This is set only in onFinishInflate, so setTitleText and setModel throw if they are called
     * before the view has finished inflating from XML.
     */
    private lateinit var binding: ViewUsageCardBinding

    private val pagerAdapter = UsagePagerAdapter(context)

    init {
        attrs?.apply {
            context.obtainStyledAttributes(
                attrs,
                R.styleable.UsageCardView
            ).apply {
                // Index 0 of the UsageCardView styleable sets the graph highlight colour, with
                // black as the default. It is stored before any page exists, and only pages
                // created afterwards read it.
                pagerAdapter.setBackgroundColor(getColor(0, Color.BLACK))
                recycle()
            }
        }
    }

    @SuppressLint("SetTextI18n")
    fun setTitleText(title: String?, title2: String?) {
        // A null title leaves the existing text in place. With title "A" and title2 "B", the text
        // becomes "A(B)".
        if (title == null) return
        if (title2 == null) {
            binding.titleText.text = title
        } else {
            binding.titleText.text = "$title($title2)"
        }
    }

    fun setModel(model: UsageViewModel) {
        binding.setUsageItem(model)
        pagerAdapter.model = model
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        // The binding is inflated without a parent and then added as this frame's child. The
        // adapter is attached before the indicator is linked to the pager.
        binding = ViewUsageCardBinding.inflate(LayoutInflater.from(context), null, false).also {
            it.pager.adapter = pagerAdapter
            it.indicator.setViewPager(it.pager)
            addView(it.root)
        }
    }


    class UsagePagerAdapter(private val context: Context) : PagerAdapter() {

        var model: UsageViewModel? = null
            set(value) {
                // The field is stored first so that getCount, called through notifyDataSetChanged,
                // sees the new model. The loop updates pages that are already alive, and new pages
                // read the model in instantiateItem.
                field = value
                bindings.forEach {
                    it.setVariable(38, value)
                }
                notifyDataSetChanged()
            }

        /**
         * This lists only pages that are currently instantiated: instantiateItem adds to it and
         * destroyItem removes from it.
         */
        private val bindings: MutableList<ViewDataBinding> = ArrayList()

        private var backgroundColor: Int = Color.BLACK

        override fun getCount(): Int {
            // Two pages are shown only when the model's dailyUsageFlag returns true. A null model
            // or a false flag gives only the graph page.
            return if (model?.dailyUsageFlag?.get() == true) 2 else 1
        }


        override fun isViewFromObject(view: View, obj: Any): Boolean {
            // instantiateItem returns the page's root view as its key, so plain equality matches a
            // view to its page.
            return view == obj
        }

        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            val binding: ViewDataBinding
            // Position 0 is always the graph page, and position 1 is the daily usage page.
            if (position == 0) {
                binding = UsageGraphBinding.inflate(LayoutInflater.from(context), null, false).also {
                    it.graphView.highlightColor = backgroundColor
                }
            } else {
                binding = DailyUsageBinding.inflate(LayoutInflater.from(context), null, false)
            }
            bindings.add(binding)
            container.addView(binding.root)
            // 38 is the binding variable id of the usage model
            binding.setVariable(38, model)
            return binding.root
        }

        override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
            // The page is found by its root view, the key that instantiateItem returned for it.
            bindings.removeAll { it.root == obj }
            if (obj is View) {
                container.removeView(obj)
            }
        }

        fun setBackgroundColor(color: Int) {
            backgroundColor = color
        }
    }

    companion object {

        private val integerFormat = DecimalFormat("#")

        @JvmStatic
        @BindingAdapter("energyNeighborCompared", "energyRate")
        fun bindEnergyText(
            view: TextView,
            compared: NeighborUsageCompared?,
            rate: BigDecimal?
        ) {
            // For MORE or LESS, the rate is multiplied by 100, made positive and formatted with
            // the "#" pattern, so a rate of -0.153 shows "15%". Only the icon tells the two
            // directions apart. A null rate, or a comparison that is null or has no matching case,
            // shows the error label.
            val text = if (rate != null) {
                when (compared) {
                    NeighborUsageCompared.MORE -> {
                        "${
                            integerFormat.format(
                                rate.multiply(100.toBigDecimal()).abs()
                            )
                        }%"
                    }
                    NeighborUsageCompared.LESS -> {
                        "${
                            integerFormat.format(
                                rate.multiply(100.toBigDecimal()).abs()
                            )
                        }%"
                    }
                    NeighborUsageCompared.SIMILAR -> {
                        view.context.getString(R.string.label_card_energy_similar)
                    }
                    else -> null
                }
                    ?: view.context.getString(R.string.label_home_dashboard_energy_error)
            } else {
                view.context.getString(R.string.label_home_dashboard_energy_error)
            }
            view.text = text
        }


        @JvmStatic
        @BindingAdapter("energyNeighborCompared")
        fun bindIcon(view: ImageView, compared: NeighborUsageCompared?) {
            // Any other value, including null, leaves the image that was set before.
            when (compared) {
                NeighborUsageCompared.MORE -> view.setImageResource(R.drawable.ic_up)
                NeighborUsageCompared.LESS -> view.setImageResource(R.drawable.ic_down)
                else -> {
                }
            }
        }

        @JvmStatic
        @BindingAdapter("usageDate")
        fun bindDate(view: TextView, date: LocalDate?) {
            date?.let {
                // Only a date equal to LocalDate.now() shows the today label. A null date leaves
                // the text unchanged.
                if (it == LocalDate.now()) {
                    view.setText(R.string.label_today)
                } else {
                    view.text = it.toString()
                }
            }
        }

        @JvmStatic
        @BindingAdapter("titleText", "titleText2")
        fun bindTitle(view: UsageCardView, text1: String?, text2: String?) {
            view.setTitleText(text1, text2)
        }

        @JvmStatic
        @BindingAdapter("usageItem")
        fun bindModel(view: UsageCardView, model: UsageViewModel?) {
            // A null model leaves the card and its pages bound to their previous model.
            model?.let {
                view.setModel(it)
            }
        }

        @JvmStatic
        @BindingAdapter("usage")
        fun bindValue(view: TextView, value: BigDecimal?) {
            // A null value is shown as "-". Otherwise the value is passed to the shared
            // NumberFormatter.
            view.text = value?.let {
                NumberFormatter.instance.formatNumber(it)
            } ?: "-"
        }
    }


}
