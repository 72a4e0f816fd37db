/*
 * Binds error text to an input layout; null clears it.
 */
package app.ui.binding

import com.google.android.material.textfield.TextInputLayout

object TextInputBindings {

    @JvmStatic
    fun setError(layout: TextInputLayout, error: String?) {
        layout.error = error
    }
}
