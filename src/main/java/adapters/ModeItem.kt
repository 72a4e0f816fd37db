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
import logging.Logger

class ModeItem(private val host: Fragment, val item: Mode) : BaseBindingAdapter<ModeItem, ModeItem.ModeItemViewHolders.ViewHolder>() {

    override fun r(parent: ViewGroup): ViewHolder {
        return ViewHolder(inflateBinding(parent))
    }

    override fun p(holder: ViewHolder, payloads: List<Any>) {
        super.p(holder, payloads)
        holder.bind(host, item, h(), n())
    }

    /**
     * Every mode row shares the single view type 0.
     */
    override fun a(): Int {
        return 0
    }

    /**
     * The stable id is the mode id, so mode ids must be unique within the list.
     */
    override fun b(): Long {
        return item.id
    }

    private fun inflateBinding(parent: ViewGroup): ViewDataBinding {
        return ItemModeBinding.inflate(LayoutInflater.from(parent.context), parent, false)
    }


    companion object ModeItemViewHolders {
        class ViewHolder(private val viewDataBinding: ViewDataBinding) : BindingViewHolder(viewDataBinding) {
            fun bind(host: Fragment, mode: Mode, enabled: Boolean, loading: Boolean) {
                // A new view model is built on every bind, keyed only by the mode id.
                val viewModel = ModeExecuteViewModel(mode.id)
                // 37: lifecycle owner variable, 38: view model variable
                viewDataBinding.setVariable(37, host)
                viewDataBinding.setVariable(38, viewModel)
                // Both flags are pushed after the variables are set so the new view model carries
                // the current values.
                viewModel.enabled.k(enabled)
                viewModel.loading.k(loading)
                viewDataBinding.x()
            }
        }

        class ModeSelectListener : ke.a_2<ModeItem>() {
            override fun c(v: View?, position: Int, fastAdapter: ee.b_2<ModeItem>, item: ModeItem) {
                Logger.debug("item selected " + item.item.id)
                val selectExtension = fastAdapter.O<le.a_2>(le.a_2::class.java)
                // Does nothing when the selection extension is not registered.
                selectExtension?.B(position)
            }

            override fun a(viewHolder: RecyclerView.ViewHolder?): View? {
                // Returns the row's checkbox view, or null when there is no holder.
                return viewHolder?.itemView?.findViewById<View>(R.id.checkbox)
            }
        }
    }
}
