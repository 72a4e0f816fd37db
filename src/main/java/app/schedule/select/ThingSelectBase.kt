/*
 * Base view model for a thing selection form. It holds an editable name and a canSave flag that is
 * true only while the name is non-blank. setThings reads the current home once and, if no name has
 * been entered, fills the name with the display-type names of the chosen things. Every name change
 * goes through setNameText, which stores changed text and validates again, so canSave follows each
 * edit.
 */
package app.schedule.select

import android.text.Editable
import androidx.lifecycle.MutableLiveData
import app.extension2.getAppComponent
import app.home3.HomeManager
import app.state.getDisplayNameRes
import com.kakao.i.home.data.entity.Home
import com.kakao.i.home.data.entity.Thing
import com.kakao.i.home.data.valueobject.DisplayType
import com.kakao.i.home.data.valueobject.StateBluePrint
import resources.ResourceProvider
import ui.base.BaseViewModel

abstract class ThingSelectBase : BaseViewModel() ,ThingSelectionView{

    private val homeService : HomeManager by lazy { getAppComponent().homeManager() }
    private val resourceProvider : ResourceProvider by lazy { getAppComponent().resourceProvider }
    override val name = MutableLiveData<String>()
    override val canSave = MutableLiveData<Boolean>()


    private fun updateNameFromThings(tad : List<Pair<Thing, StateBluePrint>>, home : Home) {
        val thingIds : List<Long> = tad.map { it.first.id }
        val i: List<Thing> = home.scheduleSelectableThings().filter { thingIds.contains(it.id) }
        val displayTypes : List<DisplayType> = i.map{it.displayType}.toList()

        // Types come out in THING_ORDER order with one entry per type, not per thing; e.g. two
        // lights and one plug yield two names.
        val list = DisplayType.THING_ORDER.filter{displayTypes.contains(it)}.joinToString(", "){
            resourceProvider.getString(it.getDisplayNameRes())
        }
        // Only suggest a name while the user has not entered one
        if (name.value.isNullOrBlank()) {
            setNameFromString(list)
        }
    }


    open fun validateName():Boolean {
        if (name.value.isNullOrBlank()) {
            canSave.value = false
            return false
        }

        canSave.value = true
            return true


    }

    override fun setNameText(e: Editable) {
        val string = e.toString()
        val nv = name.value
        // Equal text skips the write so observers of name are not notified again, yet canSave is
        // still recomputed.
        if (nv == string){
            validateName()
        }else {
            name.value = string
            validateName()
        }
    }

    override fun setThings(tad: List<Pair<Thing, StateBluePrint>>) {
        val autoDispose = homeService.currentHomeFlowable().firstElement().subscribe ({ home ->
            updateNameFromThings(tad, home)
        },{this.onError(it)})
        autoDispose(autoDispose)
    }

    private fun onError(throwable: Throwable) {

    }

    open fun setNameFromString(s: String) {
        val edit = Editable.Factory.getInstance().newEditable(s)
        setNameText(edit)
    }


}
