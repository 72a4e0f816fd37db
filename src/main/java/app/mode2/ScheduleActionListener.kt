/*
 * Callbacks for editing a schedule or showing help; TabbedScheduleFragment implements them.
 */
package app.mode2

import com.kakao.i.home.data.entity.Schedule

interface ScheduleActionListener {

    fun onScheduleEdit(schedule: Schedule)

    fun showHelp()
}
