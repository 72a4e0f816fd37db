// Stands in for android.support.v7.widget.RecyclerView and the nested types Material Dialogs 0.9.6 uses
// (com.android.support:recyclerview-v7, not served): a frame around AndroidX's RecyclerView that passes the
// calls on.
package android.support.v7.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

open class RecyclerView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {
    private val list = androidx.recyclerview.widget.RecyclerView(context, attrs)

    var layoutManager: LayoutManager? = null
        set(value) {
            field = value
            list.layoutManager = value?.delegate
        }

    init {
        addView(list, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
    }

    fun setAdapter(adapter: Adapter<*>?) {
        list.adapter = adapter
    }

    fun addOnScrollListener(listener: OnScrollListener) {
        list.addOnScrollListener(object : androidx.recyclerview.widget.RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: androidx.recyclerview.widget.RecyclerView, dx: Int, dy: Int) {
                listener.onScrolled(this@RecyclerView, dx, dy)
            }
        })
    }

    abstract class LayoutManager {
        abstract val delegate: androidx.recyclerview.widget.RecyclerView.LayoutManager

        fun scrollToPosition(position: Int) = delegate.scrollToPosition(position)

        fun canScrollVertically(): Boolean = delegate.canScrollVertically()
    }

    abstract class ViewHolder(itemView: View) : androidx.recyclerview.widget.RecyclerView.ViewHolder(itemView)

    abstract class Adapter<VH : ViewHolder> : androidx.recyclerview.widget.RecyclerView.Adapter<VH>() {
        abstract override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH

        abstract override fun onBindViewHolder(holder: VH, position: Int)
    }

    abstract class OnScrollListener {
        open fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {}
    }
}
