/*
 * Gives RecyclerView a bindHeaderTabs extension that passes the view, control and header list to
 * the HeaderTabControl companion binder.
 */
@file:JvmName("HeaderTabBinding")

package app.thing.control

import androidx.recyclerview.widget.RecyclerView

fun RecyclerView.bindHeaderTabs(control: HeaderTabControl?, items: List<String>?) {
    HeaderTabControl.HeaderTabControlBinder.apply {
        bind(this@bindHeaderTabs, control, items)
    }
}
