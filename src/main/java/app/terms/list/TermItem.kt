package app.terms.list

import android.content.Context
import android.view.View
import android.widget.CheckBox
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.kakao.i.home.R
import com.kakao.i.home.kakaoiauth.data.Terms
import com.kakao.i.home.ui.eula.EulaDetailActivity
import extensions.getExpandableExtension
import extensions.setGoneIf

/**
 * List item for one Terms.Term; the term supplies the title, the required flag, whether a detail
 * page exists, and the id used to open it.
 */
class TermItem(val term: Terms.Term) : je.a_2<TermItem, TermItem.Companion.ViewHolder>() {

    override fun a() = R.id.term_id

    override fun p(holder: ViewHolder, payloads: List<Any>) {
        super.p(holder, payloads)
        holder.bind(term, n())
    }

    override fun i() = R.layout.item_term

    override fun v(v: View) = ViewHolder(v)

    companion object {
        class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
            val selectContainer: View = itemView.findViewById(R.id.select_container)
            private val checkbox: CheckBox = itemView.findViewById(R.id.checkbox)
            private val title: TextView = itemView.findViewById(R.id.title)
            val arrow: View = itemView.findViewById(R.id.arrow)

            fun bind(item: Terms.Term, isSelected: Boolean) {
                // The checkbox and the arrow state both follow the same flag, so they always
                // agree.
                checkbox.isChecked = isSelected
                title.text = formatTitle(
                    itemView.context,
                    item.title,
                    item.isRequired
                )
                arrow.isActivated = isSelected
                // The condition is the inverse of hasDetail, so it holds only for terms with no
                // detail page.
                arrow.setGoneIf(item.hasDetail.not())
            }

            companion object {
                /**
                 * Picks the required or optional format string and inserts the title as its
                 * argument. It lives in a companion so callers without a holder can build the same
                 * text.
                 */
                fun formatTitle(context: Context, title: String, required: Boolean): String {
                    return context.getString(
                        if (required) R.string.format_term_required else R.string.format_term_option,
                        title
                    )
                }
            }
        }

        class TermSelectListener : ke.a_2<TermItem>() {
            override fun a(vh: RecyclerView.ViewHolder?): View? {
                // Only this file's ViewHolder has a selectContainer; any other holder type yields
                // null.
                return if (vh is ViewHolder) vh.selectContainer else null
            }

            override fun c(v: View?, position: Int, fastAdapter: ee.b_2<TermItem>, item: TermItem?) {
                // If the expandable extension lookup returns null, the safe call skips this step
                // and the tap does nothing.
                fastAdapter.getExpandableExtension()?.B(position)
            }
        }

        class TermDetailClickListener : ke.a_2<TermItem>() {
            override fun a(vh: RecyclerView.ViewHolder?): View? {
                return if (vh is ViewHolder) vh.arrow else null
            }

            override fun c(v: View, position: Int, fastAdapter: ee.b_2<TermItem>?, item: TermItem) {
                // Starts the detail screen from the tapped view's context, passing the term's id
                // and title.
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
