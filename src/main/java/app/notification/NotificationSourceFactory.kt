package app.notification

import androidx.lifecycle.MutableLiveData
import androidx.paging.DataSource
import com.kakao.i.home.data.entity.Notification

class NotificationSourceFactory(
    private var latestSource: NotificationPagingSource
) : DataSource.Factory<Long, Notification>() {

    val source = MutableLiveData<NotificationPagingSource>()

    /**
     * This always returns the same source instance and posts it, so observers can reach that
     * source's loadingSubject.
     */
    override fun create(): DataSource<Long, Notification> {
        source.postValue(latestSource)
        return latestSource
    }
}
