/*
 * Defines one mode row. Each bind inflates or reuses the row binding and feeds the item's
 * selectable and selected flags into a fresh execute view model, and the row reports its mode id
 * as its identifier. The companion's click hook attaches to the row's checkbox and toggles
 * selection through the adapter's select extension, which drives ModeAdapter's multi-select.
 */
package adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import app.home.binding.ItemModeBinding
import app.mode2.ModeExecuteViewModel
import app.ui.binding2.BaseBindingAdapter
import app.ui.binding2.BindingViewHolder
import com.kakao.i.home.R
import com.kakao.i.home.data.entity.Mode
import com.mikepenz.fastadapter.FastAdapter
import com.mikepenz.fastadapter.listeners.ClickEventHook
import com.mikepenz.fastadapter.select.SelectExtension
import logging.Logger

class ModeItem(private val host: Fragment, val item: Mode) : BaseBindingAdapter<ModeItem, ModeItem.ModeItemViewHolders.ViewHolder>() {

    override fun getViewHolder(parent: ViewGroup): ViewHolder {
        return ViewHolder(inflateBinding(parent))
    }

    override fun bindView(holder: ViewHolder, payloads: List<Any>) {
        super.bindView(holder, payloads)
        // The selectable flag becomes the view model's enabled state, and the selected flag
        // becomes its loading state.
        holder.bind(host, item, isSelectable(), isSelected())
    }

    override fun getType(): Int {
        // There is only one row layout, so every item shares view type 0.
        return 0
    }

    override fun getIdentifier(): Long {
        // The mode id serves as the row's stable id, so ids must be unique within one list.
        return item.id
    }

    private fun inflateBinding(parent: ViewGroup): ViewDataBinding {
        return ItemModeBinding.inflate(LayoutInflater.from(parent.context), parent, false)
    }


    companion object ModeItemViewHolders {
        class ViewHolder(private val viewDataBinding: ViewDataBinding) : BindingViewHolder(viewDataBinding) {
            fun bind(host: Fragment, mode: Mode, enabled: Boolean, loading: Boolean) {
                val viewModel = ModeExecuteViewModel(mode.id)
                // 37: lifecycle owner variable, 38: view model variable
                viewDataBinding.setVariable(37, host)
                viewDataBinding.setVariable(38, viewModel)
                viewModel.enabled.set(enabled)
                viewModel.loading.set(loading)
                // Applying bindings at once keeps a recycled row from briefly showing the previous
                // mode's state.
                viewDataBinding.executePendingBindings()
            }
        }

        class ModeSelectListener : ClickEventHook<ModeItem>() {
            override fun onClick(v: View?, position: Int, fastAdapter: FastAdapter<ModeItem>, item: ModeItem) {
                Logger.debug("item selected " + item.item.id)
                val selectExtension = fastAdapter.getExtension<SelectExtension<ModeItem>>(SelectExtension::class.java)
                // If the adapter has no select extension, the click is only logged.
                selectExtension?.toggleSelection(position)
            }

            override fun onBind(viewHolder: RecyclerView.ViewHolder?): View? {
                // The hook attaches only where the row has a checkbox; a null view leaves that row
                // without the click handling.
                return viewHolder?.itemView?.findViewById<View>(R.id.checkbox)
            }
        }
    }
}
