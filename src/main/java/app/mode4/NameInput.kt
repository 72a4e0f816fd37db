/*
 * Exposes an ObservableField, nameField, and a handler for edited text.
 */
package app.mode4

import android.text.Editable
import androidx.databinding.ObservableField

interface NameInput {
    val nameField: ObservableField<String>
    fun onTextChanged(s: Editable)
}
