/*
 * Pushes a list of things into a RecyclerView whose adapter must already be a ThingAdapter, and a
 * name into the delayed-discovery string of a TextView; null input leaves either view untouched.
 */
package app.extension

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.kakao.i.home.R
import com.kakao.i.home.data.entity.Thing
import device.ThingAdapter

fun bindDiscoveredThings(
    recyclerView: RecyclerView,
    things: List<Thing>?
) {
    if (things == null) return
    (recyclerView.adapter as ThingAdapter).submitList(things)
}

fun bindDelayedText(
    view: TextView, thing: String?
) {
    thing?.let {
        view.text = view.context.getString(R.string.extension_discovering_delayed, it)
    }
}
