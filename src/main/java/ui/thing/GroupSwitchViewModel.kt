/*
 * View model for a group switch card, typed to the thing with no state (State.None).
 */
package ui.thing

import com.kakao.i.home.data.entity.Thing
import com.kakao.i.home.data.valueobject.State
import delegate.StateDelegate

class GroupSwitchViewModel(
    t: Thing.GroupSwitch,
    override val stateDelegate: StateDelegate
) : BaseThingCardViewModel<Thing.GroupSwitch, State.None>(t, stateDelegate) {
    override val thing: Thing.GroupSwitch = t
}
