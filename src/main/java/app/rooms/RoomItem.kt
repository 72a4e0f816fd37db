/*
 * Wraps a Room as a FastAdapter row that shows its name, a name-based icon, a selection marker, a
 * drag handle and a current-room marker. Draggable state is set afterwards through chained setters
 * and passed into the ViewHolder on each bind. SelectionCallback makes the whole row clickable and
 * toggles selection only for rooms holding no things.
 */
package app.rooms

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import app.extension2.setGoneIf
import logging.Logger
import com.kakao.i.home.R
import com.mikepenz.fastadapter.FastAdapter
import com.mikepenz.fastadapter.items.AbstractItem
import com.mikepenz.fastadapter.listeners.ClickEventHook
import com.mikepenz.fastadapter.select.SelectExtension
import com.mikepenz.fastadapter_extensions.drag.IDraggable
import com.kakao.i.home.data.entity.Room
import ui.room.SpaceIconMapper

/**
 * Equality and hashCode use only item and isCurrent, since draggable and itemTouchHelper are body
 * properties outside the data-class constructor.
 */
data class RoomItem(
        val item: Room,
        private var isCurrent: Boolean = false) : AbstractItem<RoomItem, RoomItem.Companion.ViewHolder>(), IDraggable<RoomItem, RoomItem> {

    /**
     * Throws if the room has no id; the id also serves as the stable adapter identifier.
     */
    override fun getIdentifier() = item.id!!
    override fun isDraggable() = draggable
    override fun getLayoutRes() = R.layout.item_selectable_room
    override fun getViewHolder(v: View) = ViewHolder(v)
    override fun getType() = R.id.room_id
    override fun withIsDraggable(draggable: Boolean): RoomItem {
        this.draggable = draggable
        return this
    }
    fun setItemTouchHelper(itemTouchHelper: ItemTouchHelper?): RoomItem {
        this.itemTouchHelper = itemTouchHelper
        return this
    }

    override fun bindView(holder: ViewHolder, payloads: MutableList<Any>) {
        super.bindView(holder, payloads)
        // isSelectable() is passed as enabled, so the selection marker can show only on selectable
        // rows.
        holder.bind(item, isSelected(), isSelectable(), draggable, isCurrent)
    }

    private var draggable = false
    private var itemTouchHelper: ItemTouchHelper? = null
    companion object {
        class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

            /**
             * Each view is looked up on first access and then cached by lazy.
             */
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
                iconView.setImageResource(SpaceIconMapper.getSpaceIcon(room.name))
                // The marker is hidden unless the row is enabled and the room is empty. For
                // example, a selectable room with 2 things hides it, while an empty one shows it.
                selected.setGoneIf(!enabled || !room.things.isEmpty())
                dragHandle.setGoneIf(!draggable)
                current.setGoneIf(!isCurrent)
            }
        }

        class SelectionCallback : ClickEventHook<RoomItem>() {
            override fun onClick(v: View?, position: Int, adapter: FastAdapter<RoomItem>?, item: RoomItem) {
                Logger.debug("item selected ${item.item.id}")
                // Rooms with things never toggle, which matches the hidden marker in bind.
                if (item.item.things.isEmpty()) {
                    adapter?.getExtension(SelectExtension::class.java)?.toggleSelection(position)
                }
            }

            override fun onBind(viewHolder: RecyclerView.ViewHolder?): View? {
                // Returning the item view makes the whole row the click target; a null holder
                // attaches nothing.
                return viewHolder?.itemView
            }
        }
    }
}
