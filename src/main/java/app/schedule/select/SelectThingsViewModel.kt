/*
 * Contract for the shared thing selection: an observable summary name, the chosen things with
 * desired states, and whether saving is allowed.
 */
package app.schedule.select

import androidx.lifecycle.MutableLiveData
import com.kakao.i.home.data.entity.Thing
import com.kakao.i.home.data.valueobject.StateBluePrint

interface SelectThingsViewModel {
    val nameLiveData : MutableLiveData<String>
    val thingsLiveData : MutableLiveData<List<Pair<Thing, StateBluePrint>>>
    val canSaveLiveData : MutableLiveData<Boolean>
    fun setThings(tad : List<Pair<Thing, StateBluePrint>>)
    fun setTypeId(typeId: Long)
}
