/*
 * Bindable state for a screen that names a thing, plus a callback that receives the edited name
 * text.
 */
package app.thing

import android.graphics.drawable.Drawable
import android.text.Editable
import androidx.databinding.ObservableField
import com.kakao.i.home.data.entity.Thing

public interface ThingNameBinding {
    val name: ObservableField<String>
    val title: ObservableField<String>
    val icon: ObservableField<Drawable>
    val hint: ObservableField<CharSequence>
    val thing: ObservableField<Thing?>
    fun onNameChanged(name: Editable)
}
