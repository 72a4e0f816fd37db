/*
 * Shows a room's things in a RecyclerView and reports taps through the selectedThing LiveData.
 * Rows match by room id plus thing id, and their contents compare only by name. Each holder binds
 * the thing, an icon chosen from its current state, and text from buildUtterance. One shared click
 * listener reads the Thing from the clicked view's tag.
 */
package room

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.extension2.getAppComponent
import app.home.binding.SimpleThingBinding
import app.state.buildUtterance
import app.state.StateTextFormatter
import com.kakao.i.home.data.entity.Thing

class ThingListAdapter : ListAdapter<Thing, ThingListAdapter.ThingViewHolder>(
    DIFF_CALLBACK
) {
    companion object {
        private class ThingDiff : DiffUtil.ItemCallback<Thing>() {
            override fun areContentsTheSame(oldItem: Thing, newItem: Thing): Boolean {
                return oldItem.name == newItem.name
            }

            override fun areItemsTheSame(oldItem: Thing, newItem: Thing): Boolean {
                return oldItem.roomId == newItem.roomId && oldItem.id == newItem.id
            }
        }

        private val DIFF_CALLBACK: DiffUtil.ItemCallback<Thing> = ThingDiff()

        /**
         * A tag that is not a Thing posts null. setValue notifies observers even when the same
         * thing is tapped again.
         */
        private fun onItemClicked(thingListAdapter: ThingListAdapter, view: View?) {
            val snapshot = thingListAdapter.selectedThing
            val tag = view?.tag
            val otherwise: Thing? = null
            snapshot.setValue(if (tag is Thing) tag else otherwise)
        }
    }

    class ThingViewHolder(
        private val binding: SimpleThingBinding, private val clickListener: View.OnClickListener
    ) : RecyclerView.ViewHolder(binding.root) {

        fun bind(thing: Thing) {
            val state = getAppComponent().getClock().getStateById(thing.id)
            // State affects the icon only for placed things; unplaced ones pass null.
            val iconRes = StateTextFormatter.resolveIconId(
                thing.displayType, thing.isPlaced, state?.takeIf { thing.isPlaced }, thing.iconType
            )
            binding.setThing(thing)
            binding.setIcon(ContextCompat.getDrawable(itemView.context, iconRes))
            binding.setText(thing.buildUtterance(true))
            binding.executePendingBindings()
            // Every row gets the one listener created by the adapter.
            itemView.setOnClickListener(clickListener)
        }
    }

    private val onItemClickListener: View.OnClickListener =
        View.OnClickListener { onItemClicked(this@ThingListAdapter, it) }

    /**
     * Keeps the last tapped thing, so observers added later first receive that old value.
     */
    val selectedThing: MutableLiveData<Thing> = MutableLiveData()

    override fun onBindViewHolder(holder: ThingViewHolder, position: Int) {
        holder.bind(getItem(position))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ThingViewHolder {
        val binding = SimpleThingBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ThingViewHolder(binding, onItemClickListener)
    }
}
