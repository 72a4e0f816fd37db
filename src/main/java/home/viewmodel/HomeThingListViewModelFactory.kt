/*
 * Builds thing-list view models for one DisplayType and names their keys from the enum constant's
 * name, e.g. "HomeThingListViewModel:" followed by displayType.name.
 */
package home.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.melroro.MelroRoViewModel
import com.kakao.i.home.data.valueobject.DisplayType
import ui.display2.ThingListViewModel

class HomeThingListViewModelFactory(private val displayType: DisplayType) : ViewModelProvider.Factory {
    companion object {
        fun keyOfHomeThingList(displayType: DisplayType): String {
            return "HomeThingListViewModel:" + displayType.name
        }

        fun keyOfVoiceUtteranceGuide(displayType: DisplayType): String {
            return "VoiceUtteranceGuideViewModel:" + displayType.name
        }
    }

    override fun <T : ViewModel> create(
        modelClass: Class<T>
    ): T {
        return when {
            // isAssignableFrom accepts the listed class or any of its supertypes, and the first
            // matching branch wins; other classes throw NotImplementedError.
            modelClass.isAssignableFrom(
                ThingListViewModel::class.java) -> ThingListViewModel(displayType) as T
            modelClass.isAssignableFrom(
                MelroRoViewModel::class.java) -> MelroRoViewModel(displayType) as T
            else -> throw NotImplementedError()
        }
    }
}
