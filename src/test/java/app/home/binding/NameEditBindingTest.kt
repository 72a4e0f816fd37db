/*
 * Inflates the room-name layout, checks that its generated binding also counts as a
 * NameEditBinding, and binds it to a stub input. The field text and the error follow the stub's
 * observable fields each time pending bindings are run. The Material theme wrapper is needed for
 * the layout's TextInputLayout to inflate.
 */
package app.home.binding

import android.text.Editable
import android.view.LayoutInflater
import androidx.appcompat.view.ContextThemeWrapper
import androidx.databinding.DataBindingUtil
import androidx.databinding.ObservableField
import app.room.edit.RoomNameInput
import com.google.android.material.textfield.TextInputLayout
import com.kakao.i.home.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class NameEditBindingTest {

    /**
     * onNameChanged does nothing, so typing never writes back into name and only the test's set
     * calls change it.
     */
    private class Input : RoomNameInput {
        override val name = ObservableField("Living room")
        override val nameError = ObservableField<String>()
        override fun onNameChanged(s: Editable) {}
    }

    @Test
    fun bindsItsViewModelAndFollowsItsFields() {
        // TextInputLayout needs a Material theme.
        val context = ContextThemeWrapper(
            RuntimeEnvironment.getApplication(),
            com.google.android.material.R.style.Theme_MaterialComponents_Light
        )
        // There is no parent, so the view is not attached anywhere.
        val binding = DataBindingUtil.inflate<FragmentRoomNameUserInputBinding>(
            LayoutInflater.from(context), R.layout.fragment_room_name_user_input, null, false
        )
        // The layout's generated binding has to implement NameEditBinding.
        assertTrue(binding is NameEditBinding)
        val input = Input()

        binding.setViewModel(input)
        // Data binding otherwise applies changes on a later frame, so this runs them now, before
        // the check.
        binding.executePendingBindings()
        assertEquals("Living room", binding.nameInput.text.toString())

        input.name.set("Kitchen")
        input.nameError.set("Too long")
        binding.executePendingBindings()
        assertEquals("Kitchen", binding.nameInput.text.toString())
        // The error shows on the TextInputLayout that wraps the field.
        assertEquals("Too long", binding.root.findViewById<TextInputLayout>(R.id.input_layout)?.error)
    }
}
