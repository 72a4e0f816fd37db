/*
 * Makes a WebView whose soft keyboard is always given a plain text input class, whatever kind of
 * field the page reports.
 */
package com.kakao.i.home.ui.widget

import android.content.Context
import android.text.InputType
import android.util.AttributeSet
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputConnection
import android.webkit.WebView

class MyWebView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : WebView(context, attrs, defStyleAttr) {

    // Forces a plain text input type on every input connection of the page
    override fun onCreateInputConnection(outAttrs: EditorInfo?): InputConnection? {
        // The superclass fills outAttrs first, so setting inputType afterwards overwrites its
        // value; the returned connection is kept unchanged, and a null outAttrs is left alone.
        val ic = super.onCreateInputConnection(outAttrs)
        outAttrs?.let {
            it.inputType = InputType.TYPE_CLASS_TEXT
        }
        return ic
    }

}
