package snap

import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SnapHelper

object ScrollListenerAttacher {
    /**
     * Snaps the list with the helper and reports the snapped position to the listener.
     */
    fun attach(
        recyclerView: RecyclerView,
        snapHelper: SnapHelper,
        notifyMode: SnapScrollListener.ScrollNotifyMode,
        listener: ScrollStateListener
    ) {
        snapHelper.attachToRecyclerView(recyclerView)
        recyclerView.addOnScrollListener(SnapScrollListener(snapHelper, notifyMode, listener))
    }
}
