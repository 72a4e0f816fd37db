package app.melroro

import androidx.databinding.ObservableField
import app.common.ui.ErrorToaster
import app.extension2.getAppContainer
import app.state.toBaseType
import com.kakao.i.home.data.entity.Thing
import com.kakao.i.home.data.valueobject.DisplayType
import com.kakao.i.home.data.valueobject.MelroRo
import hf.p_2
import hg.a_2
import mf.b_2
import mf.e_2
import ui.base.BaseViewModel

class MelroRoViewModel(displayType: DisplayType) : BaseViewModel(), MelroRoContract {

    /**
     * Things from submitThing arrive here and are paired with the voice guide.
     */
    private val thingSubject: a_2<Thing> = a_2.m0()

    override val guides = ObservableField<List<String>>()
    override val loading = ObservableField(false)
    private val guideService by lazy { getAppContainer().melroRoProvider() }
    private val hintService by lazy { getAppContainer().homeManager() }

    // Fills the room and device placeholders of each guide text.
    private fun buildGuides(texts: List<String>, thing: Thing) = ArrayList<String>().apply {
        // A missing room name becomes empty, e.g. "turn on <deviceName>" with "Lamp" gives "turn
        // on Lamp".
        addAll(texts.map { it.replace("<roomName>", hintService.getRoomName(thing.roomId) ?: "").replace("<deviceName>", thing.name) })
    }

    init {
        loading.set(true)
        autoDispose(
            p_2.j(
                guideService.getMelroRo(displayType.toBaseType()).J(),
                thingSubject,
                b_2<MelroRo, Thing, List<String>> { t1, t2 ->
                    // Usage examples are quoted, hints are listed as they are.
                    ArrayList<String>().apply {
                        // Usage lines come first, so "turn on Lamp" is listed as "\"turn on
                        // Lamp\"" before the hints.
                        addAll(buildGuides(t1.usage, t2).map { "\"$it\"" })
                        addAll(buildGuides(t1.hints, t2))
                    }
                }
            ).V(e_2 {
                // Loading is cleared only on success; after an error it stays true.
                loading.set(false)
                guides.set(it)
            }, e_2 {
                ErrorToaster.showError(it)
            })
        )
    }

    override fun submitThing(thing: Thing) {
        // Each submitted Thing is pushed to the subject and paired with the guide texts.
        thingSubject.e(thing)
    }

    companion object
}
