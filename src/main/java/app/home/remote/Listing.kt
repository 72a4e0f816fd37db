/*
 * Pairs a paged list's LiveData with LiveData reporting its LoadingState.
 */
package app.home.remote

import androidx.lifecycle.LiveData
import androidx.paging.PagedList

data class Listing<T>(
    val pagedList: LiveData<PagedList<T>>,
    val loadingState: LiveData<LoadingState>
)
