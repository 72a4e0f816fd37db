package app.rooms

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import app.extension2.setGoneIf
import app.log.Logger
import com.kakao.i.home.R
import com.kakao.i.home.data.entity.Room
import ui.room.getSpaceIcon

/**
 * equals and hashCode use only item and isCurrent. draggable and itemTouchHelper sit outside the
 * constructor, so they do not affect equality.
 */
data class RoomItem(
        val item: Room,
        private var isCurrent: Boolean = false) : je.a_2<RoomItem, RoomItem.Companion.ViewHolder>(), ne.a_2 {

    /**
     * Throws when the room id is null.
     */
    override fun b() = item.id!!
    override fun A() = draggable
    override fun i() = R.layout.item_selectable_room
    override fun v(v: View) = ViewHolder(v)
    override fun a() = R.id.room_id
    /**
     * Returns this so the setters can be chained when building rows.
     */
    fun setDraggable(draggable: Boolean): RoomItem {
        this.draggable = draggable
        return this
    }
    fun setItemTouchHelper(itemTouchHelper: ItemTouchHelper?): RoomItem {
        this.itemTouchHelper = itemTouchHelper
        return this
    }

    override fun p(holder: ViewHolder, payloads: MutableList<Any>) {
        super.p(holder, payloads)
        holder.bind(item, n(), h(), draggable, isCurrent)
    }

    private var draggable = false
    private var itemTouchHelper: ItemTouchHelper? = null
    companion object {
        class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

            private val nameView: TextView by lazy { itemView.findViewById<TextView>(R.id.name) }
            private val selected: View by lazy { itemView.findViewById<View>(R.id.selected) }
            val dragHandle: View by lazy { itemView.findViewById<View>(R.id.drag_handle) }
            private val current: View by lazy { itemView.findViewById<View>(R.id.current) }
            private val iconView: ImageView by lazy { itemView.findViewById<ImageView>(R.id.icon) }

            fun bind(room: Room, itemSelected: Boolean,
                     enabled: Boolean,
                     draggable: Boolean,
                     isCurrent: Boolean) {
                if (enabled) {
                    selected.isEnabled = room.things.isEmpty()
                }
                itemView.isSelected = itemSelected
                nameView.text = room.name
                iconView.setImageResource(getSpaceIcon(room.name))
                selected.setGoneIf(!enabled || !room.things.isEmpty())
                dragHandle.setGoneIf(!draggable)
                current.setGoneIf(!isCurrent)
            }
        }

        class SelectionCallback : ke.a_2<RoomItem>() {
            override fun c(v: View?, position: Int, adapter: ee.b_2<RoomItem>?, item: RoomItem) {
                Logger.debug("item selected ${item.item.id}")
                // Rooms that contain things cannot be selected, so clicks on them do nothing.
                if (item.item.things.isEmpty()) {
                    adapter?.O(le.a_2::class.java)?.B(position)
                }
            }

            override fun a(viewHolder: RecyclerView.ViewHolder?): View? {
                // The whole row acts as the selection target.
                return viewHolder?.itemView
            }
        }
    }
}
