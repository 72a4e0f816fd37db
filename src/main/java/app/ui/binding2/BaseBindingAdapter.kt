package app.ui.binding2

import android.content.Context
import android.view.View
import android.view.ViewGroup
import ee.f_2
import ee.l_2
import je.a_2

/**
 * T must be both an l_2<T, VH> and an f_2<T>, and VH must be a BindingViewHolder.
 */
abstract class BaseBindingAdapter<T, VH: BindingViewHolder> : a_2<T, VH>()
    where T: l_2<T, VH>, T: f_2<T> {

    override fun i(): Int = TODO("not implemented")

    override fun u(ctx: Context, parent: ViewGroup?): View? {
        return null
    }

    override fun v(v: View): VH {
        TODO()
    }
}
