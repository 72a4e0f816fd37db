/*
 * Checks the snap helper's current snap view on a RecyclerView, either after each scroll step or
 * once scrolling goes idle, depending on the mode. The listener is called only when that view's
 * adapter position differs from the last one reported.
 */
package snap

import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SnapHelper

/**
 * Reports the snapped position when it changes, on every scroll or only once scrolling stops.
 */
class SnapScrollListener(
    private val snapHelper: SnapHelper,
    private val notifyMode: ScrollNotifyMode,
    private val listener: ScrollStateListener
) : RecyclerView.OnScrollListener() {

    enum class ScrollNotifyMode { NOTIFY_ON_SCROLL, NOTIFY_ON_SCROLL_STATE_IDLE }

    /**
     * The last position reported; it starts at NO_POSITION, so the first snap found is always
     * reported.
     */
    private var snapPosition = RecyclerView.NO_POSITION

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        if (notifyMode == ScrollNotifyMode.NOTIFY_ON_SCROLL) notifyIfChanged(recyclerView)
    }

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        if (notifyMode == ScrollNotifyMode.NOTIFY_ON_SCROLL_STATE_IDLE && newState == RecyclerView.SCROLL_STATE_IDLE) {
            notifyIfChanged(recyclerView)
        }
    }

    private fun notifyIfChanged(recyclerView: RecyclerView) {
        // With no layout manager or no snap view, for example on an empty list, nothing is
        // reported and the last position stays.
        val layoutManager = recyclerView.layoutManager ?: return
        val snapView = snapHelper.findSnapView(layoutManager) ?: return
        val position = layoutManager.getPosition(snapView)
        if (position != snapPosition) {
            snapPosition = position
            listener.onPositionChanged(position)
        }
    }
}
