/*
 * Loads notifications a page at a time for the home in ThingRepository.recentHomeId, calling
 * HomeApi synchronously with execute(). Items are keyed by notification id, and loadAfter sends
 * the last loaded key to fetch the next page. Each load reports its progress, completion or
 * failure through loadingSubject. NotificationSourceFactory exposes loadingSubject to the pager.
 */
package app.notification

import android.annotation.SuppressLint
import androidx.lifecycle.MutableLiveData
import androidx.paging.ItemKeyedDataSource
import app.home.remote.HomeApi
import app.home.remote.LoadingState
import app.home.store.ThingRepository
import com.kakao.i.home.data.entity.Notification
import retrofit2.HttpException
import java.io.IOException

class NotificationPagingSource(
    private val localCacheStorage: ThingRepository,
    private val apiDataSource: HomeApi
) :
    ItemKeyedDataSource<Long, Notification>() {
    /**
     * The id returned here is the params.key that loadAfter receives for the following page.
     */
    override fun getKey(item: Notification) = item.id

    /**
     * postValue lets the load methods publish state from whichever thread the paging library runs
     * them on.
     */
    val loadingSubject: MutableLiveData<LoadingState> = MutableLiveData()

    override fun loadBefore(
        params: LoadParams<Long>,
        callback: LoadCallback<Notification>
    ) {
    }

    override fun loadAfter(
        params: LoadParams<Long>,
        callback: LoadCallback<Notification>
    ) {
        loadingSubject.postValue(
            LoadingState.Success
        )

        try {
            // With a zero recentHomeId no request is made. The empty result ends paging, and
            // the state returns to Idle.
            if (localCacheStorage.recentHomeId == 0L) {
                callback.onResult(emptyList())
                loadingSubject.postValue(LoadingState.Idle)
                return
            }
            // The request carries recentHomeId along with the key of the last loaded item.
            val response =
                apiDataSource.getNotifications(
                    localCacheStorage.recentHomeId,
                    params.key
                ).execute()
            // A successful body's data() list goes to the paging callback before the state returns
            // to Idle.
            if (response.isSuccessful) {
                callback.onResult(response.body()!!.data())
                loadingSubject.postValue(LoadingState.Idle)
            } else {
                // A non-2xx response is wrapped in a retrofit HttpException so observers get a
                // Throwable carrying the status.
                loadingSubject.postValue(
                    LoadingState.Error(HttpException(
                        response
                    )
                    )
                )
            }
        } catch (e: IOException) {
            // Only IOException, such as a network failure, is turned into an Error state here;
            // other exceptions pass up to the caller.
            loadingSubject.postValue(LoadingState.Error(e))
        }
    }

    @SuppressLint("CheckResult")
    override fun loadInitial(
        params: LoadInitialParams<Long>,
        callback: LoadInitialCallback<Notification>
    ) {
        // The first load reports Loading before any request so a progress indicator can show at
        // once.
        loadingSubject.postValue(
            LoadingState.Loading
        )

        try {
            // This has the same zero-recentHomeId short cut as loadAfter, so a missing home never
            // reaches the API.
            if (localCacheStorage.recentHomeId == 0L) {
                callback.onResult(emptyList())
                loadingSubject.postValue(LoadingState.Idle)
                return
            }
            // The first page is requested with the home id alone, without an item key.
            val response =
                apiDataSource.getNotifications(localCacheStorage.recentHomeId).execute()
            if (response.isSuccessful) {
                callback.onResult(response.body()!!.data())
                loadingSubject.postValue(LoadingState.Idle)
            } else {
                loadingSubject.postValue(
                    LoadingState.Error(HttpException(response))
                )
            }

        } catch (e: IOException) {
            loadingSubject.postValue(LoadingState.Error(e))
        }

    }

}
