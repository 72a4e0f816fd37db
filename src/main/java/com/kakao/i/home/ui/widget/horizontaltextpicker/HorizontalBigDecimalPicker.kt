/*
 * A horizontally scrolling number picker. A RecyclerView shows BigDecimal values inside a
 * FrameLayout and is padded so one item can sit in the middle, with white masks and fading
 * gradients over both edges. A selection comes from a tap, from the list settling idle after a
 * scroll, or from a value pushed in by setValues. Each of these goes through
 * ValueAdapter.notifySelection, which stores the value and calls selectionHandler; that handler
 * smooth-scrolls to the item after a delay and forwards real changes to onItemSelectedListener.
 * lastScrollTime links the handler and the idle listener, so scrolls not started by the user are
 * not reported back as user choices.
 */
package com.kakao.i.home.ui.widget.horizontaltextpicker

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearSnapHelper
import androidx.recyclerview.widget.ListAdapter
import app.extension2.toPxInt as toPx
import app.image.StyleableIds
import java.math.BigDecimal
import java.text.DecimalFormat
import logging.Logger
import snap.ScrollListenerAttacher
import snap.ScrollStateListener
import snap.SnapScrollListener
import ui.boiler.RoomTemperatureControl
import ui.boiler.TemperatureControl
import ui.boiler.WaterTemperatureControl

@SuppressLint("RtlHardcoded")
class HorizontalBigDecimalPicker @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Starts invisible and is shown 150 ms after init; clipToPadding false lets items draw into
     * the side padding set in onMeasure, so neighbours of the centred item stay visible.
     */
    private val recyclerView = RecyclerView(context).apply {
        visibility = View.INVISIBLE
        layoutParams = LayoutParams(-1, -1)
        clipToPadding = false
    }

    private val layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)

    /**
     * A solid white strip 16 (converted by toPx) wide covering the left edge; leftGradient sits
     * just inside it and fades out the items that pass under it.
     */
    private val leftMask = View(context).also {
        val size = 16.toPx(context)
        it.layoutParams = LayoutParams(size, -1).apply {
            gravity = Gravity.LEFT
        }
        it.setBackgroundColor(Color.WHITE)
    }

    private val rightMask = View(context).also {
        val size = 16.toPx(context)
        it.layoutParams = LayoutParams(size, -1).apply {
            gravity = Gravity.RIGHT
        }
        it.setBackgroundColor(Color.WHITE)
    }

    /**
     * Its left margin equals its own width, so it starts where leftMask ends and fades from opaque
     * white to transparent toward the middle.
     */
    private val leftGradient = View(context).also {
        val size = 16.toPx(context)
        it.layoutParams = LayoutParams(size, -1).apply {
            gravity = Gravity.LEFT
            setMargins(size, 0, 0, 0)
        }
        it.background = GradientDrawable(
            GradientDrawable.Orientation.LEFT_RIGHT,
            intArrayOf(Color.parseColor("#FFFFFF"), Color.parseColor("#00FFFFFF"))
        )
    }

    /**
     * Mirrors leftGradient: inset by rightMask's width and fading from transparent to white toward
     * the right edge.
     */
    private val rightGradient = View(context).also {
        val size = 16.toPx(context)
        it.layoutParams = LayoutParams(size, -1).apply {
            setMargins(0, 0, size, 0)
            gravity = Gravity.RIGHT
        }
        it.background = GradientDrawable(
            GradientDrawable.Orientation.LEFT_RIGHT,
            intArrayOf(Color.parseColor("#00FFFFFF"), Color.parseColor("#FFFFFF"))
        )
    }

    private val adapter: ValueAdapter

    /**
     * Called only when the selected value differs numerically from the previous one; fromUser is
     * false for values pushed in through setValues.
     */
    var onItemSelectedListener: ((value: BigDecimal, fromUser: Boolean) -> Unit)? = null

    /**
     * The listener runs at once, but the scroll waits scrollDelayMs. For a non-user selection,
     * lastScrollTime is stamped just before the scroll starts, which lets onPositionChanged drop
     * the idle event that this scroll produces. The lambda reads lastScrollTime and scrollDelayMs
     * only when invoked, after construction, so their later declaration is harmless.
     */
    private val selectionHandler: (position: Int, value: BigDecimal, fromUser: Boolean, changed: Boolean) -> Unit =
        { position, value, fromUser, changed ->
            recyclerView.postDelayed({
                if (!fromUser)
                    lastScrollTime = System.currentTimeMillis()
                recyclerView.smoothScrollToPosition(position)
            }, scrollDelayMs)

            if (changed) {
                onItemSelectedListener?.invoke(value, fromUser)
            }
        }

    /**
     * Zero means no programmatic scroll has happened yet, so every idle event passes the 300 ms
     * check.
     */
    private var lastScrollTime: Long = 0
    private val scrollDelayMs: Long = 150

    /**
     * While the picker is disabled, every touch is intercepted and handed to this listener's no-op
     * onTouchEvent, so the list neither scrolls nor passes taps to its items.
     */
    private val touchInterceptor: RecyclerView.SimpleOnItemTouchListener = object : RecyclerView.SimpleOnItemTouchListener() {
        override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
            return !isEnabled
        }
    }

    init {
        // The colour list is read from index 0 of the styleable set; it is null when no attrs are
        // given or the attribute is absent, and items then keep their default text colour.
        val itemTextColors = if (attrs == null) null
        else {
            val a = context.theme.obtainStyledAttributes(
                attrs,
                StyleableIds.attrGroup61,
                defStyleAttr,
                0
            )
            a.getColorStateList(0).also {
                a.recycle()
            }
        }

        // Stable ids come from getItemId, which derives them from the values themselves.
        adapter = ValueAdapter(recyclerView, itemTextColors, selectionHandler).also {
            it.setHasStableIds(true)
        }

        // Snapping comes from CenterSnapHelper, and settled positions flow into adapter.onIdle,
        // where they count as user selections.
        ScrollListenerAttacher.attach(
            recyclerView,
            CenterSnapHelper(),
            SnapScrollListener.ScrollNotifyMode.NOTIFY_ON_SCROLL_STATE_IDLE,
            object : ScrollStateListener {
                override fun onPositionChanged(position: Int) {
                    // Idle events shortly after a scroll not started by the user are ignored
                    if (System.currentTimeMillis() - lastScrollTime > 300) {
                        // Example: a remote value scrolls at t=1150 after the 150 ms delay. An
                        // idle report at t=1400 is 250 ms later and is ignored, while one at
                        // t=1500 is 350 ms later and is handled.
                        adapter.onIdle(position)
                    }
                }
            })

        recyclerView.apply {
            this.layoutManager = this@HorizontalBigDecimalPicker.layoutManager
            // Nested scrolling is off, so horizontal flings are not shared with scrolling parents.
            setNestedScrollingEnabled(false)
            this.adapter = this@HorizontalBigDecimalPicker.adapter
            addOnItemTouchListener(touchInterceptor)
        }
        // The order of addView sets the drawing order: the list is drawn first, and the masks and
        // gradients are drawn over it.
        addView(recyclerView)
        addView(leftMask)
        addView(leftGradient)
        addView(rightMask)
        addView(rightGradient)
        recyclerView.postDelayed({
            recyclerView.visibility = View.VISIBLE
        }, 150)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // Example: if measuredWidth is 1080 and 28 converts to 84, each side gets 456, leaving a
        // 168 px centre slot into which even the first and last items can scroll.
        val sidePadding = (measuredWidth / 2) - 28.toPx(context)
        recyclerView.setPadding(sidePadding, 0, sidePadding, 0)
    }

    override fun setEnabled(enabled: Boolean) {
        // The adapter rebinds every item so the text views show the new enabled state;
        // touchInterceptor reads the picker's own isEnabled.
        super.setEnabled(enabled)
        adapter.setEnabledState(enabled)
        recyclerView.isEnabled = enabled
    }

    /**
     * Returns no snap target while the first or last item is fully visible, so a list scrolled to
     * either end is not pulled back toward the centre.
     */
    class CenterSnapHelper : LinearSnapHelper() {

        // No snapping while either end of the list is reached
        private fun hasScrollableNeighbors(lm: LinearLayoutManager): Boolean {
            // When no item is fully visible, this returns NO_POSITION (-1), which does not count
            // as being at an end.
            val first = lm.findFirstCompletelyVisibleItemPosition()
            val last = lm.findLastCompletelyVisibleItemPosition()
            val total = lm.getItemCount()
            return first != 0 && last != total - 1
        }

        override fun findSnapView(layoutManager: RecyclerView.LayoutManager): View? {
            // Layout managers other than LinearLayoutManager get the default snapping.
            val manager = layoutManager as? LinearLayoutManager
                ?: return super.findSnapView(layoutManager)
            return manager
                .takeIf { hasScrollableNeighbors(it) }
                ?.let { super.findSnapView(layoutManager) }
        }
    }

    /**
     * The full rebind is needed because the colour is applied only in bind.
     */
    private fun setTextColor(textColorStateList: ColorStateList) {
        adapter.setItemTextColor(textColorStateList)
        adapter.notifyDataSetChanged()
    }

    /**
     * When animate is false, only the stored selection changes: no list is submitted, no scroll
     * runs and no listener is called.
     */
    fun setValues(values: List<BigDecimal>, selectedValue: BigDecimal?, animate: Boolean) {
        // List equality uses BigDecimal.equals, so scale matters: [25.0] versus [25] resubmits,
        // and diffCallback then matches the two as the same item.
        if (animate && adapter.getCurrentList() != values) {
            adapter.submitList(values)
        }

        if (animate && selectedValue != null) {
            // Looks up the position in the passed values rather than the current list, because
            // submitList applies its diff asynchronously.
            adapter.onRemoteValue(selectedValue, values)
        } else {
            adapter.setSelectedValue(selectedValue)
        }
        // Rebinds all items so the bold and selected styling follows the new selection.
        adapter.notifyDataSetChanged()
    }

    /**
     * Holds the selection and enabled flag for all rows and compares values with compareTo
     * everywhere, so 25 and 25.00 count as equal.
     */
    class ValueAdapter(
        private val recyclerView: RecyclerView,
        private var itemTextColor: ColorStateList?,
        private val onItemSelectedListener: (Int, BigDecimal, Boolean, Boolean) -> Unit
    ) : ListAdapter<BigDecimal, ValueAdapter.ValueViewHolder>(diffCallback) {

        private var selectedValue: BigDecimal? = null

        private var enabled: Boolean = true

        fun setItemTextColor(colorStateList: ColorStateList?) {
            itemTextColor = colorStateList
        }

        /**
         * Looks up the tapped value's position by numeric comparison; a value no longer in the
         * list gives -1 and is ignored.
         */
        private val clickListener: (BigDecimal) -> Unit = { value ->
            val position = getCurrentList().indexOfFirst { it.compareTo(value) == 0 }
            Logger.log("item click value $value index $position")
            if (position != -1) {
                notifySelection(value, position, true)
            }
        }

        private fun notifySelection(value: BigDecimal, position: Int, fromUser: Boolean) {
            // This is true when nothing was selected yet (the null result is not 0) or when the
            // value differs numerically. Re-selecting 25.0 after 25 gives false, so the view still
            // scrolls but the listener is not called.
            val changed = selectedValue?.compareTo(value) != 0
            selectedValue = value
            onItemSelectedListener(position, value, fromUser, changed)
        }

        override fun getItemId(position: Int): Long {
            // The id is the value times ten, truncated: 25.5 gives 255 and 30 gives 300. A
            // position outside the list falls back to the base id.
            return getCurrentList().getOrNull(position)?.multiply(BigDecimal.TEN)?.toLong()
                ?: super.getItemId(position)
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = ValueViewHolder(
            view = ItemTextView(parent.context),
            clickListener = clickListener
        )

        override fun onBindViewHolder(holder: ValueViewHolder, position: Int) {
            val value = getItem(position)
            val textColor = itemTextColor
            // Matched by numeric comparison, so a selection stored as 25 still highlights an item
            // showing 25.0.
            val isSelected = selectedValue?.let { it.compareTo(value) == 0 } ?: false
            val isEnabled = enabled
            holder.bind(value, textColor, isSelected, isEnabled)
        }

        /**
         * Each item is text of 24 sp with 12 (converted) of horizontal padding; its width wraps
         * the text and its height fills the list.
         */
        class ItemTextView @JvmOverloads constructor(
            context: Context,
            attrs: AttributeSet? = null,
            defStyleAttr: Int = 0
        ) : AppCompatTextView(context, attrs, defStyleAttr) {
            init {
                setTextSize(TypedValue.COMPLEX_UNIT_SP, 24f)
                setPadding(12.toPx(context), 0, 12.toPx(context), 0)
                layoutParams =
                    ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT)
                gravity = Gravity.CENTER
            }
        }

        class ValueViewHolder(
            private val view: TextView,
            clickListener: (BigDecimal) -> Unit
        ) : RecyclerView.ViewHolder(view) {

            /**
             * Stays null until the first bind, so a click before that does nothing.
             */
            private var item: BigDecimal? = null

            init {
                itemView.setOnClickListener {
                    item?.let(clickListener)
                }
            }

            fun bind(
                item: BigDecimal,
                textColor: ColorStateList?,
                selected: Boolean,
                enabled: Boolean
            ) {
                this.item = item
                this.view.isEnabled = enabled
                this.view.isSelected = selected
                // A null colour leaves the view's current colour as it is, including one kept from
                // an earlier bind of this recycled view.
                textColor?.also {
                    this.view.setTextColor(it)
                }
                if (selected) {
                    this.view.setTypeface(null, Typeface.BOLD)
                } else {
                    this.view.setTypeface(null, Typeface.NORMAL)
                }
                this.view.text = formatter.format(item)
            }

            companion object {
                /**
                 * Shows at most one decimal and drops a trailing zero: 25.0 shows as "25" and 25.5
                 * as "25.5".
                 */
                private val formatter = DecimalFormat("0.#")
            }
        }

        /**
         * Reports with fromUser false, so the handler stamps lastScrollTime; a value not in the
         * list is ignored.
         */
        fun onRemoteValue(value: BigDecimal, values: List<BigDecimal>) {
            Logger.log("item remote value $value")
            val position = values.indexOfFirst { it.compareTo(value) == 0 }
            if (position != -1) {
                notifySelection(value, position, false)
            }
        }

        /**
         * Reports with fromUser true, even though the settle that triggered it may have followed a
         * fling.
         */
        fun onIdle(position: Int) {
            Logger.log("item idle position $position")
            // NO_POSITION is skipped. Any other position must be valid for getItem().
            if (position != RecyclerView.NO_POSITION) {
                val value = getItem(position)
                notifySelection(value, position, true)
            }
        }

        /**
         * Sets the selection with no scroll and no callback; null clears it, and no item is then
         * highlighted.
         */
        fun setSelectedValue(value: BigDecimal?) {
            this.selectedValue = value
        }

        /**
         * Notifies by itself, because each row's isEnabled is set only in bind.
         */
        fun setEnabledState(value: Boolean) {
            this.enabled = value
            this.notifyDataSetChanged()
        }

        companion object {
            /**
             * Both checks use numeric comparison, so a list that changes only in scale produces no
             * moves or rebinds.
             */
            private val diffCallback = object : DiffUtil.ItemCallback<BigDecimal>() {
                override fun areContentsTheSame(
                    oldItem: BigDecimal,
                    newItem: BigDecimal
                ): Boolean {
                    return oldItem.compareTo(newItem) == 0
                }

                override fun areItemsTheSame(
                    oldItem: BigDecimal,
                    newItem: BigDecimal
                ): Boolean {
                    return oldItem.compareTo(newItem) == 0
                }
            }
        }
    }

    companion object {
        /**
         * Each bind function overwrites the single onItemSelectedListener with a reference to a
         * method of the control, so only the last one bound receives selections.
         */
        @JvmStatic
        fun bindValueCallback(
            view: HorizontalBigDecimalPicker,
            control: RoomTemperatureControl
        ) {
            view.onItemSelectedListener = control::setRoomTemperatureWithFlag
        }

        @JvmStatic
        fun bindStateCallback(
            view: HorizontalBigDecimalPicker,
            control: WaterTemperatureControl
        ) {
            view.onItemSelectedListener = control::setWaterTemperatureWithFlag
        }

        @JvmStatic
        fun bindSelectCallback(
            view: HorizontalBigDecimalPicker,
            control: TemperatureControl
        ) {
            view.onItemSelectedListener = control::setTemperature
        }

        @JvmStatic
        fun bindSelectedCallback(view: HorizontalBigDecimalPicker, control: app.thing.control.TemperatureControl) {
            view.onItemSelectedListener = control::setTemperatureValue
        }

        @JvmStatic
        fun setTextColors(view: HorizontalBigDecimalPicker, colors: ColorStateList) {
            view.setTextColor(colors)
        }

        @JvmStatic
        fun submitValues(
            view: HorizontalBigDecimalPicker,
            values: List<BigDecimal>?,
            selectedValue: BigDecimal?,
            selectable: Boolean?
        ) {
            // A null or empty list is ignored entirely and the picker keeps its previous values
            // and selection; a null selectable counts as animate.
            val values = if (values.isNullOrEmpty()) null else values
            values?.also {
                view.setValues(
                    values = it,
                    selectedValue = selectedValue,
                    animate = selectable ?: true
                )
            }
        }
    }
}
