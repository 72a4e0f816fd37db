package app.device.base

import android.graphics.drawable.Drawable
import android.view.View
import androidx.databinding.ObservableField

/**
 * Click and action hooks default to no-ops, so implementers override only what they use.
 */
interface ThingItem {

    val selectable: ObservableField<Boolean>

    val icon: ObservableField<Drawable>

    val iconAlpha: ObservableField<Float>

    val name: ObservableField<CharSequence>

    val subtitle: ObservableField<CharSequence>

    val statusText: ObservableField<String>

    val alertVisible: ObservableField<Boolean>

    val infoVisible: ObservableField<Boolean>

    val powerVisible: ObservableField<Boolean>

    val lockVisible: ObservableField<Boolean>

    val isOn: Boolean

    val isLocked: Boolean

    fun onDetailClick(v: View) {
    }

    fun onItemClick(v: View) {
    }

    /**
     * Null means the action has no label for this item.
     */
    fun getActionLabel(action: CardMenuItem): String? {
        return null
    }

    fun bindAction(v: View, action: CardMenuItem) {
    }
}
