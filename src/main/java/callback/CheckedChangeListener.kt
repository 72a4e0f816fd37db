package callback

import android.widget.CompoundButton

/**
 * Checked-change listener that passes each change on to its handler with the id it was created
 * with, so one handler can tell several buttons apart.
 */
class CheckedChangeListener(
    private val handler: CheckedChangeHandler,
    private val sourceId: Int
) : CompoundButton.OnCheckedChangeListener {

    override fun onCheckedChanged(button: CompoundButton, checked: Boolean) {
        handler.onCheckedChanged(sourceId, button, checked)
    }

    interface CheckedChangeHandler {
        fun onCheckedChanged(sourceId: Int, button: CompoundButton, checked: Boolean)
    }
}
