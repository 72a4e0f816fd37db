/*
 * Contract between a selection fragment and its form: editable name, save flag, setting the chosen
 * things and loading a schedule by id.
 */
package app.schedule.select

import android.text.Editable
import androidx.lifecycle.MutableLiveData
import com.kakao.i.home.data.entity.Thing
import com.kakao.i.home.data.valueobject.StateBluePrint

interface ThingSelectionView{
    val name: MutableLiveData<String>
    val canSave : MutableLiveData<Boolean>
    fun setNameText(e: Editable)
    fun setThings(tad : List<Pair<Thing, StateBluePrint>>)
    fun loadSchedule(scheduleId: Long)
}
