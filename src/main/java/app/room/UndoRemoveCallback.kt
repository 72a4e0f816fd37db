/*
 * Function object that, when invoked, puts removed room items back into the adapter at their
 * recorded positions, pairing items and positions by index.
 */
package app.room

import app.rooms.RoomItem
import com.mikepenz.fastadapter.commons.adapters.FastItemAdapter

class UndoRemoveCallback(
    private val items: List<RoomItem>,
    private val adapter: FastItemAdapter<RoomItem>,
    private val selectedPositions: List<Int>
) : () -> Unit {
    override fun invoke() {
        restoreItems()
    }

    private fun restoreItems() {
        // Inserting in list order restores the layout when positions ascend. Example: removing 1
        // and 3 from [a,b,c,d] leaves [a,c]; b goes to 1 and d to 3.
        items.forEachIndexed { index, item ->
            val position = selectedPositions[index]
            adapter.add(position, item)
        }
    }
}
