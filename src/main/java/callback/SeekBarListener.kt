package callback

import android.widget.SeekBar
import androidx.databinding.adapters.SeekBarBindingAdapter

/**
 * Progress listener that passes each progress change on to its callback with the id it was
 * created with.
 */
class SeekBarListener(
    private val callback: SeekBarCallback,
    private val sourceId: Int
) : SeekBarBindingAdapter.OnProgressChanged {

    override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
        callback.onProgressChanged(sourceId, seekBar, progress, fromUser)
    }

    interface SeekBarCallback {
        fun onProgressChanged(sourceId: Int, seekBar: SeekBar, progress: Int, fromUser: Boolean)
    }
}
