/*
 * Observable room data that the room edit and select layout binds to, plus the callback for a
 * picked room.
 */
package app.room.edit2

import androidx.databinding.ObservableField
import com.kakao.i.home.data.entity.Room

interface RoomEditModel {
    fun getSelectedRoom(): ObservableField<Room>
    fun getSelectMode(): ObservableField<Boolean>
    fun getEditingRoom(): ObservableField<Room>
    fun getRoomList(): ObservableField<List<Room>>
    fun getRoomSelectedCallback(): (Room) -> Unit
}
