/*
 * A ListAdapter that shows SimpleExtension items as rows built from ItemLinkableExtensionBinding.
 * Each holder gets the listener passed to the adapter, so every row of one adapter reports to the
 * same ExtensionSelectListener. New lists arrive through submitList, and the diff callback decides
 * which rows are inserted, removed or rebound.
 */
package app.rensarex

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.home.binding.ItemLinkableExtensionBinding
import com.kakao.i.home.data.entity.SimpleExtension

class ExtensionListAdapter(
    private val eventListener: ExtensionSelectListener
) : ListAdapter<SimpleExtension, ExtensionListAdapter.ExtensionListViewHolder>(diffCallback) {
    companion object {
        /**
         * areItemsTheSame treats rows with the same id as one item. areContentsTheSame compares whole items with equals, so any
         * field change counts.
         */
        private val diffCallback = object : DiffUtil.ItemCallback<SimpleExtension>() {
            override fun areContentsTheSame(oldItem: SimpleExtension, newItem: SimpleExtension): Boolean =
                oldItem == newItem

            override fun areItemsTheSame(oldItem: SimpleExtension, newItem: SimpleExtension): Boolean =
                oldItem.id == newItem.id
        }
    }

    class ExtensionListViewHolder(
        private val binding: ItemLinkableExtensionBinding,
        private val eventListener: ExtensionSelectListener
    ) : RecyclerView.ViewHolder(binding.root) {
        fun bind(item: SimpleExtension) {
            binding.setExtension(item)
            // Here the listener is stored in extensionPresenter; the card adapter uses a device
            // variable for it.
            binding.setExtensionPresenter(eventListener)
            // Forces the binding to apply the item at once, before the recycled view is measured
            // and drawn.
            binding.executePendingBindings()
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): ExtensionListAdapter.ExtensionListViewHolder {
        val binding =
            ItemLinkableExtensionBinding.inflate(LayoutInflater.from(parent.context), parent, false)

        return ExtensionListViewHolder(
            binding,
            eventListener
        )
    }

    /**
     * getItem reads the list last given to submitList.
     */
    override fun onBindViewHolder(holder: ExtensionListViewHolder, position: Int) =
        holder.bind(getItem(position))
}
