/*
 * Builds a paged notification listing with 25-item pages, no placeholders, a first load of one
 * page and prefetching 5 items from the end. Its loading state follows the factory's sources, and
 * both are returned together in a Listing.
 */
package app.notification

import androidx.lifecycle.switchMap
import androidx.paging.PagedList
import androidx.paging.LivePagedListBuilder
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

        val listing = LivePagedListBuilder(dataSourceFactory, config).build()

        // switchMap moves to the loadingSubject of each source the factory posts, so after a new
        // source is created the state reflects it rather than the old one.
        val loadingState = dataSourceFactory.source.switchMap {
            it.loadingSubject
        }
        return Listing<Notification>(
            listing,
            loadingState
        )
    }

}
