package app.device.base

import android.graphics.drawable.Drawable
import android.view.View
import androidx.databinding.ObservableField

/**
 * Click and action hooks default to no-ops, so implementers override only what they use.
 */
interface ThingItem {

    fun getSelectable(): ObservableField<Boolean>

    /** The header action's busy flag (the simple-action header dims its button while true); no card sets it. */
    fun isLoading(): ObservableField<Boolean> = ObservableField(false)

    /** Whether the header action can be pressed; always, unless a card says otherwise. */
    fun isEnabled(): ObservableField<Boolean> = ObservableField(true)

    fun getIcon(): ObservableField<Drawable>

    fun getIconAlpha(): ObservableField<Float>

    fun getName(): ObservableField<CharSequence>

    fun getSubtitle(): ObservableField<CharSequence>

    fun getStatusText(): ObservableField<String>

    fun getAlarmVisible(): ObservableField<Boolean>

    fun getInfoVisible(): ObservableField<Boolean>

    fun getPowerVisible(): ObservableField<Boolean>

    fun getLockVisible(): ObservableField<Boolean>

    fun getWarningVisible(): ObservableField<Boolean>

    fun getUpdatedAt(): Long

    fun isOn(): Boolean

    fun isLocked(): Boolean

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
