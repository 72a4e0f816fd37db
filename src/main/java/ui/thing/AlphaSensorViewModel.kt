package ui.thing

import com.kakao.i.home.data.entity.Thing
import com.kakao.i.home.data.valueobject.State
import delegate.StateDelegate

/**
 * Read-only card of an alpha sensor.
 */
class AlphaSensorViewModel(thing: Thing.AlphaSensor, stateDelegate: StateDelegate) :
    BaseThingCardViewModel<Thing.AlphaSensor, State.AlphaSensor>(thing, stateDelegate)
