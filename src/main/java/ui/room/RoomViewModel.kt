/*
 * Follows the current home from HomeManager and shows the one room whose id is roomId. Each
 * emission first sets checked from whether the user owns the home, then fills room, icon, things
 * and isEmpty. If no room has that id, checked still updates but the room fields keep their
 * earlier values. Load errors go to ErrorToaster.
 */
package ui.room

import android.graphics.drawable.Drawable
import androidx.databinding.ObservableField
import ui.base.BaseViewModel
import com.kakao.i.home.data.entity.Home
import com.kakao.i.home.data.entity.Room
import com.kakao.i.home.data.entity.Thing
import app.common.ui.ErrorToaster
import app.extension2.getAppComponent
import javax.inject.Inject
import resources.ResourceProvider
import room.RoomListState
import app.home3.HomeManager
import app.state.toOwnership
import io.reactivex.android.schedulers.AndroidSchedulers

class RoomViewModel(
    private val roomId: Long
) : BaseViewModel(), RoomListState {

    @Inject
    lateinit var homeService: HomeManager

    @Inject
    lateinit var resourceProvider: ResourceProvider

    override val room = ObservableField<Room>()

    override val checked = ObservableField<Boolean>(false)

    override val icon = ObservableField<Drawable>()

    override val things = ObservableField<List<Thing>>()

    private val empty = ObservableField<Boolean>()
    override val isEmpty get() = empty

    init {
        getAppComponent().inject(this)
        addDisposable(
            homeService.currentHome()
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(::ownHome)
                .subscribe(::selectRoom, ::onLoadError)
        )
    }

    private fun ownHome(home: Home) {
        checked.set(home.homeMembershipType.toOwnership().isOwner())
    }

    private fun selectRoom(home: Home) {
        val room = home.rooms.firstOrNull { it.id == roomId } ?: return
        this.room.set(room)
        // The icon comes from the room name, so renaming a room can change its icon or fall back
        // to the default.
        this.icon.set(resourceProvider.getDrawable(SpaceIconMapper.getSpaceIcon(room.name)))

        val things = room.things
        // empty is set before things, so anything bound to both sees the empty flag first.
        empty.set(things.isEmpty())
        this.things.set(things)
    }

    private fun onLoadError(e: Throwable) {
        ErrorToaster.showError(e)
    }
}
