/*
 * Gives each RecyclerView item fixed spacing: the constructor's four margins are stored once and
 * reported as the item's left, top, right and bottom offsets on every layout pass.
 */
package app.decor

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

class MarginItemDecoration(leftMargin: Int, topMargin: Int, rightMargin: Int, bottomMargin: Int) :
    RecyclerView.ItemDecoration() {

    private val left: Int
    private val top: Int
    private val right: Int
    private val bottom: Int

    init {
        left = leftMargin
        top = topMargin
        right = rightMargin
        bottom = bottomMargin
    }

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        super.getItemOffsets(outRect, view, parent, state)
        // Indexed assignment calls Rect.set(left, top, right, bottom), overwriting all four values
        // the base call wrote.
        outRect[left, top, right] = bottom
    }
}
