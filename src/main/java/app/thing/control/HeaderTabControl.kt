/*
 * Shows header titles as tabs in a RecyclerView and reports the chosen tab index to a
 * HeaderTabControl. The companion binder creates the adapter on first use, then pushes the control
 * and headers into it on every bind. The adapter owns the selected index. A click or a shorter
 * header list changes it, calls onHeaderSelected, and rebinds every row so that only the selected
 * title is drawn at full opacity.
 */
package app.thing.control

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.ObservableField
import androidx.recyclerview.widget.RecyclerView
import app.device.base.ThingCardObservable
import app.extension2.setGoneIf
import app.home.binding.ItemHeaderTabBinding

interface HeaderTabControl : ThingCardObservable {

    fun getHeaders(): ObservableField<List<String>>

    fun onHeaderSelected(index: Int)

    companion object HeaderTabControlBinder {
        fun bind(view: RecyclerView, control: HeaderTabControl?, headers: List<String>?) {
            view.apply {
                // The adapter is created only once per view, so the selected index survives later
                // header updates. If the view already holds a different adapter type, the cast
                // below throws.
                if(adapter == null) {
                    adapter = HeaderTabAdapter().apply {
                        setHasStableIds(true)
                    }
                }

                (adapter as HeaderTabAdapter).apply {
                    // A null control leaves any earlier control in place rather than clearing it.
                    if(control != null) {
                        setControl(control)
                    }
                    setHeaders(headers ?: listOf())
                }
            }
        }
    }

    private class HeaderTabAdapter : RecyclerView.Adapter<HeaderTabAdapter.HeaderTabViewHolder>() {
        private var selectedIndex: Int = 0
        private var control: HeaderTabControl? = null
        private val headers = ArrayList<String>()

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HeaderTabViewHolder {
            val binding = ItemHeaderTabBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
            )
            return HeaderTabViewHolder(binding)
        }

        override fun getItemCount(): Int = headers.size

        /**
         * Each id equals its position, which meets the stable-id flag set by the binder.
         */
        override fun getItemId(position: Int): Long = position.toLong()

        override fun onBindViewHolder(holder: HeaderTabViewHolder, position: Int) {
            val selected = selectedIndex == position
            val hasNext = position + 1 < headers.size
            holder.bind(headers[position], selected, hasNext, View.OnClickListener { onItemClick(position, it) })
        }

        fun setControl(control: HeaderTabControl) {
            this.control = control
        }

        fun setHeaders(headers: List<String>) {
            this.headers.clear()
            this.headers.addAll(headers)
            // Clamps the selection when the list shrinks. With 5 headers and index 4 selected, a
            // new list of 3 sets the index to 2 and tells the control 2. An empty list gives -1.
            if(selectedIndex > headers.size - 1) {
                selectedIndex = headers.size - 1
                control?.onHeaderSelected(selectedIndex)
            }
            notifyDataSetChanged()
        }

        private fun onItemClick(position: Int, v: View) {
            selectedIndex = position
            control?.onHeaderSelected(selectedIndex)
            notifyDataSetChanged()
        }

        class HeaderTabViewHolder(private val binding: ItemHeaderTabBinding) : RecyclerView.ViewHolder(binding.root) {
            fun bind(header: String, selected: Boolean, hasNext: Boolean, onClick: View.OnClickListener) {
                binding.apply {
                    tabContainer.setOnClickListener(onClick)
                    tabTitle.text = header
                    tabTitle.alpha = if(selected) 1.0f else 0.5f
                    headerDivider.setGoneIf(!hasNext)
                }
            }
        }
    }
}
