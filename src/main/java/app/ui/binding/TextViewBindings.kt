/*
 * Binding adapters that set a TextView's text, style, visibility and start icon from bound values.
 */
package app.ui.binding

import android.graphics.Typeface
import android.view.View
import android.widget.TextView
import com.kakao.i.home.data.entity.Thing

object TextViewBindings {

    @JvmStatic
    fun setText(view: TextView, text: String?) {
        view.text = text
    }

    @JvmStatic
    fun setBold(view: TextView, bold: Boolean) {
        // A null typeface with a style applies that style to the default typeface.
        view.setTypeface(null, if (bold) Typeface.BOLD else Typeface.NORMAL)
    }

    @JvmStatic
    fun setFormattedText(view: TextView, value: String?, format: String) {
        // A null value clears the text instead of formatting it.
        view.text = if (value == null) null else String.format(format, value)
    }

    @JvmStatic
    fun setPercentText(view: TextView, percent: Int) {
        view.text = "$percent%"
    }

    @JvmStatic
    fun setTextOrHide(view: TextView, text: String?) {
        view.text = text
        // An empty string hides the view just as null does.
        view.visibility = if (text.isNullOrEmpty()) View.GONE else View.VISIBLE
    }

    @JvmStatic
    fun setThingText(view: TextView, thing: Thing?) {
        view.text = thing?.name
    }

    /** The start icon shows only beside a text. */
    @JvmStatic
    fun setIcon(view: TextView, text: String?) {
        val icons = view.compoundDrawablesRelative
        // mutate keeps the alpha change off other views sharing the drawable; index 0 is the start
        // drawable, and alpha 0 hides it while keeping its space.
        icons[0]?.mutate()?.alpha = if (text.isNullOrEmpty()) 0 else 255
    }
}
