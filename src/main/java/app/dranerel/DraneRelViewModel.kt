/*
 * Holds the display state of one thing's detail screen for data binding. On construction it
 * injects its services and subscribes to three streams: the current home for membership, the thing
 * itself, and the thing's reachability. Each thing update refreshes the fields and restarts a
 * state subscription. State changes and reachability both go through updateReachable, which
 * combines the latest raw reachability with the latest state. User-triggered events are published
 * through PublishSubjects that the fragment subscribes to only while started, so emissions while
 * it is stopped are not replayed. Completed removal is reported through removedLiveData.
 */
package app.dranerel

import android.graphics.drawable.Drawable
import android.view.View

import androidx.databinding.ObservableField
import androidx.lifecycle.MutableLiveData

import com.kakao.i.home.R
import com.kakao.i.home.data.entity.Home
import com.kakao.i.home.data.entity.Thing
import com.kakao.i.home.data.valueobject.Reachable
import com.kakao.i.home.data.valueobject.State

import app.common.ui.ErrorToaster
import app.common.ui.ProfileDialogs
import app.home.store.ThingRepository
import app.home3.HomeManager
import app.home3.StateService
import app.home3.ThingService
import app.state.iconRes
import app.state.titleRes
import app.state.StateTextFormatter
import app.state.toOwnership
import app.extension2.getAppComponent
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.subjects.PublishSubject
import reachable.ReachableRangeUseCase
import resources.ResourceProvider
import ui.base.BaseViewModel

import javax.inject.Inject

class DraneRelViewModel(private val thingId: Long) : BaseViewModel(),
        DraneRelBindings {

    @Inject lateinit var homeService: HomeManager
    @Inject lateinit var stateService: StateService
    @Inject lateinit var thingService: ThingService
    @Inject lateinit var resourceProvider: ResourceProvider
    @Inject lateinit var localCacheStorage: ThingRepository
    @Inject lateinit var getReachableStreamUseCase: ReachableRangeUseCase

    /**
     * Set only after the delete call completes successfully.
     */
    val removedLiveData = MutableLiveData<Boolean>()

    override val homeMembership = ObservableField(false)

    override val isReportSupported = ObservableField(false)
    override val isKakaoMiniEnabled = ObservableField(false)
    override val isRemoteAvailable = ObservableField(false)
    override val isPasscodeSet = ObservableField(false)
    override val reachableIcon = ObservableField<Drawable>()
    override val statusText = ObservableField<String>()
    override val extensionName = ObservableField<String>()
    override val relayerName = ObservableField<String>()

    /**
     * Fed by a failure of the thing stream, meaning the thing could not be loaded.
     */
    private val thingNotExistSignal = PublishSubject.create<Unit>()
    private val reachableSubject = PublishSubject.create<Reachable>()
    private val passcodeSubject = PublishSubject.create<Boolean>()

    /**
     * Shows NORMAL until the reachability stream first emits.
     */
    override val reachable = ObservableField(Reachable.NORMAL)
    private val state = ObservableField<State>()
    /**
     * The raw reachability last received, kept so a state change can recompute the displayed
     * value; the reachable field may instead hold the derived ERROR_REMOTE_CONTROL.
     */
    private var lastReachable: Reachable = Reachable.NORMAL
    /**
     * The live state subscription for the current thing, replaced on each thing update.
     */
    private var stateDisposable: Disposable? = null

    override val icon = ObservableField<Drawable>()
    override val thing = MutableLiveData<Thing>()

    override val roomName = ObservableField<String>()

    init {
        // Must run before the subscriptions below, which read the lateinit services immediately.
        getAppComponent().inject(this)
        addDisposables(
                homeService.currentHome()
                        .subscribe(
                                this::onHomeLoaded,
                                this::ignoreHomeError
                        ),
                homeService.thingFlowable(thingId)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(
                                this::onThingUpdated,
                                this::onThingLoadFailed
                        ),
                getReachableStreamUseCase.execute(localCacheStorage.recentHomeId to thingId)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(
                                this::onReachableLoaded,
                                this::ignoreReachableError
                        )
        )
    }

    private fun onHomeLoaded(home: Home) {
        homeMembership.set(home.homeMembershipType.toOwnership().isMember)
    }

    /**
     * Home errors are swallowed, leaving homeMembership at false.
     */
    private fun ignoreHomeError(e: Throwable) {}

    private fun onThingUpdated(thing: Thing) {
        isKakaoMiniEnabled.set(thing.isKakaoMiniEnabled)
        isRemoteAvailable.set(false)
        isPasscodeSet.set(thing.passcodeSet)
        roomName.set(homeService.getRoomName(thing.roomId))
        icon.set(
                resourceProvider.getDrawable(
                        StateTextFormatter.resolveIconId(
                                thing.displayType,
                                false,
                                iconType = thing.iconType
                        )
                )
        )
        // extensionName changes only when a name is present, so an earlier name is kept;
        // relayerName is set even to null, which clears it.
        thing.extensionService?.name?.let { extensionName.set(it) }
        relayerName.set(thing.relayedBy?.name)
        this.thing.value = thing
        isReportSupported.set(thing.supportReport)
        // Removing from the composite container also disposes the old subscription, so only the
        // newest thing's state stream stays active.
        stateDisposable?.let { getDisposables().remove(it) }
        stateDisposable = stateService.getChanges(thing)
                .subscribe { state -> onStateUpdated(state) }
                .addTo(getDisposables())
    }

    private fun updateReachable(value: Reachable) {
        lastReachable = value
        // Before any state change arrives, the thing's reported state is used; a state that is not
        // a RemoteControlState casts to null, and the raw value is then shown unchanged. For
        // example, NORMAL with isRemoteEnable false shows ERROR_REMOTE_CONTROL, while any
        // non-normal value always passes through.
        val state = (this.state.get() ?: thing.value?.reportedState) as? State.RemoteControlState
        // A reachable remote-control thing with remote control turned off is shown as a remote-control error
        val reachable = if (state != null && value.isNormal && !state.isRemoteEnable) {
            Reachable.ERROR_REMOTE_CONTROL
        } else {
            value
        }
        reachableIcon.set(resourceProvider.getDrawable(reachable.iconRes()))
        statusText.set(resourceProvider.getString(reachable.titleRes()))
        this.reachable.set(reachable)
    }

    private fun onStateChanged(value: State) {
        state.set(value)
        // Re-evaluating with the stored raw value lets a remote-enable toggle change the displayed
        // status without a new reachability event.
        updateReachable(lastReachable)
    }

    private fun removeThing() {
        // Tied to the view model's lifetime through the base class's autoDispose.
        autoDispose(thingService.deleteThing(thingId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        this::onRemoveConfirmed,
                        this::onRemoveFailed
                )
        )
    }

    override fun onRemoveClicked(view: View) {
        // Removal starts only from the dialog's confirm callback.
        ProfileDialogs.confirmDialog(
                view.context,
                resourceProvider.getString(R.string.title_dialog_thing_remove),
                resourceProvider.getString(R.string.content_dialog_thing_remove),
                this::requestRemove
        ).show()
    }

    override fun onPasscodeClicked() {
        // Does nothing until a thing has been loaded.
        thing.value?.passcodeSet?.let { passcodeSubject.onNext(it) }
    }

    private fun onStateUpdated(state: State) {
        onStateChanged(state)
    }

    private fun ignoreReachableError(e: Throwable) {}

    private fun onReachableLoaded(reachable: Reachable) {
        updateReachable(reachable)
    }

    private fun onThingLoadFailed(e: Throwable) {
        // Any load error, whatever its cause, is reported as the thing not existing.
        thingNotExistSignal.onNext(Unit)
    }

    private fun requestRemove() {
        removeThing()
    }

    private fun onRemoveConfirmed() {
        removedLiveData.value = true
    }

    private fun onRemoveFailed(e: Throwable) {
        ErrorToaster.showError(e)
    }

    override fun onReachableChanged(reachable: Reachable) {
        // The fragment reacts to these by opening the help page for non-normal values.
        reachableSubject.onNext(reachable)
    }

    fun getReachableChanges(): Observable<Reachable> = reachableSubject
    fun getPasscodeChanges(): Observable<Boolean> = passcodeSubject
    fun getThingNotExistSignal(): Observable<Unit> = thingNotExistSignal

}
