package app.widget

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.drawable.Drawable
import android.text.style.ImageSpan

class TextImageSpan(drawable: Drawable) : ImageSpan(drawable) {
    override fun draw(
        canvas: Canvas, text: CharSequence, start: Int, end: Int, x: Float, top: Int, y: Int,
        bottom: Int, paint: Paint
    ) {
        // Saved and restored so the translation applies only to this drawable and not to text
        // drawn after the span.
        val d = drawable
        canvas.apply {
            save()
            // Lifts the drawable by half the font descent above the line bottom (integer math).
            translate(
                x,
                (bottom - d.bounds.bottom - paint.fontMetricsInt.descent / 2).toFloat()
            )
            d.draw(this)
            restore()
        }
    }
}
