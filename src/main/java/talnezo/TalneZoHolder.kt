/*
 * Holds the latest TalneZo in a BehaviorSubject and republishes it on full replacements or
 * single-thing updates. onUpdate must run first; until then onThingUpdate does nothing.
 * Subscribers to getChanges get the current value at once but cannot emit into the subject.
 */
package talnezo

import com.kakao.i.home.data.entity.TalneZo
import com.kakao.i.home.data.entity.TalneZoThing
import com.kakao.i.home.data.valueobject.State
import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject

class TalneZoHolder {
    private val valueSubject = BehaviorSubject.create<TalneZo>()

    fun onThingUpdate(thing: TalneZoThing, state: State) {
        val talneZo = valueSubject.value ?: return

        // The state comes from the argument, and every list entry with the same id is replaced by
        // this one copy.
        val updatedThing = thing.copy(state = state)

        valueSubject.onNext(
                talneZo.copy(things = talneZo.things.map { if (it.id == thing.id) updatedThing else it })
        )
    }

    fun getChanges(): Observable<TalneZo> = valueSubject.hide()

    /**
     * A null facility is published as a TalneZo with no things, so subscribers never receive null.
     */
    fun onUpdate(facility: TalneZo?) = valueSubject.onNext(facility ?: TalneZo(listOf()))
}
