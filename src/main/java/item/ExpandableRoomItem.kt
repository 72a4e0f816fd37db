package item

import android.view.View
import android.widget.TextView
import androidx.annotation.LayoutRes
import androidx.core.view.y_2
import androidx.recyclerview.widget.RecyclerView
import extension.getSelectExtension
import extension.getSelectableBackground
import extension.setGoneIf
import com.kakao.i.home.R
import com.kakao.i.home.data.entity.Room
import ee.b_2
import ee.g_2
import ee.l_2
import ee.p_2

/**
 * Row for one Room whose arrow rotates with the item's o() state; the name gets a selectable
 * background only when hasManagingAuthority is true.
 */
class ExpandableRoomItem<Parent, SubItem>(
    val room: Room,
    var isFirst: Boolean = false,
    @LayoutRes private val layoutId: Int = R.layout.item_expandable_room,
    private val hasManagingAuthority: Boolean = false
) : ie.a_2<ExpandableRoomItem<Parent, SubItem>, ExpandableRoomItem.Companion.RoomViewHolder, SubItem>() where
Parent : l_2<*, *>,
Parent : g_2<*, *>,
SubItem : l_2<*, *>,
SubItem : p_2<*, *> {

    override fun p(
        holder: RoomViewHolder,
        payloads: List<Any>
    ) {
        super.p(holder, payloads)
        holder.setHighlighted(hasManagingAuthority)
        holder.setName(room.name)
        holder.setArrowVisible(room.things.isEmpty())
        holder.setArrowExpanded(o())
    }

    override fun v(v: View): RoomViewHolder = RoomViewHolder(
        v
    )

    override fun a() = R.id.room_id

    // Throws if the room has no id, so only rooms with an id can be shown here.
    override fun b(): Long = room.id!!

    override fun i(): Int = layoutId

    override fun t() = false

    companion object {
        class RoomViewHolder(view: View) : RecyclerView.ViewHolder(view) {
            private val nameView: TextView = view.findViewById(R.id.name)
            val arrowView: View = view.findViewById(R.id.arrow)

            fun setHighlighted(enabled: Boolean) {
                nameView.background = when {
                    enabled -> getSelectableBackground(itemView.context)
                    else -> null
                }
            }

            // Hides the arrow when the room has no things
            fun setArrowVisible(isEmpty: Boolean) {
                arrowView.setGoneIf(isEmpty)
            }

            fun setArrowExpanded(expanded: Boolean) {
                // These angles must match the ones ExpandArrowHook animates to, or a rebind would
                // snap the arrow to a different angle.
                arrowView.rotation = when {
                    expanded -> 90f
                    else -> -90f
                }
            }

            fun setName(name: String) {
                nameView.text = name
            }
        }

        class ExpandArrowHook : ke.a_2<ExpandableRoomItem<*, *>>() {
            /**
             * Returns null for other holders, so the hook attaches only to room rows.
             */
            override fun a(viewHolder: RecyclerView.ViewHolder?): View? = when (viewHolder) {
                is RoomViewHolder -> viewHolder.arrowView
                else -> null
            }

            override fun c(
                v: View,
                position: Int,
                fastAdapter: b_2<ExpandableRoomItem<*, *>>?,
                item: ExpandableRoomItem<*, *>
            ) {
                // The angle below is read after w(position), so it follows item.o() as it stands
                // after that call.
                fastAdapter?.getSelectExtension()?.w(
                    position
                )

                // Rotate the arrow to match the new expanded state
                when {
                    // Animates to the same 90 and -90 degrees that setArrowExpanded sets when
                    // binding.
                    item.o() -> y_2.d(v).f(90f)
                        .o()
                    else -> y_2.d(v).f(-90f)
                        .o()
                }
            }
        }
    }
}
