/*
 * Builds a horizontally centered vertical column entirely from XML attributes. In order, it holds
 * an optional icon, an optional larger text, a description text and an optional action button.
 * Nothing is added when the view is created without attributes, so code-created instances stay
 * empty. The button keeps an id so a click listener can be attached after inflation.
 */
package com.kakao.i.home.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.kakao.i.home.R
import app.extension2.setGoneIf
import app.extension2.toPxInt as toPx

class ErrorStateView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    init {
        gravity = Gravity.CENTER_HORIZONTAL
        orientation = VERTICAL

        if (attrs != null) {
            context.theme.obtainStyledAttributes(attrs, intArrayOf(android.R.attr.paddingTop), defStyleAttr, 0).apply {
                // Left and right padding are forced to 0 and bottom to 39dp. Only the top comes
                // from paddingTop, defaulting to 50dp.
                setPadding(0, getDimensionPixelSize(0, 50.toPx(context)), 0, 39.toPx(context))
                recycle()
            }

            context.theme.obtainStyledAttributes(attrs, R.styleable.ErrorStateView, defStyleAttr, 0).apply {
                val iconDrawable = getDrawable(3)
                iconDrawable?.let {
                    addView(ImageView(context).apply {
                        id = R.id.esv_icon
                        setImageDrawable(it)
                    })
                }

                // Index 4 gives an optional text at 16sp in the secondary color, larger than the
                // 14sp grey description below it.
                var description = getText(4)
                description?.let {
                    addView(TextView(context).apply {
                        layoutParams = LayoutParams(
                            ViewGroup.LayoutParams.WRAP_CONTENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT
                        ).apply {
                            // Without an icon this text gets a 59dp top gap instead of 10dp.
                            setMargins(
                                58.toPx(context),
                                if (iconDrawable == null) 59.toPx(context) else 10.toPx(context),
                                58.toPx(context),
                                0
                            )
                        }
                        gravity = Gravity.CENTER_HORIZONTAL
                        textSize = 16f
                        setTextColor(ContextCompat.getColor(context, R.color.textColorSecondary))
                        text = description
                    })
                }

                description = getText(2)
                val descriptionStr = if (description == null) "" else description.toString()
                // Always added, even when index 2 has no text, but set gone when empty so it takes
                // no space.
                addView(TextView(context).apply {
                    id = R.id.esv_desc
                    layoutParams = LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                    ).apply {
                        setMargins(50.toPx(context), 8.toPx(context), 50.toPx(context), 0)
                    }
                    gravity = Gravity.CENTER_HORIZONTAL
                    textSize = 14f
                    setTextColor(ContextCompat.getColor(context, R.color.grey))
                    text = descriptionStr
                    setGoneIf(descriptionStr.isEmpty())
                })

                val buttonMarginTop = 20.toPx(context)
                val buttonPadding = 8.toPx(context)

                val actionButtonLabel = getText(1)
                val actionButtonTheme = getInt(0, 0)
                // The button exists only when a label is set at index 1.
                actionButtonLabel?.let {
                    addView(Button(context).apply {
                        id = R.id.esv_button
                        layoutParams = LayoutParams(
                            ViewGroup.LayoutParams.WRAP_CONTENT,
                            40.toPx(context)
                        ).apply {
                            setMargins(0, buttonMarginTop, 0, 0)
                        }
                        setPadding(buttonPadding, 0, buttonPadding, 0)
                        minWidth = 96.toPx(context)
                        text = it
                        textSize = 14f
                        // Removing the state list animator stops the default press elevation
                        // change.
                        stateListAnimator = null
                        // Theme 0 gives the retry background with warm grey text. Any other value
                        // gives the accent background with white text.
                        if (actionButtonTheme == 0) {
                            setBackgroundResource(R.drawable.round_rectangle_retry_button)
                            setTextColor(ContextCompat.getColor(context, R.color.warm_grey))
                        }
                        else {
                            setBackgroundResource(R.drawable.round_rectangle_accent_button)
                            setTextColor(ContextCompat.getColor(context, R.color.textColorWhite))
                        }
                    })
                }

                recycle()
            }
        }
    }

    fun setOnActionClickListener(listener: OnClickListener) {
        // Does nothing when no label was given, since then no child has this id.
        findViewById<View>(R.id.esv_button)?.setOnClickListener(listener)
    }

    companion object
}
