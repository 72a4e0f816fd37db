package app.rooms

import com.kakao.i.home.data.entity.Room

/**
 * Callback invoked with the room a user clicked.
 */
interface RoomSelectListener {
    fun onRoomClick(room: Room)
}
