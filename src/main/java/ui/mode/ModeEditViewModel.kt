/*
 * Fragment-scoped state for the mode edit screen. It holds the voice guide list that the fragment
 * fills and wraps the ModeCache create and modify calls. Each call's validation result is
 * delivered on the Android main thread so subscribers can touch views.
 */
package ui.mode

import androidx.lifecycle.MutableLiveData
import app.extension2.getAppComponent
import app.home3.ModeCache
import com.kakao.i.home.data.entity.Thing
import com.kakao.i.home.data.valueobject.StateBluePrint
import com.kakao.i.home.shared.domain.dto.response.ValidationResponse
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import ui.base.BaseViewModel

class ModeEditViewModel : BaseViewModel() {
  val voiceGuidesLiveData = MutableLiveData<List<String>>()
  private val modeService: ModeCache by lazy { getAppComponent().modeCache }

  fun createMode(
    name: String,
    thingAndDesiredStates: List<Pair<Thing, StateBluePrint>>
  ): Single<ValidationResponse> {
    return modeService.createMode(name, thingAndDesiredStates)
      .observeOn(AndroidSchedulers.mainThread())
  }

  fun updateMode(
    id: Long,
    name: String,
    thingAndDesiredStates: List<Pair<Thing, StateBluePrint>>
  ): Single<ValidationResponse> {
    return modeService.modifyMode(id, name, thingAndDesiredStates)
      .observeOn(AndroidSchedulers.mainThread())
  }
}
