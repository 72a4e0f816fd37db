/*
 * Follows the current home and mirrors it into bindable state. That state covers its rooms,
 * whether the member owns the home, whether any room has schedule-selectable things, and whether
 * any rooms exist. Injection happens in init before the home subscription starts. Every emission
 * of the home stream replaces all four values on the main thread.
 */
package app.rooms

import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.common.ui.ErrorToaster
import app.extension2.getAppComponent
import app.home3.HomeManager
import app.home3.RoomManager
import logging.Logger
import app.state.toOwnership
import com.kakao.i.home.R
import com.kakao.i.home.data.entity.Home
import com.kakao.i.home.data.entity.Room
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.subscribeBy
import javax.inject.Inject
import resources.ResourceProvider
import ui.base.BaseViewModel

class RoomListViewModelImpl : BaseViewModel(), RoomListViewModel {

    @Inject lateinit var homeService: HomeManager
    @Inject lateinit var roomService: RoomManager
    @Inject lateinit var resourceProvider: ResourceProvider

    private val loadingLive = MutableLiveData<Boolean>()
    private val editModeLive = MutableLiveData<Boolean>()
    private val selectedHomeIdLive = MutableLiveData<Long>()
    private val roomsLive = ObservableField<List<Room>>()
    private val hasSelectableLive = ObservableBoolean(false)
    private val membershipTypeLive = MutableLiveData(false)
    private val hasRoomsLive = MutableLiveData(false)
    /**
     * Kept lazy because property initializers and init blocks run in declaration order. An eager
     * getString here would read resourceProvider before injection.
     */
    private val titleLazy = lazy { MutableLiveData<String>(resourceProvider.getString(R.string.label_warning_room_remove_restriction)) }

    override val title: LiveData<String>
        get() = titleLazy.value

    override val hasSelectableThings get() = hasSelectableLive
    override val rooms get() = roomsLive
    override val loading get() = loadingLive
    override val editMode get() = editModeLive
    override val membershipType get() = membershipTypeLive

    val hasRooms get() = hasRoomsLive

    init {
        getAppComponent().inject(this)
        // Stream errors are only logged; the rooms and flags keep their last values.
        autoDispose(homeService.currentHomeAllowEmpty()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(::applyHome, ::logError))
    }

    override fun saveOrder(order: List<Long>) {
        homeService.reorderRooms(order)
    }

    private fun applyHome(home: Home) {
        // Maps the membership type to ownership and stores true only for an owner.
        membershipTypeLive.value = home.homeMembershipType.toOwnership().isOwner()
        roomsLive.set(home.rooms)
        // True when at least one room has schedule-selectable things. For example, rooms with 0
        // and 2 such things give true, while an empty room list gives false, as it does for
        // hasRooms.
        hasSelectableLive.set(home.rooms.any {
            it.scheduleSelectableThings().isNotEmpty()
        })
        hasRoomsLive.value = home.rooms.isNotEmpty()
    }

    private fun buildReorderRequest(items: List<Room>, home: Home) =
            roomService.deleteRooms(home.id,
                    items.map { it.id!! })


    fun reorderRooms(items : List<Room>, onError: () -> Unit) {
        autoDispose(
                homeService.currentHome()
                        .firstElement()
                        .flatMapCompletable { buildReorderRequest(items, it) }
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeBy(onError = {
                            ErrorToaster.showError(it)
                            onError()
                        })
        )
    }

    private fun logError(error: Throwable) {
        Logger.error(error)
    }
}
