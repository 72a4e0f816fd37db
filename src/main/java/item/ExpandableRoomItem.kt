/*
 * Shows one Room as an expandable FastAdapter row and lets a click on its arrow expand or collapse
 * that row. bindView passes the room's name, the highlight flag and the expansion state to
 * RoomViewHolder, which sets each one on a view. ExpandArrowHook listens on the same holder's
 * arrowView. It asks the adapter's ExpandableExtension to toggle the clicked position, then
 * animates the arrow to the angle for the new state. Both paths use 90 degrees for expanded and
 * -90 for collapsed, so a later rebind shows the same angle the animation ended on.
 */
package item

import android.view.View
import android.widget.TextView
import androidx.annotation.LayoutRes
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.RecyclerView
import com.mikepenz.fastadapter.expandable.ExpandableExtension
import app.extension2.getSelectableBackground
import app.extension2.setGoneIf
import com.kakao.i.home.R
import com.kakao.i.home.data.entity.Room
import com.mikepenz.fastadapter.FastAdapter
import com.mikepenz.fastadapter.IExpandable
import com.mikepenz.fastadapter.IItem
import com.mikepenz.fastadapter.ISubItem
import com.mikepenz.fastadapter.expandable.items.AbstractExpandableItem
import com.mikepenz.fastadapter.listeners.ClickEventHook

/**
 * Row for one Room whose arrow rotates with the item's isExpanded() state; the name gets a selectable
 * background only when hasManagingAuthority is true.
 */
class ExpandableRoomItem<Parent, SubItem>(
    val room: Room,
    var isFirst: Boolean = false,
    @LayoutRes private val layoutId: Int = R.layout.item_expandable_room,
    private val hasManagingAuthority: Boolean = false
) : AbstractExpandableItem<ExpandableRoomItem<Parent, SubItem>, ExpandableRoomItem.Companion.RoomViewHolder, SubItem>() where
Parent : IItem<*, *>,
Parent : IExpandable<*, *>,
SubItem : IItem<*, *>,
SubItem : ISubItem<*, *> {

    override fun bindView(
        holder: RoomViewHolder,
        payloads: List<Any>
    ) {
        super.bindView(holder, payloads)
        holder.setHighlighted(hasManagingAuthority)
        holder.setName(room.name)
        holder.setArrowVisible(room.things.isEmpty())
        // The angle is set on every bind, so a recycled holder whose arrow was animated for
        // another room is reset to this room's expansion state.
        holder.setArrowExpanded(isExpanded())
    }

    override fun getViewHolder(v: View): RoomViewHolder = RoomViewHolder(
        v
    )

    override fun getType() = R.id.room_id

    // The id is forced non-null, so a Room with a null id throws NullPointerException when the
    // adapter asks for this identifier.
    override fun getIdentifier(): Long = room.id!!

    override fun getLayoutRes(): Int = layoutId

    // Returning false stops the expandable extension from toggling the row on a plain item click,
    // so toggling goes through ExpandArrowHook instead.
    override fun isAutoExpanding() = false

    companion object {
        class RoomViewHolder(view: View) : RecyclerView.ViewHolder(view) {
            private val nameView: TextView = view.findViewById(R.id.name)
            /**
             * This is public so ExpandArrowHook.onBind can return it as the view that gets the
             * click listener.
             */
            val arrowView: View = view.findViewById(R.id.arrow)

            fun setHighlighted(enabled: Boolean) {
                // Without authority the background is cleared to null, which also removes a
                // selectable background left on a recycled holder.
                nameView.background = when {
                    enabled -> itemView.context.getSelectableBackground()
                    else -> null
                }
            }

            // Hides the arrow when the room has no things
            fun setArrowVisible(isEmpty: Boolean) {
                arrowView.setGoneIf(isEmpty)
            }

            fun setArrowExpanded(expanded: Boolean) {
                arrowView.rotation = when {
                    expanded -> 90f
                    else -> -90f
                }
            }

            fun setName(name: String) {
                nameView.text = name
            }
        }

        class ExpandArrowHook : ClickEventHook<ExpandableRoomItem<*, *>>() {
            /**
             * Any holder other than RoomViewHolder yields null, so rows of other types get no
             * arrow click listener.
             */
            override fun onBind(viewHolder: RecyclerView.ViewHolder?): View? = when (viewHolder) {
                is RoomViewHolder -> viewHolder.arrowView
                else -> null
            }

            /**
             * If fastAdapter is null or has no ExpandableExtension, the safe calls skip the toggle
             * and the arrow is still animated to the unchanged state.
             */
            override fun onClick(
                v: View,
                position: Int,
                fastAdapter: FastAdapter<ExpandableRoomItem<*, *>>?,
                item: ExpandableRoomItem<*, *>
            ) {
                // The angle below is read after toggleExpandable(position), so it follows item.isExpanded() as it stands
                // after that call.
                fastAdapter?.getExtension<ExpandableExtension<ExpandableRoomItem<*, *>>>(ExpandableExtension::class.java)?.toggleExpandable(
                    position
                )

                // Rotate the arrow to match the new expanded state
                when {
                    // The animation starts from the arrow's current rotation, so expanding a
                    // collapsed row turns it from -90 to 90 degrees, a half turn.
                    item.isExpanded() -> ViewCompat.animate(v).rotation(90f)
                        .start()
                    else -> ViewCompat.animate(v).rotation(-90f)
                        .start()
                }
            }
        }
    }
}
