/*
 * Defines the contract between the thing-selection list and its host. The view receives selection
 * lists through ListCallback and opens a state editor for one thing, reporting either the chosen
 * state or a cancel.
 */
package ui.thingselect

import callback.ListCallback
import com.kakao.i.home.data.entity.Thing
import com.kakao.i.home.data.valueobject.State
import com.kakao.i.home.data.valueobject.StateBluePrint

interface ThingSelectContract {

    interface SelectView : ListCallback<Pair<out Thing, StateBluePrint>> {

        fun requestStateChange(
            thing: Thing,
            state: State,
            onComplete: (State) -> Unit,
            cancel: (() -> Unit)?
        )
    }
}
