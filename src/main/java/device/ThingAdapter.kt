/*
 * Shows a list of Thing items, one row per item, each inflated from DiscoveredThingBinding.
 * ListAdapter diffs every submitted list with DIFF_CALLBACK, and onBindViewHolder then hands the
 * item at each position to its holder. On creation, each holder injects its own HomeManager. In
 * bind, it pushes into the binding the item, an icon, a status label, the room name, the relay
 * name and the shared listener, which receives every row's events.
 */
package device

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.extension2.getAppComponent
import app.home.binding.DiscoveredThingBinding
import com.kakao.i.home.data.entity.Thing
import app.home3.HomeManager
import javax.inject.Inject
import app.state.StateTextFormatter
import app.state.getUtteranceRes

/**
 * 디바이스(전등 스위치 등) 한개가 표시되는 item
 */
class ThingAdapter(private val eventListener: ThingEventListener) :
    ListAdapter<Thing, ThingAdapter.ThingViewHolder>(DIFF_CALLBACK) {
    /**
     * Called for each visible position; getItem reads from the list last submitted.
     */
    override fun onBindViewHolder(holder: ThingViewHolder, position: Int) {
        val thing = getItem(position)
        holder.bind(thing)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ThingViewHolder {
        return ThingViewHolder(
            DiscoveredThingBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            ),
            eventListener
        )
    }

    class ThingViewHolder(
        private val dataBinding: DiscoveredThingBinding,
        private val eventListener: ThingEventListener
    ) : RecyclerView.ViewHolder(dataBinding.root) {

        @Inject
        lateinit var homeService: HomeManager

        /**
         * Runs in the constructor so homeService is set before bind; reading the lateinit field
         * without this throws UninitializedPropertyAccessException.
         */
        init {
            getAppComponent().inject(this)
        }

        fun bind(item: Thing) {

            dataBinding.setThing(item)

            // Localized type name. The suffix check below is case-sensitive: with type "Light",
            // the name "Hall Light" is shown as is, while "Hall" becomes "Hall Light".
            val typeName =
                getAppComponent().resourceProvider.getString(item.displayType.getUtteranceRes())
            // Resolves a drawable resource id from the display type, the placement flag and the
            // icon type.
            val icon = StateTextFormatter.resolveIconId(
                displayType = item.displayType,
                defaultOn = item.isPlaced,
                iconType = item.iconType
            )
            dataBinding.setIcon(ContextCompat.getDrawable(itemView.context, icon))

            // 조건에 따라 이름만, 또는 이름 뒤에 타입명을 붙여 표시
            dataBinding.setStatus(
                if (item.name.endsWith(typeName, false)) item.name else "${item.name} $typeName")

            dataBinding.setSubtitle(homeService.getRoomName(item.roomId))

            // Null when the item has no relaying device.
            dataBinding.setTitle(item.relayedBy?.name)

            dataBinding.setListener(eventListener)
            // Applies the bindings now instead of on the next frame, so a recycled row does not
            // briefly show the previous item.
            dataBinding.executePendingBindings()
        }
    }

    companion object {
        /**
         * Rows are matched by id; a matched row is rebound only when the two items differ under
         * Thing's equals.
         */
        private val DIFF_CALLBACK: DiffUtil.ItemCallback<Thing> =
            object : DiffUtil.ItemCallback<Thing>() {
                override fun areItemsTheSame(oldItem: Thing, newItem: Thing): Boolean {
                    return oldItem.id == newItem.id
                }

                @SuppressLint("DiffUtilEquals")
                override fun areContentsTheSame(oldItem: Thing, newItem: Thing): Boolean {
                    return oldItem == newItem
                }
            }
    }
}
