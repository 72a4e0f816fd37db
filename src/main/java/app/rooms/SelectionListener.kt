package app.rooms

/**
 * Extends the room click callback with a notice that the selection was cleared.
 */
interface SelectionListener : RoomSelectListener {
    fun onSelectionCleared()
}
