package app.home.room

import com.kakao.i.home.data.entity.Room

interface RoomEditor {
    /**
     * Implementers only supply the setters, which this calls with the id first and then the name.
     */
    fun updateRoom(id: Long?, name: String?) {
        // An id of 0 means no room is assigned
        setRoomId(if (id == 0L) null else id)
        setRoomName(name)
    }

    fun getRoomId(): Long?
    fun getRoomName(): String?
    fun clearRoom()
    fun setRoomId(roomId: Long?)
    fun setRoomName(roomName: String?)
    fun bindRoom(room: Room?)
}
