/*
 * Shows a list of modes as checkbox rows whose selection can be switched on for every row at once.
 * setModes rebuilds the rows as non-selectable items unless selectAll() has put the adapter into
 * select mode. In select mode, new data is only stored until clearSelection() rebuilds the rows
 * from it. attachToRecyclerView must run before use, since it turns on multi-select, installs the
 * checkbox click hook and sets the adapter on the list.
 */
package adapters

import android.view.View
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import com.kakao.i.home.data.entity.Mode
import com.mikepenz.fastadapter.IAdapter
import com.mikepenz.fastadapter.commons.adapters.FastItemAdapter

class ModeAdapter(private val host: Fragment) : FastItemAdapter<ModeItem>() {
    /**
     * While true, setModes keeps the current rows, so a data refresh does not drop the selectable
     * state.
     */
    private var selectAll = false
    private var modes: List<Mode>? = null

    fun setModes(modes: List<Mode>?) {
        this.modes = modes
        if (!selectAll) {
            rebuildItems(modes)
        }
    }

    private fun rebuildItems(modes: List<Mode>?) {
        val modeItems = modes?.map {
            createItem(it).withSelectable(false)
        }
        // A null modes list empties the adapter through orEmpty.
        setNewList(modeItems.orEmpty())
    }

    fun clearSelection() {
        selectAll = false
        val modeItems = adapterItems.map { modeItem: ModeItem -> modeItem.withSelectable(false) }
        setNewList(modeItems)
        rebuildItems(modes)
    }

    fun setOnSelectionChanged(listener: (ModeItem?, Boolean) -> Unit) {
        withSelectionListener { item, selected -> listener(item, selected) }
    }

    fun attachToRecyclerView(list: RecyclerView): ModeAdapter {
        val animator = list.itemAnimator
        if (animator is SimpleItemAnimator) {
            // With change animations off, rows rebind in place without a crossfade when their
            // selectable state changes.
            animator.supportsChangeAnimations = false
        }
        hasStableIds()
        withSelectable(true)
        withMultiSelect(true)
        withOnPreClickListener { v, adapter, item, position -> isItemSelectable(v, adapter, item, position) }

        withEventHook(ModeItem.ModeItemViewHolders.ModeSelectListener())

        list.setAdapter(this)

        return this
    }

    fun selectAll() {
        selectAll = true
        val modeItems = adapterItems.map { modeItem: ModeItem -> modeItem.withSelectable(true) }
        setNewList(modeItems)
    }

    private fun createItem(s: Mode): ModeItem {
        return ModeItem(host, s)
    }

    @Suppress("UNUSED_PARAMETER")
    private fun isItemSelectable(
        v: View?,
        adapter: IAdapter<*>,
        item: ModeItem,
        position: Int
    ): Boolean {
        return true
    }
}
