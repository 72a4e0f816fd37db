/*
 * Builds a multi-select adapter for term rows and attaches it to the given RecyclerView.
 */
package app.consent

import androidx.recyclerview.widget.RecyclerView
import app.terms.list.TermItem
import com.mikepenz.fastadapter.commons.adapters.FastItemAdapter

class ItemListAdapter : FastItemAdapter<TermItem>() {

    companion object {
        fun create(list: RecyclerView): ItemListAdapter {
            return ItemListAdapter().apply {
                setHasStableIds(true)
                withSelectable(true)
                withMultiSelect(true)
                // Returning true consumes every row click before FastAdapter's own handling, so
                // selection changes come only through the event hooks.
                withOnPreClickListener { _, _, _, _ -> true }
                withEventHook(TermItem.Companion.TermSelectListener())
                withEventHook(TermItem.Companion.TermDetailClickListener())
            }.also {
                list.adapter = it
            }
        }
    }
}
