package app.ui.binding

import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.kakao.i.home.data.entity.Schedule
import adapters.ModeAdapter
import androidx.recyclerview.widget.ItemTouchHelper
import app.home.member.MemberActions
import app.rooms.RoomItem
import com.kakao.i.home.data.entity.Member
import com.kakao.i.home.ui.member.fastadapter.MemberItem
import app.rooms.RoomListViewModel
import app.rooms.SelectionListener
import callback.ListCallback
import com.kakao.i.home.data.entity.Room
import com.kakao.i.home.data.valueobject.StateBluePrint
import com.mikepenz.fastadapter.commons.adapters.FastItemAdapter
import com.mikepenz.fastadapter_extensions.drag.ItemTouchCallback
import com.mikepenz.fastadapter_extensions.drag.SimpleDragCallback
import ui.thingselect.ThingSelectAdapter
import com.kakao.i.home.data.entity.Mode
import com.kakao.i.home.data.entity.Thing

/** Hands a bound list to the RecyclerView's ListAdapter; a null list or no adapter does nothing. */
object RecyclerViewBindings {

    @Suppress("UNCHECKED_CAST")
    private fun <T> submit(view: RecyclerView, items: List<T>?) {
        if (items == null) return
        (view.adapter as? ListAdapter<T, *>)?.submitList(items)
    }

    @JvmStatic
    fun setThingItems(view: RecyclerView, items: List<Thing>?) = submit(view, items)

    @JvmStatic
    fun setThings(view: RecyclerView, items: List<Thing>?) = submit(view, items)

    @JvmStatic
    fun setGuideItems(view: RecyclerView, items: List<String>?) = submit(view, items)

    @JvmStatic
    fun setMelroRoItems(view: RecyclerView, items: List<String>?) = submit(view, items)

    @JvmStatic
    fun setSchedules(view: RecyclerView, items: List<Schedule>?) {
        if (items != null) (view.adapter as? adapters.ScheduleAdapter)?.setSchedules(items)
    }

    @JvmStatic
    fun setModes(view: RecyclerView, modes: List<Mode>?) {
        (view.adapter as? ModeAdapter)?.setModes(modes)
    }

    @JvmStatic
    fun setRoomsWithStates(view: RecyclerView, rooms: List<Room>?, states: List<Pair<Thing, StateBluePrint>>?) {
        if (rooms == null) return
        (view.adapter as? ThingSelectAdapter)?.setRooms(rooms, states ?: emptyList())
    }

    /**
     * Lists the rooms. In edit mode rows are selectable and the selection goes to the list callback;
     * otherwise a tap opens the room, and the owner can long-press a row to drag it, which saves the order.
     */
    @Suppress("UNCHECKED_CAST", "UNUSED_PARAMETER")
    @JvmStatic
    fun bindRooms(view: RecyclerView, selectionListener: SelectionListener?, callback: ListCallback<Room>?,
                  model: RoomListViewModel?, rooms: List<Room>?, loading: Boolean, owner: Boolean, editMode: Boolean) {
        if (rooms == null) return
        val adapter = view.adapter as? FastItemAdapter<RoomItem> ?: FastItemAdapter<RoomItem>().also { created ->
            view.adapter = created
            ItemTouchHelper(SimpleDragCallback(object : ItemTouchCallback {
                override fun itemTouchOnMove(oldPosition: Int, newPosition: Int): Boolean {
                    created.move(oldPosition, newPosition)
                    return true
                }

                override fun itemTouchDropped(oldPosition: Int, newPosition: Int) {
                    model?.saveOrder(created.adapterItems.map { it.item.id!! })
                }
            })).attachToRecyclerView(view)
            if (editMode) created.withEventHook(RoomItem.Companion.SelectionCallback())
        }
        if (adapter.isSelectable != editMode) adapter.withSelectable(editMode)
        adapter.withSelectionListener { _, _ -> callback?.onListChanged(adapter.selectedItems.map { it.item }) }
        adapter.withOnClickListener { _, _, item, _ ->
            if (!editMode) selectionListener?.onRoomClick(item.item)
            false
        }
        adapter.setNewList(rooms.map { RoomItem(it).withIsDraggable(owner && !editMode) })
    }

    /** The members as MemberItem rows; owners can select them (each change goes to actions), and a finished delete clears the selection. */
    @Suppress("UNCHECKED_CAST", "UNUSED_PARAMETER")
    @JvmStatic
    fun bindMembers(view: RecyclerView, actions: MemberActions?, members: List<Member>?, manageable: Boolean, deleted: Boolean) {
        val adapter = view.adapter as? FastItemAdapter<MemberItem> ?: FastItemAdapter<MemberItem>().also { view.adapter = it }
        if (adapter.isSelectable != manageable) adapter.withSelectable(manageable)
        adapter.withMultiSelect(true)
        adapter.withSelectionListener { _, _ -> actions?.onListChanged(adapter.selectedItems.map { it.member }) }
        members?.let { adapter.setNewList(it.map(::MemberItem)) }
        // deleteSuccess is true while the remove mode is shown: leaving it clears the ticks, a rebind within it keeps them
        if (!deleted && adapter.isSelectable) adapter.deselect()
    }
}
