/*
 * Shows Things in a list adapter whose diff matches items by id and always reports their contents
 * as changed, so every matched item is rebound on each new list. Stable ids come from Thing.id,
 * and the view type comes from displayType's ordinal, which the view holder factory receives.
 */
package app.thing2

import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import app.thing3.ThingViewHolder
import com.kakao.i.home.data.entity.Thing
import com.kakao.i.home.data.valueobject.Reachable

class ThingAdapter(private val fragment: Fragment) : ListAdapter<Thing, ThingViewHolder>(diffCallback) {

    companion object {

        private val diffCallback = object : DiffUtil.ItemCallback<Thing>() {
            // Returning false means DiffUtil never treats an item as unchanged, even when the old
            // and new items are equal.
            override fun areContentsTheSame(oldItem: Thing, newItem: Thing): Boolean {
                return false
            }

            override fun areItemsTheSame(oldItem: Thing, newItem: Thing): Boolean {
                return oldItem.id == newItem.id
            }
        }
    }

    init {
        setHasStableIds(true)
    }

    /**
     * An empty payload list means a full bind. Otherwise only Reachable payloads update the
     * holder, and any other payload is skipped.
     */
    override fun onBindViewHolder(holder: ThingViewHolder, position: Int, payloads: MutableList<Any>) {
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position)
            return
        }

        val dataItem = getItem(position)

        for (payload in payloads) {
            when (payload) {
                is Reachable -> {
                    holder.bindReachable(dataItem, payload)
                }
            }
        }
    }


    override fun onBindViewHolder(holder: ThingViewHolder, position: Int) {
        val dataItem = getItem(position)
        holder.bind(dataItem, this, position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = ThingViewHolder.create(fragment, parent, viewType)

    override fun getItemId(position: Int) = getItem(position).id

    override fun getItemViewType(position: Int) = getItem(position).displayType.ordinal
}
