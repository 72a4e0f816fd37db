package app.notification

import androidx.lifecycle.Transformations
import androidx.paging.PagedList
import androidx.paging.toLiveData
import app.home.remote.Listing
import com.kakao.i.home.data.entity.Notification

class NotificationPager(
    private val dataSourceFactory: NotificationSourceFactory
) {

    private val pageSize =
        25

    fun list(): Listing<Notification> {
        val config =
            PagedList.Config.Builder()
                .setPageSize(pageSize)
                .setEnablePlaceholders(false)
                .setPrefetchDistance(5)
                .setInitialLoadSizeHint(pageSize)
                .build()

        val listing = dataSourceFactory.toLiveData(config)

        // Loading state follows whichever source the factory last posted, so it tracks the source
        // behind the list.
        val loadingState = Transformations.switchMap(dataSourceFactory.source) {
            it.loadingSubject
        }
        return Listing<Notification>(
            listing,
            loadingState
        )
    }

}
