/*
 * Binds a boolean to the layout's refresh spinner, shown while true.
 */
package app.ui.binding

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

object SwipeRefreshBindings {

    @JvmStatic
    fun setRefreshing(layout: SwipeRefreshLayout, refreshing: Boolean) {
        layout.isRefreshing = refreshing
    }
}
