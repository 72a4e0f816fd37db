package callback

import android.text.Editable
import androidx.databinding.adapters.TextViewBindingAdapter

/**
 * After-text-changed listener that passes the edited text on to its listener with the id it was
 * created with.
 */
class TextWatcherCallback(
    private val listener: TextWatcherCallbackListener,
    private val sourceId: Int
) : TextViewBindingAdapter.AfterTextChanged {

    override fun afterTextChanged(s: Editable) {
        listener.afterTextChanged(sourceId, s)
    }

    interface TextWatcherCallbackListener {
        fun afterTextChanged(sourceId: Int, s: Editable)
    }
}
