/*
 * Backs a push button card with a single action: push() sends the Push action through stateService
 * and hands submitState the state State.PushButton(Push) under the PushButton state name.
 */
package ui.thing

import com.kakao.i.home.data.entity.Thing
import com.kakao.i.home.data.valueobject.State
import com.kakao.i.home.data.valueobject.StateName
import com.kakao.i.home.data.valueobject.attribute.PushButtonAction
import delegate.StateDelegate

/**
 * Card of a push button: the action presses it.
 */
class PushButtonViewModel(thing: Thing.PushButton, stateDelegate: StateDelegate) :
    BaseThingCardViewModel<Thing.PushButton, State.PushButton>(thing, stateDelegate) {

    /**
     * Nothing is compared first, so every call sends a request.
     */
    fun push() {
        submitState(
            stateService.setPushButtonAction(thing, PushButtonAction.Push),
            State.PushButton(PushButtonAction.Push),
            StateName.PushButton
        )
    }
}
