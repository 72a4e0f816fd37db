/*
 * Adds section headers to a schedule list before the base adapter shows it. setNewList passes the
 * incoming list to addHeaders, which changes it in place. If the list has no header yet,
 * addHeaders puts a "today" header before the first enabled item for today. It then puts a "total"
 * header before the first later row that is disabled or not for today. The same list, now with its
 * headers, then goes to super.setNewList.
 */
package adapters

import androidx.fragment.app.Fragment
import com.kakao.i.home.R
import com.kakao.i.home.data.entity.Schedule
import com.mikepenz.fastadapter.commons.adapters.FastItemAdapter

class ScheduleListAdapterImpl(host: Fragment) : ScheduleAdapter(host) {
    // Inserts the "today" and "total" section headers unless the list already has headers.
    private fun addHeaders(list: MutableList<ScheduleItem>?) {
        if (list == null) {
            return
        }
        // Any header already in the list means it was processed before, so nothing is added again.
        val totalIndex = list.indexOfFirst { it.isHeader }
        if (totalIndex < 0) {
            val todayIndex =
                list.indexOfFirst { it.item.enabled && it.item.isToday }
            if (todayIndex >= 0) {
                val headerText = getHost().getString(R.string.tab_header_schedule_of_today)
                // This insert shifts every later row by one, so the next search runs on the
                // updated list.
                list.add(todayIndex, createHeader(todayIndex.toLong(), headerText))
            }

            // Example: [todayA, todayB, other] becomes [H, todayA, todayB, other] after the first
            // insert, so insertIndex is 3 and the total header gets id 3.
            val insertIndex = list.indexOfFirst {
                !it.isHeader && (!it.item.enabled || !it.item.isToday)
            }
            if (insertIndex >= 0) {
                val headerText = getHost().getString(R.string.tab_header_total_schedule)
                list.add(insertIndex, createHeader(insertIndex.toLong(), headerText))
            }
            // This clears selection on the row just before the total header, which is the last row
            // of the today section when there is one.
            if (insertIndex > 0) {
                list.getOrNull(insertIndex-1)?.let {
                    it.selected = false
                }
            }
        }
    }

    override fun setNewList(items: List<ScheduleItem>?): FastItemAdapter<ScheduleItem> {
        // The cast gives null for null input and for lists it rejects; then no headers are added
        // and items pass through unchanged.
        val list = items as? MutableList<ScheduleItem>
        addHeaders(list)

        return super.setNewList(items)
    }

    /**
     * A header is a Schedule holding only the insertion index as id and the title as name, flagged
     * with isHeader.
     */
    private fun createHeader(id: Long, title: String) = TypedScheduleItem(
        item = Schedule(id = id, name = title),
        isHeader = true,
        host = getHost()
    )

    override fun createItem(schedule: Schedule) = TypedScheduleItem(getHost(), schedule)
}
