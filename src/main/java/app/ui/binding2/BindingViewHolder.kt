/*
 * Builds a RecyclerView view holder on a data binding's root view.
 */
package app.ui.binding2

import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView

abstract class BindingViewHolder(private val dataBinding: ViewDataBinding): RecyclerView.ViewHolder(dataBinding.root)
