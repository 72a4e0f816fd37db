/*
 * Loads a thing's notifications in pages from ReportUseCase. refresh asks for the first page (null
 * anchor) and replaces the list. loadMore passes the last loaded id as anchor and appends the
 * result. Both observe on the main thread, clear their busy flag in doFinally whether they succeed
 * or fail, and show errors with ErrorToaster. The constructor calls refresh(true), which does not
 * raise the refreshing flag.
 */
package app.notification2

import androidx.databinding.ObservableField
import app.common.ui.ErrorToaster
import app.extension2.getAppComponent
import app.report2.ReportUseCase
import com.kakao.i.home.data.entity.Notification
import com.kakao.i.home.shared.domain.dto.response.GetReportResponse
import io.reactivex.android.schedulers.AndroidSchedulers
import ui.base.BaseViewModel
import javax.inject.Inject

class NotificationViewModel(private val thingId: Long) : BaseViewModel() {

    @Inject lateinit var getReportNotificationUseCase: ReportUseCase
    val notifications by lazy { ObservableField<MutableList<Notification>>(ArrayList()) }
    val hasMore by lazy { ObservableField<Boolean>(false) }
    @Suppress("PropertyName")
    private val empty = ObservableField<Boolean>(false)
    @Suppress("PropertyName")
    val refreshing = ObservableField<Boolean>(false)
    @Suppress("PropertyName")
    val loadingMore = ObservableField<Boolean>(false)

    val isEmpty: ObservableField<Boolean>
        get() = empty

    init {
        getAppComponent().injectNotification(this)
        refresh(true)
    }

    fun loadMore() {
        loadingMore.set(true)
        // The anchor is the id of the last item: ids 9, 8, 7 give 7. An empty list gives null, the
        // same request as refresh.
        val anchorId = notifications.get()?.let {
            if (it.size > 0) it[it.size - 1].id else null
        }
        val disposable = getReportNotificationUseCase.execute(Pair(thingId, anchorId))
            .observeOn(AndroidSchedulers.mainThread())
            .doFinally(this::clearLoadingMore)
            .subscribe(this::onMorePageLoaded, this::logReportError)
        autoDispose(disposable)
    }

    fun refresh(init: Boolean = false) {
        // The first load skips the refresh indicator, but doFinally still clears it.
        if (!init) refreshing.set(true)
        val disposable = getReportNotificationUseCase.execute(Pair(thingId, null))
            .observeOn(AndroidSchedulers.mainThread())
            .doFinally(this::clearRefreshing)
            .subscribe(this::onReportReloaded, this::logReloadError)
        autoDispose(disposable)
    }

    private fun clearLoadingMore() {
        loadingMore.set(false)
    }

    private fun onMorePageLoaded(response: GetReportResponse) {
        notifications.get()?.addAll(response.data())
        // The list is changed in place without set, so bindings see the new items only through
        // notifyChange.
        notifications.notifyChange()
        hasMore.set(response.hasMore)
    }

    private fun logReportError(e: Throwable) {
        ErrorToaster.showError(e)
    }

    private fun clearRefreshing() {
        refreshing.set(false)
    }

    private fun onReportReloaded(response: GetReportResponse) {
        notifications.get()?.clear()
        notifications.get()?.addAll(response.data())
        notifications.notifyChange()
        // Only a full reload updates empty; loadMore never changes it.
        empty.set(response.notifications.isEmpty())
        hasMore.set(response.hasMore)
    }

    private fun logReloadError(e: Throwable) {
        ErrorToaster.showError(e)
    }
}
