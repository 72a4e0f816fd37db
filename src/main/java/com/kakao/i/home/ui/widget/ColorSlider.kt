/*
 * Draws a horizontal gradient, either a hue spectrum or sampled color temperatures, and lets the
 * user drag a thumb over it to choose a position from 0 to 1. onLayout computes a shared bounds
 * rectangle. Track paints the gradient into it, and touch handling uses it to turn x into a
 * position. Assigning position clamps it and moves the thumb, and touches also report positions to
 * the listener. The companion's binding adapters turn hue or temperature into positions, and
 * positions back into light control calls.
 */
package com.kakao.i.home.ui.widget

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.Shader
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.core.graphics.ColorUtils
import androidx.core.view.ViewCompat
import androidx.core.view.ViewPropertyAnimatorListener
import androidx.databinding.BindingAdapter
import color.ColorMath
import com.kakao.i.home.R
import com.kakao.i.home.data.valueobject.Attribute
import app.thing.control.LightColorControl
import app.thing.control.LightColorTemperatureControl
import app.widget.ParentRecyclerHelper
import kotlin.math.roundToInt

class ColorSlider @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Null is stored as is and leaves the thumb in place. Other values are clamped to 0..1 and
     * stored at once, while the thumb move is posted and reads bounds when it runs. Example:
     * bounds 30..270 and 0.5 give translationX 120.
     */
    var position: Float? = null
        set(value) {
            if (value == null) {
                field = value
                return
            }
            val coercedPosition = value.coerceIn(0f, 1f)
            post {
                ViewCompat.animate(thumb)
                    .translationX(bounds.width() * coercedPosition)
                    .setListener(object : ViewPropertyAnimatorListener {
                        override fun onAnimationStart(view: View) {}

                        override fun onAnimationEnd(view: View) {
                            // The thumb starts INVISIBLE and is only shown here, after the first
                            // non-null position.
                            if (thumb.visibility != View.VISIBLE) {
                                thumb.visibility = View.VISIBLE
                            }
                        }

                        override fun onAnimationCancel(view: View) {}
                    }).setDuration(0).start()
            }
            field = coercedPosition
        }

    /**
     * Gradient area in this view's coordinates, read by Track; its top stays 0. Its width is the
     * span that positions 0..1 cover.
     */
    private val bounds: Rect = Rect()
    private val track: Track
    private val thumb: ImageView

    private var thumbMargin: Int = 0
    private var thumbDrawable: Drawable? = null

    private val scrollDelegateLazy = lazy { ParentRecyclerHelper(this) }

    /**
     * Spread evenly between bounds.left and bounds.right; Track sets no new shader when there are
     * fewer than two.
     */
    var colors: IntArray = HUE_COLORS
    private var positionListener: OnPositionChangedListener? = null

    fun setColorTemperatureRange(min: Int, max: Int) {
        val colors = createColorsForRange(min, max)
        // When max is not above min no colors come back, so the default temperature range's colors
        // are used instead.
        this.colors = if (colors.size >= 2) colors else createColorsForRange(
            Attribute.DEFAULT_COLOR_TEMPERATURE_RANGE.first,
            Attribute.DEFAULT_COLOR_TEMPERATURE_RANGE.last
        )
    }

    fun setOnPositionChangedListener(listener: (Float) -> Unit) {
        this.positionListener = object : OnPositionChangedListener {
            override fun onPositionChanged(position: Float) {
                listener(position)
            }
        }
    }

    interface OnPositionChangedListener {
        fun onPositionChanged(position: Float)
    }

    init {
        // Track fills the slider, so it can draw parent.bounds in its own coordinates. The thumb
        // sits at the start edge and moves only by translationX.
        track = Track(context).apply {
            parent = this@ColorSlider
            layoutParams = LayoutParams(
                LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT
            )
        }
        thumb = ImageView(context).apply {
            layoutParams = LayoutParams(
                LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT
            ).apply {
                gravity = Gravity.CENTER_VERTICAL
            }
        }

        if (attrs != null) {
            context.theme.obtainStyledAttributes(attrs, R.styleable.ColorSlider, defStyleAttr, 0).apply {
                // Index 2 picks the mode. 0 keeps the hue spectrum, and any other value builds a
                // temperature range from index 6 as min and index 5 as max.
                when (getInt(2, 0)) {
                    0 -> {
                        this@ColorSlider.colors = HUE_COLORS
                    }
                    else -> {
                        setColorTemperatureRange(
                            getInt(
                                6,
                                Attribute.DEFAULT_COLOR_TEMPERATURE_RANGE.first
                            ),
                            getInt(
                                5,
                                Attribute.DEFAULT_COLOR_TEMPERATURE_RANGE.last
                            )
                        )
                    }
                }
                thumbDrawable = getDrawable(4)
                thumbMargin = getDimension(3, 0f).roundToInt()

                track.apply {
                    parent = this@ColorSlider
                    setBorderColor(getColor(0, Color.BLACK))
                    setBorderWidth(getDimension(1, 1f))
                }

                thumb.apply {
                    setImageDrawable(thumbDrawable)
                    val layoutParams = this.layoutParams as LayoutParams
                    layoutParams.marginStart = thumbMargin
                    layoutParams.marginEnd = thumbMargin
                }

                recycle()
            }
        }

        // The thumb rests at 0.7 scale and reaches full size only while pressed.
        post {
            // Immediately shrink thumb without animation
            ViewCompat.animate(thumb).scaleX(0.7f).scaleY(0.7f).setDuration(0).start()
        }
        thumb.visibility = View.INVISIBLE

        addView(track)
        addView(thumb)
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        if (!changed) {
            return
        }
        // Insetting by half the drawable width plus the margin keeps the thumb's center over the
        // gradient ends. For example, width 300, a 40 px drawable and a 10 px margin give bounds
        // 30..270.
        val halfWidth = (thumbDrawable?.intrinsicWidth ?: 0) / 2
        bounds.left = halfWidth + thumbMargin
        bounds.right = width - halfWidth - thumbMargin
        bounds.bottom = height
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (!isEnabled) return false
        // Down and move report to the listener. Up moves the thumb without reporting, and cancel
        // neither moves nor reports.
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                enlargeThumb()
                scrollDelegate.requestDisallowIntercept(true)
                // With bounds 30..270, x 150 gives (150-30)/240 = 0.5. x 10 gives a negative value
                // that the setter clamps to 0, which the listener then receives.
                position = (event.x - bounds.left) / bounds.width()
                positionListener?.onPositionChanged(position!!)
                invalidate()
                return true
            }
            MotionEvent.ACTION_UP -> {
                shrinkThumb()
                scrollDelegate.requestDisallowIntercept(false)
                position = (event.x - bounds.left) / bounds.width()
                invalidate()
                return true
            }
            MotionEvent.ACTION_MOVE -> {
                position = (event.x - bounds.left) / bounds.width()
                positionListener?.onPositionChanged(position!!)
                invalidate()
                return true
            }
            MotionEvent.ACTION_CANCEL -> {
                scrollDelegate.requestDisallowIntercept(false)
                shrinkThumb()
                invalidate()
                return true
            }
        }
        return false
    }

    private fun shrinkThumb() {
        ViewCompat.animate(thumb).scaleX(0.7f).scaleY(0.7f).setDuration(100).start()
    }

    private fun enlargeThumb() {
        ViewCompat.animate(thumb).scaleX(1f).scaleY(1f).setDuration(100).start()
    }

    private val scrollDelegate by scrollDelegateLazy

    class Track @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
    ) : View(context, attrs, defStyleAttr) {
        lateinit var parent: ColorSlider

        private val fillPaint = Paint()
        private val borderPaint = Paint().apply { style = Paint.Style.STROKE }

        @SuppressLint("DrawAllocation")
        override fun onDraw(canvas: Canvas) {
            super.onDraw(canvas)
            // Rebuilt on each draw so it follows the current bounds and colors. With fewer than
            // two colors the earlier shader, if any, stays.
            if (parent.colors.size >= 2) {
                fillPaint.shader = LinearGradient(
                    parent.bounds.left.toFloat(), 0f, parent.bounds.right.toFloat(), 0f, parent.colors, null, Shader.TileMode.CLAMP
                )
            }
            canvas.drawRect(parent.bounds, fillPaint)
            canvas.drawRect(parent.bounds, borderPaint)
        }

        fun setBorderColor(color: Int) {
            borderPaint.color = color
        }

        fun setBorderWidth(width: Float) {
            borderPaint.strokeWidth = width
        }
    }

    companion object {

        /**
         * 359 colors at full saturation and lightness 0.5, hues 0 through 358.
         */
        private val HUE_COLORS = (0 until 359).map { hue ->
            ColorUtils.HSLToColor(floatArrayOf(hue.toFloat(), 1f, 0.5f))
        }.toIntArray()

        // Samples the range in twelfths and maps each temperature to its color
        fun createColorsForRange(min: Int, max: Int): IntArray {
            val diff = max - min
            return if (diff > 0) {
                // Example: 2700..6500 gives step 316 and 13 samples from 2700 to 6492. Max is
                // included only when the step divides the difference.
                IntRange(min, max).step(diff / 12).map { ColorMath.colorTemperatureToColor(it) }.toIntArray()
            } else intArrayOf()
        }

        @BindingAdapter("hue")
        @JvmStatic
        fun setHue(v: ColorSlider, h: Int) {
            // Divides by 359, the same factor bindHueControl multiplies a position by to get a hue
            // back.
            v.position = ColorMath.colorToHue(h) / 359
        }

        @BindingAdapter("temperature", "temperatureMin", "temperatureMax")
        @JvmStatic
        fun setTemperatureRangeAndPosition(v: ColorSlider, temperature: Int, min: Int, max: Int) {
            v.setColorTemperatureRange(min, max)
            // Example: 4600 in 2700..6500 gives 1900/3800 = 0.5.
            v.position = (temperature - min).toFloat() / (max - min)
        }

        /**
         * Both adapters use this attribute, and data binding picks one by the control's type.
         */
        @BindingAdapter("toggledAttr")
        @JvmStatic
        fun bindHueControl(v: ColorSlider, control: LightColorControl) {
            v.setOnPositionChangedListener {
                control.applyLightColor(ColorMath.hueToColor(it * 359))
            }
        }

        @BindingAdapter("toggledAttr")
        @JvmStatic
        fun bindTemperatureControl(v: ColorSlider, control: LightColorTemperatureControl) {
            v.setOnPositionChangedListener {
                val min = control.getColorTemperatureDisplay().get() ?: Attribute.DEFAULT_COLOR_TEMPERATURE_RANGE.first
                val max = control.getColorTemperatureValue().get() ?: Attribute.DEFAULT_COLOR_TEMPERATURE_RANGE.last
                // Maps the position back linearly and rounds it: 0.5 over 2700..6500 gives 4600. A
                // null bound falls back to that end of the default range.
                control.applyLightColorTemperature((it * (max - min) + min).roundToInt())
            }
        }
    }
}
