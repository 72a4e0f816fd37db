/*
 * Declares the room list screen's observable state, including the owner flag, selectable-things
 * flag, title and edit mode. It also declares saveOrder, which takes room ids in their new order.
 */
package app.rooms

import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.kakao.i.home.data.entity.Room

interface RoomListViewModel {
    val rooms: ObservableField<List<Room>>
    val loading: MutableLiveData<Boolean>
    val membershipType: MutableLiveData<Boolean>
    val hasSelectableThings: ObservableBoolean
    val title : LiveData<String>
    val editMode: MutableLiveData<Boolean>

    fun saveOrder(order: List<Long>)
}
