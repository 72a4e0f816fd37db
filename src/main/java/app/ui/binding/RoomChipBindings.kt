/*
 * Builds a flexbox of room-name chips once, then on every bind updates which chip is activated as
 * selected. Recommended names from resources come first, each replaced by an existing room with
 * the same name ignoring whitespace. The remaining rooms follow, and a chip for user input comes
 * last. Each room chip stores its Room in its tag, which the click handler and the selection pass
 * read back.
 */
package app.ui.binding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.children
import com.google.android.flexbox.FlexboxLayout
import com.kakao.i.home.R
import com.kakao.i.home.data.entity.Room
import com.kakao.i.home.data.util.removeAllWhiteSpace
import ui.room.SpaceIconMapper

object RoomChipBindings {
    private fun createRoomChip(parent: ViewGroup, room: Room): View {
        return LayoutInflater.from(parent.context).inflate(R.layout.item_room_name, parent, false)
            .apply {
                findViewById<TextView>(R.id.name).text = room.name
                findViewById<ImageView>(R.id.icon).setImageResource(SpaceIconMapper.getSpaceIcon(room.name))
                tag = room
            }
    }

    @JvmStatic
    fun bindRoomChips(
        view: FlexboxLayout,
        list: List<Room>?,
        room: Room?,
        selectedRoom: Room?,
        onClickUserInput: () -> Unit,
        onClickName: (Room) -> Unit,
        showDuplicatedName: Boolean
    ) {
        if (list == null) return
        // Chips are built only while the layout is empty, so later changes to list, room or
        // showDuplicatedName do not rebuild them, and only activation is refreshed.
        if (view.childCount == 0) {
            // A single handler serves every chip by reading the clicked chip's tag at click time.
            val onClickRoom = object : (View) -> Unit {
                override fun invoke(it: View) {
                    onClickName(it.tag as Room)
                }
            }
            // A copy lets matched rooms be removed without touching the caller's list, so no room
            // appears twice.
            val fixed = list.toMutableList()
            // Recommended names come first, reusing an existing room whose name matches ignoring whitespace
            val recommend =
                view.context.resources.getStringArray(R.array.recommend_room_name).map { name ->
                    val trimmedName = name.removeAllWhiteSpace()
                    // Only the first match is reused and removed. With rooms "Bed room" and
                    // "Bedroom" and the recommendation "Bedroom", the first one listed replaces
                    // the recommendation and the other stays among the remaining rooms.
                    fixed.find { it.name.removeAllWhiteSpace() == trimmedName }?.also { fixed.remove(it) }
                        ?: Room(null, name)
                }
            (recommend + fixed).forEach {
                createRoomChip(view, it).apply {
                    // Recommendation placeholders have a null id and stay enabled. When duplicates
                    // are hidden, existing rooms are disabled unless they are meta-equal to room.
                    if (it.id != null && !showDuplicatedName) {
                        isEnabled = it.isMetaEqual(room)
                    }
                    setOnClickListener { onClickRoom(it) }
                }.also { view.addView(it) }
            }
            LayoutInflater.from(view.context).inflate(R.layout.item_room_name_input, view, false)
                .apply { setOnClickListener { onClickUserInput() } }
                .also { view.addView(it) }
        }
        // The input chip has no Room tag and is skipped.
        view.children.filter { it.tag is Room }.forEach { chip ->
            val chipRoom = chip.tag as Room
            if (chipRoom.isMetaEqual(selectedRoom)) {
                chip.isActivated = true
            } else if (chip.tag != null) {
                chip.isActivated = false
            }
        }
    }
}
