// Stand-in for JayGoo's RangeSeekBar and its OnRangeChangedListener (com.jaygoo.widget, not served on Maven
// Central), with only the members the app calls: a plain two-thumb bar; dragging a thumb moves it (snapped to the
// steps when set) and reports the range to the listener.
package com.jaygoo.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import kotlin.math.abs
import kotlin.math.roundToInt

/**
 * Only the three listener callbacks are declared here. In this stub, onStartTrackingTouch fires on
 * touch down, onRangeChanged on that down and on every move, and onStopTrackingTouch on up or
 * cancel, with isLeft naming the thumb picked at touch down. setProgress and setRange only clamp
 * the values and redraw, and neither one calls the listener.
 */
interface OnRangeChangedListener {
    fun onRangeChanged(view: RangeSeekBar, min: Float, max: Float, isLeft: Boolean)
    fun onStartTrackingTouch(view: RangeSeekBar, isLeft: Boolean)
    fun onStopTrackingTouch(view: RangeSeekBar, isLeft: Boolean)
}

class RangeSeekBar @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {
    var minProgress = 0f
        private set
    var maxProgress = 100f
        private set
    private var leftValue = 0f
    private var rightValue = 100f
    private var steps = 0
    private var listener: OnRangeChangedListener? = null
    private var draggingLeft = true
    private val radius = 10 * resources.displayMetrics.density
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { strokeWidth = radius / 3 }

    fun setRange(min: Float, max: Float) {
        minProgress = min
        maxProgress = max
        setProgress(leftValue, rightValue)
    }

    fun setSteps(steps: Int) {
        this.steps = steps
    }

    fun setOnRangeChangedListener(listener: OnRangeChangedListener?) {
        this.listener = listener
    }

    fun setProgress(left: Float, right: Float) {
        leftValue = left.coerceIn(minProgress, maxProgress)
        rightValue = right.coerceIn(leftValue, maxProgress)
        invalidate()
    }

    private val track get() = width - paddingLeft - paddingRight - 2 * radius

    private fun xOf(value: Float) = paddingLeft + radius + track * (value - minProgress) / (maxProgress - minProgress)

    private fun valueAt(x: Float): Float {
        var value = minProgress + (x - paddingLeft - radius) / track * (maxProgress - minProgress)
        if (steps > 0) {
            val step = (maxProgress - minProgress) / steps
            value = minProgress + ((value - minProgress) / step).roundToInt() * step
        }
        return value.coerceIn(minProgress, maxProgress)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val height = (2 * radius).toInt() + paddingTop + paddingBottom
        setMeasuredDimension(getDefaultSize(suggestedMinimumWidth, widthMeasureSpec), resolveSize(height, heightMeasureSpec))
    }

    override fun onDraw(canvas: Canvas) {
        val y = paddingTop + radius
        val left = xOf(leftValue)
        val right = xOf(rightValue)
        paint.color = Color.LTGRAY
        canvas.drawLine(paddingLeft + radius, y, paddingLeft + radius + track, y, paint)
        paint.color = Color.rgb(255, 160, 0)
        canvas.drawLine(left, y, right, y, paint)
        canvas.drawCircle(left, y, radius, paint)
        canvas.drawCircle(right, y, radius, paint)
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (!isEnabled) return false
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                // Stacked thumbs: the one on the side of the touch moves.
                draggingLeft = if (leftValue == rightValue) event.x < xOf(leftValue)
                else abs(event.x - xOf(leftValue)) <= abs(event.x - xOf(rightValue))
                parent?.requestDisallowInterceptTouchEvent(true)
                listener?.onStartTrackingTouch(this, draggingLeft)
                moveTo(event.x)
            }
            MotionEvent.ACTION_MOVE -> moveTo(event.x)
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> listener?.onStopTrackingTouch(this, draggingLeft)
        }
        return true
    }

    private fun moveTo(x: Float) {
        val value = valueAt(x)
        if (draggingLeft) leftValue = value.coerceAtMost(rightValue) else rightValue = value.coerceAtLeast(leftValue)
        invalidate()
        listener?.onRangeChanged(this, leftValue, rightValue, draggingLeft)
    }
}
