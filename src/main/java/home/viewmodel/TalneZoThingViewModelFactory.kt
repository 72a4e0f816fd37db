package home.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.home.dranerel.DraneRelViewModel
import com.kakao.i.home.data.entity.TalneZoThing

class TalneZoThingViewModelFactory(
    private val thing: TalneZoThing
): ViewModelProvider.Factory {

    companion object {
        /**
         * One key per thing, e.g. keyFor(7) gives "TalneZoThingViewModel:7", so each thing
         * gets its own instance in a shared store.
         */
        fun keyFor(id: Long): String {
            return "TalneZoThingViewModel:" + id
        }
    }

    override fun <T : ViewModel> create(
        modelClass: Class<T>
    ): T {
        return when {
            // Only DraneRelViewModel is built; any other class throws NotImplementedError.
            modelClass.isAssignableFrom(DraneRelViewModel::class.java) ->
                DraneRelViewModel(thing) as T
            else -> TODO("not implemented")
        }
    }
}
