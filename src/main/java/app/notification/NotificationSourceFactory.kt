package app.notification

import androidx.lifecycle.MutableLiveData
import androidx.paging.DataSource
import app.home.remote.HomeApi
import app.home.store.ThingRepository
import com.kakao.i.home.data.entity.Notification

class NotificationSourceFactory(
    private val localCacheStorage: ThingRepository,
    private val apiDataSource: HomeApi
) : DataSource.Factory<Long, Notification>() {

    val source = MutableLiveData<NotificationPagingSource>()

    /**
     * Each call builds a new source, since an invalidated one cannot load again, and posts it, so
     * observers can reach that source's loadingSubject.
     */
    override fun create(): DataSource<Long, Notification> {
        val latestSource = NotificationPagingSource(localCacheStorage, apiDataSource)
        source.postValue(latestSource)
        return latestSource
    }
}
