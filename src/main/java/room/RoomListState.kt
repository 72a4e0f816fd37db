/*
 * Declares the observable state of a room-list row: the room, its checked flag, its icon, its
 * things and whether that list is empty.
 */
package room

import android.graphics.drawable.Drawable
import androidx.databinding.ObservableField
import com.kakao.i.home.data.entity.Room
import com.kakao.i.home.data.entity.Thing

interface RoomListState {

    val room: ObservableField<Room>
    val checked: ObservableField<Boolean>
    val icon: ObservableField<Drawable>
    val things: ObservableField<List<Thing>>
    val isEmpty: ObservableField<Boolean>
}
