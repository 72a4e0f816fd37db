/*
 * Abstract adapter for schedule lists that mirrors the mode list. Rows start non-selectable,
 * selectAll() makes every current row selectable and holds back data refreshes, and
 * clearSelection() rebuilds from the last schedules received. Subclasses choose the row type
 * through createItem and reach the host fragment through getHost. Callers learn of selection
 * changes through onItemSelected once attachToRecyclerView has installed the listener.
 */
package adapters

import android.view.View
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import com.kakao.i.home.data.entity.Schedule
import com.mikepenz.fastadapter.IAdapter
import com.mikepenz.fastadapter.commons.adapters.FastItemAdapter

abstract class ScheduleAdapter(private val host: Fragment) :
    FastItemAdapter<ScheduleItem>() {

    private var selectAll = false
    private var schedules: List<Schedule>? = null
    /**
     * This callback is read on each selection event, so it may be set or replaced after attaching.
     */
    var onItemSelected: ((ScheduleItem?, Boolean) -> Unit)? = null

    fun setSchedules(schedules: List<Schedule>?) {
        this.schedules = schedules
        if (!selectAll) {
            rebuildItems(schedules)
        }
    }

    private fun rebuildItems(schedules: List<Schedule>?) {
        val schedulesItems = schedules?.map {
            createItem(it).withSelectable(false)
        }
        setNewList(schedulesItems)
    }

    fun clearSelection() {
        selectAll = false
        // Items are first marked non-selectable, then replaced by fresh items built from the
        // stored schedules.
        val scheduleItems = adapterItems.map {it.withSelectable(false)}
        setNewList(scheduleItems)
        rebuildItems(schedules)
    }

    fun attachToRecyclerView(list: RecyclerView): ScheduleAdapter {
        val animator = list.itemAnimator
        if (animator is SimpleItemAnimator) {
            animator.supportsChangeAnimations = false
        }
        hasStableIds()
        withSelectable(true)
        withMultiSelect(true)
        withOnPreClickListener { v, adapter, item, position -> isItemSelectable(v, adapter, item, position) }

        withEventHook(ScheduleItem.ScheduleItemViewHolders.ScheduleSelectListener())
        withSelectionListener { item, selected -> onItemSelected?.invoke(item, selected) }

        list.adapter = this

        return this
    }

    fun selectAll() {
        selectAll = true
        val scheduleItems = adapterItems.map {it.withSelectable(true)}
        setNewList(scheduleItems)
    }

    /**
     * Called once per schedule on each rebuild; the returned item decides the layout and view
     * model.
     */
    abstract fun createItem(s: Schedule): ScheduleItem

    @Suppress("UNUSED_PARAMETER")
    private fun isItemSelectable(
        v: View?,
        adapter: IAdapter<*>,
        item: ScheduleItem,
        position: Int
    ): Boolean {
        return true
    }

    fun getHost(): Fragment {
        return host
    }
}
