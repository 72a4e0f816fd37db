/*
 * A ListAdapter that shows SimpleExtension items as cards built from LinkedExtensionItemBinding.
 * onCreateViewHolder inflates a binding and pairs it with the adapter's listener, and
 * onBindViewHolder gives the item at each position to its holder. With the id and equality diff,
 * submitList redraws only rows that were added, removed or changed.
 */
package app.rensarex

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.home.binding.LinkedExtensionItemBinding
import com.kakao.i.home.data.entity.SimpleExtension

class ExtensionCardAdapter(
    private val eventListener: ExtensionSelectListener
) : ListAdapter<SimpleExtension, ExtensionCardAdapter.ExtensionCardViewHolder>(diffCallback) {

    companion object {
        /**
         * Same diff rules as ExtensionListAdapter: areItemsTheSame matches by id, areContentsTheSame by equals on the whole item.
         */
        private val diffCallback = object : DiffUtil.ItemCallback<SimpleExtension>() {
            override fun areContentsTheSame(oldItem: SimpleExtension, newItem: SimpleExtension): Boolean =
                oldItem == newItem

            override fun areItemsTheSame(oldItem: SimpleExtension, newItem: SimpleExtension): Boolean =
                oldItem.id == newItem.id
        }
    }

    class ExtensionCardViewHolder(
        private val binding: LinkedExtensionItemBinding,
        private val eventListener: ExtensionSelectListener
    ) : RecyclerView.ViewHolder(binding.root) {
        fun bind(item: SimpleExtension) {
            binding.setExtension(item)
            // The listener goes into the binding's device variable, unlike the list adapter's
            // extensionPresenter.
            binding.setDevice(eventListener)
            // Applies the new values now, so a reused row never shows the previous item until the
            // next frame.
            binding.executePendingBindings()
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): ExtensionCardAdapter.ExtensionCardViewHolder {
        // attachToRoot is false because RecyclerView adds the row itself; parent is still passed
        // so the layout params resolve.
        val binding =
            LinkedExtensionItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)

        return ExtensionCardViewHolder(binding, eventListener)
    }

    override fun onBindViewHolder(holder: ExtensionCardViewHolder, position: Int) =
        holder.bind(getItem(position))
}
