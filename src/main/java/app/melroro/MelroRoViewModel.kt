/*
 * Builds the guide sentences for one device by combining the MelroRo data fetched for the display
 * type with the latest submitted Thing, then filling in room and device names. Loading is set true
 * at construction and cleared on each result or on an error. Because combineLatest waits for both
 * sources, guides appear only after submitThing has been called at least once.
 */
package app.melroro

import androidx.databinding.ObservableField
import app.common.ui.ErrorToaster
import app.extension2.getAppComponent
import app.state.toBaseType
import com.kakao.i.home.data.entity.Thing
import com.kakao.i.home.data.valueobject.DisplayType
import com.kakao.i.home.data.valueobject.MelroRo
import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.functions.BiFunction
import io.reactivex.functions.Consumer
import ui.base.BaseViewModel

class MelroRoViewModel(displayType: DisplayType) : BaseViewModel(), MelroRoContract {

    /**
     * Each new Thing re-emits the guides, paired with the MelroRo value already fetched.
     */
    private val thingSubject: BehaviorSubject<Thing> = BehaviorSubject.create()

    override val guides = ObservableField<List<String>>()
    override val loading = ObservableField(false)
    private val guideService by lazy { getAppComponent().melroRoProvider() }
    private val hintService by lazy { getAppComponent().homeManager() }

    // Fills the room and device placeholders of each guide text.
    private fun buildGuides(texts: List<String>, thing: Thing) = ArrayList<String>().apply {
        // E.g. "Turn on <deviceName> in <roomName>" for a Thing named Lamp, whose room name lookup
        // returns null, becomes "Turn on Lamp in ".
        addAll(texts.map { it.replace("<roomName>", hintService.getRoomName(thing.roomId) ?: "").replace("<deviceName>", thing.name) })
    }

    init {
        loading.set(true)
        autoDispose(
            Observable.combineLatest(
                guideService.getMelroRo(displayType.toBaseType()).toObservable(),
                thingSubject,
                BiFunction<MelroRo, Thing, List<String>> { t1, t2 ->
                    // Usage examples are quoted, hints are listed as they are.
                    ArrayList<String>().apply {
                        addAll(buildGuides(t1.usage, t2).map { "\"$it\"" })
                        addAll(buildGuides(t1.hints, t2))
                    }
                }
            ).subscribe(Consumer {
                // Loading is cleared on success and on error.
                loading.set(false)
                guides.set(it)
            }, Consumer {
                loading.set(false)
                ErrorToaster.showError(it)
            })
        )
    }

    override fun submitThing(thing: Thing) {
        thingSubject.onNext(thing)
    }

    companion object
}
