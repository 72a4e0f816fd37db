package app.ui.binding2

import android.content.Context
import android.view.View
import android.view.ViewGroup
import com.mikepenz.fastadapter.IClickable
import com.mikepenz.fastadapter.IItem
import com.mikepenz.fastadapter.items.AbstractItem

/**
 * T must be both an IItem<T, VH> and an IClickable<T>, and VH must be a BindingViewHolder.
 */
abstract class BaseBindingAdapter<T, VH: BindingViewHolder> : AbstractItem<T, VH>()
    where T: IItem<T, VH>, T: IClickable<T> {

    override fun getLayoutRes(): Int = TODO("not implemented")

    override fun createView(ctx: Context, parent: ViewGroup?): View? {
        return null
    }

    override fun getViewHolder(v: View): VH {
        TODO()
    }
}
