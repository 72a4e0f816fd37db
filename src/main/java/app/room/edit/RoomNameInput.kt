/*
 * Observable name and error text plus a text-change hook for a room-name editor.
 */
package app.room.edit

import android.text.Editable
import androidx.databinding.ObservableField

interface RoomNameInput {
    val name: ObservableField<String>
    val nameError: ObservableField<String>

    @Suppress("unused")
    fun onNameChanged(s: Editable)
}
