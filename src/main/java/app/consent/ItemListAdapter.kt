package app.consent

import androidx.recyclerview.widget.RecyclerView
import app.terms.list.TermItem

class ItemListAdapter : ge.a_2<TermItem>() {

    companion object {
        /**
         * Builds the adapter with the term select and detail listeners and attaches it to the
         * given list.
         */
        fun create(list: RecyclerView): ItemListAdapter {
            return ItemListAdapter().apply {
                z(true)
                t0(true)
                p0(true)
                s0 { _, _, _, _ -> true }
                n0(TermItem.Companion.TermSelectListener())
                n0(TermItem.Companion.TermDetailClickListener())
            }.also {
                list.adapter = it
            }
        }
    }
}
