/*
 * Finds the nearest RecyclerView ancestor of a view on first use, caches it, and forwards
 * disallow-intercept requests to it. With no such ancestor, requests are dropped.
 */
package app.widget

import android.view.View
import androidx.recyclerview.widget.RecyclerView

class ParentRecyclerHelper(val view: View) {
    private val recyclerView: RecyclerView? by lazy {
        var viewParent = view.parent
        while (viewParent != null && viewParent !is RecyclerView) {
            viewParent = viewParent.parent
        }
        if (viewParent !is RecyclerView) {
            null
        } else {
            viewParent
        }
    }

    fun requestDisallowIntercept(disallow: Boolean) {
        recyclerView?.requestDisallowInterceptTouchEvent(disallow)
    }
}
