/*
 * Drives a home screen: after injection it subscribes to the current home, a TalneZo stream and
 * the room filter, and copies each emission into observable fields that a bound layout reads. Each
 * home first passes through observeHome, which starts at most one debounced update watcher per
 * home id. Then reloadHome applies rooms, visibility and flags. Later update timestamps from a
 * watcher call homeService.refreshCurrentHome(). Banner clicks hide the banner's parent view,
 * persist the hidden state and clear isEmpty after a delay, while dismissRelay and refreshRelay
 * expose click events as Unit. Every subscription is handed to addDisposables.
 */
package app.home2

import logging.Logger
import android.view.View
import androidx.databinding.ObservableField
import app.common.ui.AnalyticsLogger
import app.common.ui.ErrorToaster
import app.extension2.getAppComponent
import app.home.store.GroupStore
import app.home.thing.ObserveTalneZoUseCase
import app.home3.HomeManager
import app.session.RoomFilterStore
import app.state.toOwnership
import app.extension2.setGoneIf
import com.kakao.i.home.data.entity.TalneZo
import com.kakao.i.home.data.entity.Home
import com.kakao.i.home.data.entity.Room
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import ui.base.BaseViewModel

class HomeViewModel : BaseViewModel(), RoomListView {

    @Inject lateinit var homeService: HomeManager
    @Inject lateinit var uiService: RoomFilterStore
    @Inject lateinit var persistenceStorage: GroupStore
    @Inject lateinit var getTalneZoUseCase: ObserveTalneZoUseCase

    override val rooms = ObservableField<List<Room>>()
    override val isEditable = ObservableField<Boolean>()
    val hasThing = ObservableField<Boolean>(true)
    override val isVisible = ObservableField<Boolean>(true)
    override val isLoading = ObservableField<Boolean>()
    @Suppress("PrivatePropertyName")
    private val electricityUsage = ObservableField<TalneZo>()
    override val isEmpty = ObservableField<Boolean>(false)
    override val isSelectionMode = ObservableField<Boolean>(false)
    val isEditing: ObservableField<Boolean>
        get() = isEditable
    val isIncomplete: ObservableField<Boolean>
        get() = isLoading
    /**
     * Home ids that already have an update watcher. Nothing here removes entries, so a home
     * emitted many times is watched once for the life of this view model.
     */
    private val updatedIds = HashMap<Long, Boolean>()
    private val dismissSubject = PublishSubject.create<Unit>()
    private val refreshSubject = PublishSubject.create<Unit>()

    val dismissRelay: Observable<Unit>
        get() = dismissSubject

    val refreshRelay: Observable<Unit>
        get() = refreshSubject

    val empty: ObservableField<Boolean>
        get() = isEmpty

    val talneZo: ObservableField<TalneZo>
        get() = electricityUsage

    init {
        // Must run first, since the lateinit fields read on the next lines throw until injection
        // sets them.
        getAppComponent().injectHome(this)
        // isEmpty starts from the stored banner flag, not from room data.
        isEmpty.set(persistenceStorage.shouldShowMainHelpBanner)
        // doOnNext runs before the subscriber, so a home's update watcher is started before its
        // fields are applied; an error shows a toast and ends this stream.
        val homeDisposable = homeService.currentHomeAllowEmpty().doOnNext(this::observeHome)
            .subscribe(this::reloadHome, this::logHomeError)
        val facilityDisposable = getTalneZoUseCase.execute(Unit).subscribe(this::onFacilityLoaded, this::ignoreFacilityError)
        val filterDisposable = uiService.observeFilterByRoom().subscribe(this::onRoomFilterChanged, this::ignoreRoomFilterError)
        addDisposables(homeDisposable, facilityDisposable, filterDisposable)
    }

    private fun observeHome(home: Home) {
        observeHomeUpdates(home.id)
    }

    private fun reloadHome(home: Home) {
        Logger.debug("Home ready $home")

        hasThing.set(home.hasThing())
        isVisible.set(home.hasHome())
        rooms.set(home.rooms)
        isLoading.set(home.talneZo?.electricityUsage != null)
        isSelectionMode.set(home.homeMembershipType.toOwnership().isOwner())
    }

    private fun observeHomeUpdates(id: Long) {
        // Guards against duplicate subscriptions when the same home is emitted again.
        if (updatedIds.containsKey(id)) {
            return
        }
        updatedIds[id] = true
        // debounce keeps only the last timestamp of a burst closer together than 100 ms. skip(1)
        // drops the first settled value, so only later ones reach onHomeUpdated, while
        // logHomeUpdate sits before skip and logs that first value too.
        val updateDisposable = homeService.updatedAtFlowable(id)
            .debounce(100, TimeUnit.MILLISECONDS)
            .doOnNext { newTime -> logHomeUpdate(id, newTime) }
            .skip(1L)
            .subscribe(this::onHomeUpdated, this::ignoreUpdateError)
        addDisposables(updateDisposable)
    }

    /**
     * The banner's parent must be a View, or the cast throws. isEmpty is cleared one second later,
     * after hideMainHelpBanner().
     */
    override fun onClickAddRoom(v: View?) {
        // Throws if v is null.
        val parentView = v!!.parent as View
        parentView.setGoneIf(true)
        v.postDelayed({ stopLoadingDelayed() }, 1000)
        persistenceStorage.hideMainHelpBanner()
        AnalyticsLogger.logBannerTap()

        // Emitted after the banner state is persisted, so observers of dismissRelay see it already
        // hidden in storage.
        dismissSubject.onNext(Unit)
    }

    /**
     * Works like onClickAddRoom but logs a close instead of a tap and emits nothing on
     * dismissRelay.
     */
    override fun onClickRoomMore(v: View?) {
        val parentView = v!!.parent as View
        parentView.setGoneIf(true)
        v.postDelayed({ stopRefreshDelayed() }, 1000)
        AnalyticsLogger.logBannerClose()
        persistenceStorage.hideMainHelpBanner()
    }

    override fun refreshRooms() {
        refreshSubject.onNext(Unit)
    }

    private fun onRoomFilterChanged(filtered: Boolean) {
        // isEditing is an alias of isEditable, so the room filter flag lands in isEditable.
        isEditing.set(filtered)
    }

    private fun ignoreRoomFilterError(error: Throwable) {
        // ignore
    }

    private fun logHomeError(error: Throwable) {
        ErrorToaster.showError(error)
    }

    private fun onFacilityLoaded(facility: TalneZo) {
        talneZo.set(facility)
    }

    private fun ignoreFacilityError(error: Throwable) {
        // ignore
    }

    private fun stopLoadingDelayed() {
        isEmpty.set(false)
    }

    private fun stopRefreshDelayed() {
        isEmpty.set(false)
    }

    private fun logHomeUpdate(id: Long, s: String) {
        Logger.debug("home updated $id: $s")
    }

    /**
     * The timestamp is unused; any settled update after the first re-requests the whole current
     * home.
     */
    private fun onHomeUpdated(s: String) {
        homeService.refreshCurrentHome()
    }

    private fun ignoreUpdateError(error: Throwable) {
        // ignore
    }
}
