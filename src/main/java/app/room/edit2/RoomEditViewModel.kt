/*
 * Backs the room edit screen for creating, renaming or selecting a room. On creation it injects
 * its services and loads the current home's rooms into roomList. setRoom records the room being
 * edited. Each pick through the room-selected callback updates the selection and the confirm flag.
 * onConfirmClicked then creates, renames or reuses the picked room and emits the saved room on
 * roomEvents for the screen to forward.
 */
package app.room.edit2

import android.view.MenuItem
import androidx.databinding.ObservableField
import androidx.lifecycle.MutableLiveData
import app.home3.HomeManager
import app.home3.RoomManager
import ui.base.BaseViewModel
import app.common.ui.ErrorToaster
import app.extension2.getAppComponent
import com.kakao.i.home.data.entity.Home
import com.kakao.i.home.data.entity.Room
import io.reactivex.subjects.PublishSubject
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import javax.inject.Inject
import resources.ResourceProvider

open class RoomEditViewModel : BaseViewModel(), RoomEditModel {
    private var roomId: Long? = null
    private val roomEvents: PublishSubject<Room> = PublishSubject.create()
    private val roomList: ObservableField<List<Room>> = ObservableField()
    private val selectedRoom: ObservableField<Room> = ObservableField()
    private val editingRoom: ObservableField<Room> = ObservableField()
    private val confirmEnabled = MutableLiveData<Boolean>()
    private val selectMode: ObservableField<Boolean> = ObservableField()

    @Inject
    lateinit var settings: ResourceProvider

    @Inject
    lateinit var homeService: HomeManager

    @Inject
    lateinit var roomService: RoomManager

    /**
     * Injection must come first, because homeService is lateinit and is read in the next step.
     */
    init {
        getAppComponent().inject(this)
        addDisposable(
            homeService.currentHome()
                .subscribe(::onHomeLoaded, ::onHomeError)
        )
    }

    private fun onHomeLoaded(home: Home) {
        updateRooms(home)
    }

    private fun onHomeError(e: Throwable) {
        ErrorToaster.showError(e)
    }

    open fun onConfirmClicked(v: MenuItem) {
        // Without a picked room nothing happens, and the menu item stays as it was.
        getSelectedRoom().get() ?: return

        // The item is disabled while the request runs. Only the error path re-enables it, so it
        // stays disabled after a successful save.
        v.isEnabled = false
        getSelectedRoom().get()?.let { room ->
            val select = getSelectMode().get() ?: false
            addDisposable(
                when {
                    roomId == null -> roomService.addRoom(room.name, select)
                    select -> {
                        when (room.id) {
                            null -> roomService.addRoom(room.name, select)
                            else -> Single.just(room.id!!)
                        }
                    }
                    else -> roomService.renameRoom(roomId!!, room.name)
                }.observeOn(AndroidSchedulers.mainThread())
                    .subscribe({ roomId ->
                        onRoomSaved(room, roomId)
                    }, { error -> onConfirmError(v, error) })
            )
        }
    }

    private fun onRoomSaved(room: Room, roomId: Long) {
        // The room is rebuilt with the id the request returned, keeping the picked name.
        getRoomEvents().onNext(Room(roomId, room.name))
    }

    private fun onConfirmError(v: MenuItem, e: Throwable) {
        v.isEnabled = true
        ErrorToaster.showError(e)
    }

    open fun setRoom(id: Long?, name: String?) {
        roomId = id
        // If either value is null, only roomId changes, and the editing and selected rooms keep
        // their old values.
        if (id != null && name != null) {
            Room(id, name).let {
                getEditingRoom().set(it)
                getSelectedRoom().set(it)
            }
        }
    }

    private fun updateRooms(home: Home) {
        getRoomList().set(home.rooms)
    }

    override fun getSelectedRoom(): ObservableField<Room> = selectedRoom
    open fun getRoomEvents(): PublishSubject<Room> = roomEvents
    open fun getConfirmEnabled(): MutableLiveData<Boolean> = confirmEnabled
    fun setSelectMode(value : Boolean){
        getSelectMode().set(value)
    }

    override fun getSelectMode(): ObservableField<Boolean> = selectMode
    override fun getEditingRoom(): ObservableField<Room> = editingRoom
    override fun getRoomList(): ObservableField<List<Room>> = roomList
    /**
     * Confirm is enabled when creating, or when the pick differs from the edited room. With roomId
     * 7, picking room 7 disables it and picking 9 enables it.
     */
    override fun getRoomSelectedCallback(): (Room) -> Unit = {
        getSelectedRoom().set(it)
        getConfirmEnabled().value = roomId == null || (roomId != it.id)
    }
}
