// Stands in for android.support.v4.content.ContextCompat (com.android.support:support-compat, not served),
// as Material Dialogs 0.9.6 calls it; delegates to AndroidX.
package android.support.v4.content

import android.content.Context
import android.graphics.drawable.Drawable

object ContextCompat {
    @JvmStatic
    fun getDrawable(context: Context, id: Int): Drawable? = androidx.core.content.ContextCompat.getDrawable(context, id)

    @JvmStatic
    fun getColor(context: Context, id: Int): Int = androidx.core.content.ContextCompat.getColor(context, id)
}
