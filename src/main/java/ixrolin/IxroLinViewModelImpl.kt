/*
 * Drives an extension detail screen: it loads the extension, then, while it is linked, polls its
 * devices and publishes them through observable fields the view binds to. Device polling runs
 * through startLinkPolling, whose subscriptions live in the disposables container and replace the
 * previous run. Linking fetches an authorization URL and emits it on linkUrls, while unlinking
 * confirms through a dialog, calls the backend, and may delete the current home. The
 * pendingRefresh flag connects a completed link to a single home refresh on the next polling
 * emission. User events from the view are forwarded to subjects that other code observes.
 */
package ixrolin

import android.view.View
import androidx.databinding.ObservableField
import ui.base.BaseViewModel
import com.kakao.i.home.R
import com.kakao.i.home.data.entity.DetailExtension
import com.kakao.i.home.data.entity.SimpleExtension
import com.kakao.i.home.data.entity.TalneZoThing
import com.kakao.i.home.data.entity.Thing
import com.kakao.i.home.data.valueobject.Reachable
import app.common.ui.AnalyticsLogger
import app.common.ui.ErrorToaster
import app.common.ui.ProfileDialogs
import app.extension.IxroLinViewModel
import device.DeviceResult
import app.extension2.getAppComponent
import extension.IxroLinUseCase
import extension.LinkAuthorizeUrlUseCase
import extension.SimpleExtensionsListUseCase
import extension.ThingsSyncUseCase
import extension.UnlinkExtensionUseCase
import home.RefreshHomesUseCase
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.subjects.CompletableSubject
import io.reactivex.subjects.PublishSubject
import logging.Logger
import app.home3.HomeManager
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean
import javax.inject.Inject

class IxroLinViewModelImpl(private val extensionId: Long) : BaseViewModel(),
    IxroLinViewModel {

    @Inject lateinit var getDetailExtensionUseCase: IxroLinUseCase
    @Inject lateinit var getAuthorizationUrlUseCase: LinkAuthorizeUrlUseCase
    @Inject lateinit var unlinkExtensionUseCase: UnlinkExtensionUseCase
    @Inject lateinit var getExtensionDiscoverUseCase: ThingsSyncUseCase
    @Inject lateinit var getExtensionListUseCase: SimpleExtensionsListUseCase
    @Inject lateinit var fireGetAllHomesUseCase: RefreshHomesUseCase
    @Inject lateinit var homeService: HomeManager

    private val extension = ObservableField<DetailExtension>()
    private val processing = ObservableField(false)
    private val delayedVisible = ObservableField(false)
    private val progressVisible = ObservableField(false)
    private val linkedThings = ObservableField<List<Thing>>()
    private val unlinkedThings = ObservableField<List<Thing>>()
    private val pageState = ObservableField<DeviceResult>()
    private val hasDevices = ObservableField<Boolean>()
    private val hasExpiredToken = ObservableField(false)
    private val linkUrlSubject = PublishSubject.create<String>()
    private val disposables = CompositeDisposable()

    private val extensionUpdateSubject = PublishSubject.create<DetailExtension>()
    private val extensionRemoveSubject = PublishSubject.create<DetailExtension>()
    private val thingSubject = PublishSubject.create<Thing>()
    private val thingEventSubject = PublishSubject.create<Thing>()
    /**
     * Set when a reload after linking finds the extension linked, and consumed on the next device
     * emission so homes refresh only once.
     */
    private val pendingRefresh = AtomicBoolean(false)

    init {
        getAppComponent().inject(this)
        // Errors from the device stream are handled here rather than in startLinkPolling, whose
        // subscribe passes no error callback.
        autoDispose(getExtensionDiscoverUseCase.getErrors().subscribe({
            onInitError(it)
        }))
        loadDetailExtension(false)
    }

    override val ixroLin: ObservableField<DetailExtension>
        get() = this.extension
    /**
     * The public names map to differently named fields: connectedThings exposes unplaced things
     * and discoveredThings exposes placed ones.
     */
    override val connectedThings: ObservableField<List<Thing>>
        get() = this.unlinkedThings
    override val discoveredThings: ObservableField<List<Thing>>
        get() = this.linkedThings
    override val isConnectEnabled: ObservableField<Boolean>
        get() = this.hasDevices
    /**
     * isDiscoverVisible is true while a polling run is in flight, and isShopVisible mirrors the
     * progress flag set on link clicks.
     */
    override val isDiscoverVisible: ObservableField<Boolean>
        get() = this.processing
    override val isShopVisible: ObservableField<Boolean>
        get() = this.progressVisible
    override val displayState: ObservableField<DeviceResult>
        get() = this.pageState
    override val isLinkLoading: ObservableField<Boolean>
        get() = this.delayedVisible
    /**
     * isEditable is true when any loaded thing reports an expired token.
     */
    override val isEditable: ObservableField<Boolean>
        get() = this.hasExpiredToken

    /**
     * These handlers require a non-null argument, since each applies !! before emitting it to its
     * subject.
     */
    override fun onDetailExtensionUpdated(extension: DetailExtension?) {
        extensionUpdateSubject.onNext(extension!!)
    }
    override fun onThingSelected(selectedThing: Thing?) {
        thingEventSubject.onNext(selectedThing!!)
    }
    override fun onDetailExtensionSelected(selectedExtension: DetailExtension?) {
        AnalyticsLogger.instance.logExtensionShop(selectedExtension!!.id)
        extensionRemoveSubject.onNext(selectedExtension)
    }
    override fun onRetry() {
        startLinkPolling()
    }
    override fun onThingLongPressed(thing: Thing?) {
        thingSubject.onNext(thing!!)
    }
    /**
     * Progress is shown at once; the unlink dialog hides it on cancel, dismiss or completion, and
     * the link path hides it about 1000 ms after the URL request ends, whether it succeeded or
     * failed.
     */
    override fun onLinkClicked(view: View) {
        val extension = this.extension.get() ?: return
        progressVisible.set(true)
        if (extension.linked) {
            showUnlinkDialog(view)
        } else {
            AnalyticsLogger.instance.logExtensionLink(extensionId)
            val disposable = link()
                    .observeOn(AndroidSchedulers.mainThread())
                    .doFinally { resetLoadingAfterDelay(view) }
                    .subscribe({
                        setLinkUrl(it)
                    }, {
                        logLinkError(it)
                    })
            autoDispose(disposable)
        }
    }

    override fun onCleared() {
        // Stops any running poll along with the unlink subscriptions.
        disposables.clear()
        super.onCleared()
    }

    val extensionUpdates: Observable<DetailExtension>
        get() = extensionUpdateSubject
    val extensionRemoves: Observable<DetailExtension>
        get() = extensionRemoveSubject
    val thingChanges: Observable<Thing>
        get() = thingSubject
    val thingSelections: Observable<Thing>
        get() = thingEventSubject
    val linkUrls: Observable<String>
        get() = linkUrlSubject

    fun link() = getAuthorizationUrlUseCase.execute(extensionId)

    /**
     * Passing true marks the cached extension as linked right away and needs it to be loaded
     * already; either way the detail reloads in waiting mode, so polling does not start by itself.
     */
    fun onLinkedChanged(linked: Boolean) {
        if (linked) {
            extension.set(extension.get()!!.copy(linked = true))
        }
        loadDetailExtension(true)
    }

    /**
     * The subject is completed by deleteHomeIfLinked, and takeUntil then ends the whole chain,
     * even when the deferred part is still running.
     */
    fun unlink() = CompletableSubject.create().let { completableSubject ->
        unlinkExtensionUseCase.execute(extensionId)
            .andThen(Completable.defer { prepareUnlink(completableSubject) })
            .takeUntil(completableSubject)
    }

    fun startLinkPolling() {
        // Polling runs only for a linked extension, and never twice at once; onDevicesLoaded or
        // onInitError clears processing so that a later call can start again.
        if (extension.get()?.linked != true) return
        if (processing.get() == true) return
        delayedVisible.set(false)
        processing.set(true)
        // If no device result arrives within 3000 ms, isLinkLoading turns true; a later poll first
        // resets it to false.
        val disposable = Single.timer(3000, TimeUnit.MILLISECONDS)
                .subscribeBy(onSuccess = { delayedVisible.set(true) })
        val linksDisposable = getExtensionDiscoverUseCase.execute(extensionId)
                .doOnNext {
                    refreshHomesIfPending()
                }.subscribe {
                    onDevicesLoaded(it)
                }
        // Clearing after both subscriptions exist disposes only the previous run's timer and
        // stream, and then the new pair is kept.
        disposables.clear()
        disposables.addAll(linksDisposable, disposable)
    }

    private fun showUnlinkDialog(view: View) {
        val context = view.context
        val onUnlink: () -> Unit = {
            AnalyticsLogger.instance.logExtensionUnlink(extensionId)
            val disposable = unlink()
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnComplete { hideProgress() }
                    .subscribe({
                        // On success the polling subscriptions are disposed, so no device updates
                        // arrive for the now unlinked extension.
                        disposables.clear()
                    }, {
                        Logger.d(it)
                    })
            autoDispose(disposable)
        }
        val cancel: () -> Unit = { progressVisible.set(false) }
        val dialog = ProfileDialogs.showConfirmDialog(context, context.getString(R.string.title_dialog_unlink),
            context.getString(R.string.content_dialog_unlink), onUnlink, cancel = cancel, dismiss = cancel)
        dialog.show()
    }

    private fun prepareUnlink(done: CompletableSubject): Completable {
        // The local copy is marked unlinked before the extension list is fetched, so the view
        // updates even if the home deletion takes time.
        extension.set(extension.get()?.copy(linked = false))
        return getExtensionListUseCase.execute(Unit).flatMapCompletable { deleteHomeIfLinked(done, it) }
    }

    // Deletes the current home once no extension is linked any more.
    private fun deleteHomeIfLinked(done: CompletableSubject, it: List<SimpleExtension>) = if (it.none { it.linked }) {
        // The subject completes only after the home deletion completes; in the other branch it
        // completes immediately.
        homeService.deleteCurrentHome().doOnComplete { done.onComplete() }
    } else {
        done.onComplete()
        Completable.complete()
    }

    private fun loadDetailExtension(waitLinking: Boolean) {
        val disposable = getDetailExtensionUseCase.execute(extensionId).subscribe({
            onDetailLoaded(waitLinking, it)
        }, {
            logError(it)
        })
        autoDispose(disposable)
    }

    /**
     * With waitLinking true, a linked result only arms pendingRefresh and waits for the next
     * polling run; with false, it starts polling at once.
     */
    private fun onDetailLoaded(waitLinking: Boolean, it: DetailExtension) {
        extension.set(it)
        if (it.linked) {
            if (waitLinking) {
                pendingRefresh.set(true)
            } else {
                startLinkPolling()
            }
        }
    }

    /**
     * Both lists are emptied and processing is cleared, so onRetry can start a new poll.
     */
    private fun onInitError(it: Throwable) {
        it.printStackTrace()
        linkedThings.set(emptyList())
        unlinkedThings.set(emptyList())
        pageState.set(DeviceResult.Error)
        processing.set(false)
    }

    /**
     * The first list holds things and the second holds TalneZoThing entries. For example, an empty
     * first list with two second entries gives Success and isConnectEnabled true, while two empty
     * lists give NoDevice.
     */
    private fun onDevicesLoaded(it: Pair<List<Thing>, List<TalneZoThing>>) {
        val hasDevices = it.first
        val doNotHasDevices = it.second
        hasExpiredToken.set(hasExpiredToken(hasDevices))
        // Placed things go to discoveredThings and unplaced ones go to connectedThings.
        linkedThings.set(hasDevices.filter { it.isPlaced })
        unlinkedThings.set(hasDevices.filter { !it.isPlaced })
        this.hasDevices.set(doNotHasDevices.isNotEmpty())
        if (hasDevices.isEmpty() && doNotHasDevices.isEmpty()) {
            pageState.set(DeviceResult.NoDevice)
        } else {
            pageState.set(DeviceResult.Success)
        }
        processing.set(false)
    }

    private fun hasExpiredToken(items: List<Thing>) = items.any { item ->
        item.reachable == Reachable.ERROR_TOKEN_EXPIRED
    }

    // Refreshes all homes once after a link was completed.
    private fun refreshHomesIfPending() {
        // compareAndSet clears the flag in the same step, so repeated emissions trigger at most
        // one refresh per link.
        if (pendingRefresh.compareAndSet(true, false)) {
            fireGetAllHomesUseCase.execute(Unit)
        }
    }

    private fun setLinkUrl(url: String) {
        linkUrlSubject.onNext(url)
    }

    private fun logError(it: Throwable) {
        ErrorToaster.instance.showError(it)
    }

    private fun logLinkError(it: Throwable) {
        ErrorToaster.instance.showError(it)
    }

    private fun resetLoadingAfterDelay(view: View) {
        // The delay runs on the view's handler, so the progress flag changes on the main thread
        // after about 1000 ms.
        view.postDelayed({
            hideProgress()
        }, 1000)
    }

    private fun hideProgress() {
        progressVisible.set(false)
    }
}
