/*
 * Contract for a toggleable item: observable flags for selection, completion, check, visibility,
 * loading and first position, plus callbacks for lifecycle events and user actions.
 */
package app.state2

import androidx.databinding.ObservableField

interface ToggleState {
    val isReady : Boolean
    val isSelected : ObservableField<Boolean>
    val isDone : ObservableField<Boolean>
    val isChecked: ObservableField<Boolean>
    val isVisible : ObservableField<Boolean>
    val isLoading : ObservableField<Boolean>
    val isFirst : ObservableField<Boolean>
    fun getDoneState(): ObservableField<Boolean>
    fun reset()
    fun onStart()
    fun onStop()
    fun onPause()
    fun onResume()
    fun onDismiss()
    fun onClose()
    fun onRetry()
    fun onCancel()
}
