package app.ui.binding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

object ListAdapters {

    /** Fills the container with one item layout per text; a null list leaves it empty. */
    @JvmStatic
    fun setItems(container: ViewGroup, itemLayout: Int, items: List<String>?, listener: View.OnClickListener?) {
        container.removeAllViews()
        items?.forEach { item ->
            val view = LayoutInflater.from(container.context).inflate(itemLayout, container, false)
            (view as? TextView)?.text = item
            view.setOnClickListener(listener)
            container.addView(view)
        }
    }

    /** As setItems, each text put through the format first. */
    @JvmStatic
    fun bindGuideItems(container: ViewGroup, itemLayout: Int, items: List<String>?, format: String) =
        setItems(container, itemLayout, items?.map { String.format(format, it) }, null)
}
