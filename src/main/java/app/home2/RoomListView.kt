/*
 * Binding contract for a room list screen: observable fields hold the rooms and display flags, and
 * the methods handle the add and more-menu clicks and reloading.
 */
package app.home2

import android.view.View
import androidx.databinding.ObservableField
import com.kakao.i.home.data.entity.Room

interface RoomListView {
    val rooms: ObservableField<List<Room>>
    val isEmpty: ObservableField<Boolean>
    val isSelectionMode: ObservableField<Boolean>
    val isEditable: ObservableField<Boolean>
    val isVisible: ObservableField<Boolean>
    val isLoading: ObservableField<Boolean>

    fun onClickAddRoom(v: View?)
    fun onClickRoomMore(v: View?)
    fun refreshRooms()
}
