/*
 * Exposes one paged notification listing and its loading state, both read from the same Listing
 * the injected pager builds on first use.
 */
package app.notification3

import androidx.lifecycle.LiveData
import androidx.paging.PagedList
import app.extension2.getAppComponent
import app.home.remote.Listing
import app.home.remote.LoadingState
import app.notification.NotificationPager
import ui.base.BaseViewModel
import com.kakao.i.home.data.entity.Notification
import javax.inject.Inject

class NotificationViewModel : BaseViewModel() {

    init {
        // Runs before any lazy property is read, so notificationRepository is set when listSource
        // calls list().
        getAppComponent().inject(this)
    }

    @Inject
    lateinit var notificationRepository: NotificationPager

    private val listSource: Listing<Notification> by lazy {
        notificationRepository.list()
    }

    val pagedList: LiveData<PagedList<Notification>> by lazy {
        listSource.pagedList
    }

    val loadingState: LiveData<LoadingState> by lazy {
        listSource.loadingState
    }
}
