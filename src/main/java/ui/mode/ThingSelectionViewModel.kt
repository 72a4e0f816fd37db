/*
 * Activity-scoped holder for the things chosen for a mode and their desired states. setThings
 * stores the list, recomputes whether saving is allowed, then builds a comma-separated display
 * name from the current home. setTypeId loads an existing mode through ModeCache and feeds its
 * things into setThings, but only the first successful load takes effect.
 */
package ui.mode

import androidx.lifecycle.MutableLiveData
import app.common.ui.ErrorToaster
import app.extension2.getAppComponent
import app.extension2.locationName
import app.home3.HomeManager
import app.home3.ModeCache
import app.schedule.select.SelectThingsViewModel
import com.kakao.i.home.data.entity.Home
import com.kakao.i.home.data.entity.Mode
import com.kakao.i.home.data.entity.Thing
import com.kakao.i.home.data.valueobject.StateBluePrint
import io.reactivex.android.schedulers.AndroidSchedulers
import javax.inject.Inject
import resources.ResourceProvider
import ui.base.BaseViewModel

class ThingSelectionViewModel : BaseViewModel(), SelectThingsViewModel {
  init {
    // Injection runs in init; the injected fields are lateinit with no initializers, so later
    // field setup cannot overwrite them.
    getAppComponent().inject(this)
  }

  @Inject
  lateinit var modeService: ModeCache

  @Inject
  lateinit var homeService: HomeManager

  @Inject
  lateinit var resources: ResourceProvider

  // Set once a mode has been loaded; later load requests are ignored
  var busy = false

  override val nameLiveData = MutableLiveData<String>()
  override val thingsLiveData = MutableLiveData<List<Pair<Thing, StateBluePrint>>>()

  /**
   * A getter rather than a stored value, so reading validLiveData, which is declared further down,
   * happens only after construction.
   */
  override val canSaveLiveData: MutableLiveData<Boolean>
    get() = validLiveData

  private fun onModeLoaded(mode: Mode) {
    // Set only on success, so a failed load leaves later setTypeId calls free to retry.
    busy = true
    setThings(mode.thingAndDesiredStates)
  }

  private val validLiveData = MutableLiveData<Boolean>()

  /**
   * A failed home lookup leaves the display name at its previous value.
   */
  private fun ignoreError(t: Throwable) {}

  private fun updateNameFromThings(tad: List<Pair<Thing, StateBluePrint>>) {
    // An empty selection clears the name right away without querying the home.
    if (tad.isEmpty()) {
      nameLiveData.value = null
      return
    }
    autoDispose(
      homeService.currentHomeFlowable().firstOrError()
        .subscribe({ home ->
          buildThingNames(tad, home)

        }, {
          ignoreError(it)
        })
    )
  }

  private fun buildThingNames(tad: List<Pair<Thing, StateBluePrint>>, home: Home) {
    val thingIds = tad.map { it.first.id }
    // Names come from the home's schedule-selectable things whose ids are in the selection, in the
    // home's order rather than the selection's; selected things not found there are left out.
    val thingNames = home.scheduleSelectableThings().filter {
      thingIds.contains(it.id)
    }
      .map { it.locationName }.joinToString(", ")
    nameLiveData.value = thingNames
  }

  override fun setThings(tad: List<Pair<Thing, StateBluePrint>>) {
    this.thingsLiveData.value = tad
    refreshValidity()
    updateNameFromThings(tad)
  }

  override fun setTypeId(typeId: Long) {
    if (busy) return
    val disposable = modeService.getMode(typeId)
      .observeOn(AndroidSchedulers.mainThread())
      .subscribe(
        { mode ->
          onModeLoaded(mode)
        },
        {
          onLoadError(it)
        }
      )
    autoDispose(disposable)
  }

  private fun onLoadError(t: Throwable) {
    ErrorToaster.showError(t)
  }

  fun refreshValidity() {
    // An unset list yields null and an empty list yields false; isInputValid treats both as not
    // savable.
    canSaveLiveData.value = thingsLiveData.value?.isNotEmpty()
  }
}
