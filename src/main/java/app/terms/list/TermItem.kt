/*
 * Shows one term in a FastAdapter list as a row with a checkbox, a formatted title and a detail
 * arrow. The checkbox and the arrow's activated state follow the item's selection whenever the
 * item is bound. The title uses the required or optional format string. Two click hooks handle the
 * row. Tapping the select container toggles selection at that position through the adapter's
 * expandable extension. Tapping the arrow opens EulaDetailActivity for the term's id and title.
 * The hooks act only once registered on the adapter.
 */
package app.terms.list

import android.content.Context
import android.view.View
import android.widget.CheckBox
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.kakao.i.home.R
import com.kakao.i.home.kakaoiauth.data.Terms
import com.kakao.i.home.ui.eula.EulaDetailActivity
import com.mikepenz.fastadapter.FastAdapter
import com.mikepenz.fastadapter.items.AbstractItem
import com.mikepenz.fastadapter.listeners.ClickEventHook
import app.extension2.expandableExtension
import app.extension2.setGoneIf

class TermItem(val term: Terms.Term) : AbstractItem<TermItem, TermItem.Companion.ViewHolder>() {

    /**
     * The id resource serves as the view type the adapter uses to match this item to its holder.
     */
    override fun getType() = R.id.term_id

    override fun bindView(holder: ViewHolder, payloads: List<Any>) {
        super.bindView(holder, payloads)
        // Selection is read from the item itself, so a rebind after toggling updates the checkbox
        // and arrow together.
        holder.bind(term, isSelected())
    }

    override fun getLayoutRes() = R.layout.item_term

    override fun getViewHolder(v: View) = ViewHolder(v)

    companion object {
        class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
            val selectContainer: View = itemView.findViewById(R.id.select_container)
            private val checkbox: CheckBox = itemView.findViewById(R.id.checkbox)
            private val title: TextView = itemView.findViewById(R.id.title)
            val arrow: View = itemView.findViewById(R.id.arrow)

            fun bind(item: Terms.Term, isSelected: Boolean) {
                checkbox.isChecked = isSelected
                title.text = formatTitle(
                    itemView.context,
                    item.title,
                    item.isRequired
                )
                arrow.isActivated = isSelected
                // setGoneIf receives true when the term has no detail.
                arrow.setGoneIf(item.hasDetail.not())
            }

            companion object {
                /**
                 * Picks the required or optional format string and inserts the title into it.
                 */
                fun formatTitle(context: Context, title: String, required: Boolean): String {
                    return context.getString(
                        if (required) R.string.format_term_required else R.string.format_term_option,
                        title
                    )
                }
            }
        }

        class TermSelectListener : ClickEventHook<TermItem>() {
            override fun onBind(vh: RecyclerView.ViewHolder?): View? {
                // Returning null for other holder types attaches no handler to them.
                return if (vh is ViewHolder) vh.selectContainer else null
            }

            override fun onClick(v: View?, position: Int, fastAdapter: FastAdapter<TermItem>, item: TermItem?) {
                // Without an expandable extension on the adapter the click does nothing.
                fastAdapter.expandableExtension?.toggleSelection(position)
            }
        }

        class TermDetailClickListener : ClickEventHook<TermItem>() {
            override fun onBind(vh: RecyclerView.ViewHolder?): View? {
                return if (vh is ViewHolder) vh.arrow else null
            }

            override fun onClick(v: View, position: Int, fastAdapter: FastAdapter<TermItem>?, item: TermItem) {
                // The detail screen gets the term's id and title from the clicked item, not from
                // the view.
                v.context.startActivity(
                    EulaDetailActivity.createIntent(
                        v.context,
                        item.term.id,
                        item.term.title
                    )
                )
            }
        }
    }
}
