package callback

import android.view.View

/**
 * Click listener that passes each click on to its handler with the id it was created with, so
 * one handler can tell several views apart.
 */
class ClickListener(
    private val handler: ClickHandler,
    private val sourceId: Int
) : View.OnClickListener {

    override fun onClick(view: View) {
        handler.onClick(sourceId, view)
    }

    interface ClickHandler {
        fun onClick(sourceId: Int, view: View)
    }

    interface Listener : ClickHandler

    interface BindingCallback : ClickHandler
}
