/*
 * Builds a two-level, multi-select list of rooms and their schedule-selectable things on
 * FastAdapter, and reports every selection change to a SelectView. setupList must run first: it
 * turns on selection, adds the expandable extension and the click hooks, then binds the adapter to
 * the RecyclerView. setRooms then rebuilds the list, restoring earlier picks from thing/blueprint
 * pairs. Each selection toggle or confirmed state edit re-reads the selected things with their
 * desired states as blueprints and pushes them through onListChanged.
 */
package ui.thingselect

import com.mikepenz.fastadapter.commons.adapters.FastItemAdapter
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import com.kakao.i.home.R
import com.kakao.i.home.data.entity.Room
import com.kakao.i.home.data.entity.Thing
import com.kakao.i.home.data.valueobject.DisplayType
import com.kakao.i.home.data.valueobject.State
import com.kakao.i.home.data.valueobject.StateBluePrint
import com.kakao.i.home.shared.domain.dto.toCommandBluePrint
import com.kakao.i.home.shared.domain.dto.toModel
import app.extension2.getAppComponent
import com.mikepenz.fastadapter.IItem
import com.mikepenz.fastadapter.expandable.ExpandableExtension
import com.mikepenz.fastadapter.listeners.EventHook
import ui.thingselect.ThingSelectContract.SelectView
import item.ExpandableRoomItem
import item.ThingItem

@Suppress("UNCHECKED_CAST")
class ThingSelectAdapter : FastItemAdapter<IItem<*, *>>() {

    /**
     * Yields an empty list when no select extension is present, and every selected ThingItem must
     * carry a desiredState, or the !! throws.
     */
    private fun loadSelectedThings(): List<Pair<Thing, StateBluePrint>> =
        getSelectExtension()?.let {
            // Selected room headers are dropped here, so only things reach the result.
            it.selectedItems
                .filterIsInstance<ThingItem<*>>()
                .map { item -> Pair(item.thing, item.desiredState!!.toCommandBluePrint()) }
        }
            .orEmpty()

    fun setupList(
        list: RecyclerView,
        view: SelectView
    ) {
        // Selection is multiple and made by a normal tap, not a long press.
        withSelectable(true)
        withMultiSelect(true)
        withSelectOnLongClick(false)
        addExtension(ExpandableExtension<IItem<*, *>>())
        // Returning true marks each row click as consumed before the adapter's built-in click
        // handling runs.
        withOnPreClickListener { _, _, _, _ -> true }
        // The casts are needed because each hook is typed to its own item class, not to the
        // adapter's IItem type.
        withEventHook(ExpandableRoomItem.Companion.ExpandArrowHook() as EventHook<IItem<*, *>>)
        withEventHook(ThingItem.Companion.ThingStateClickHook { thing, state, success, cancel ->
            view.requestStateChange(thing, state, { newState ->
                success(newState)
                // success(newState) runs before the selection is re-read, so whatever it applies
                // to the item is included in the reported list.
                view.onListChanged(loadSelectedThings())
            }, cancel)
        } as EventHook<IItem<*, *>>)
        // This follows the same flow as the state hook, but the hook's error callback is passed as
        // the dialog's cancel.
        withEventHook(ThingItem.Companion.ThingEditClickHook { thing, state, success, error ->
            view.requestStateChange(thing, state, { newState ->
                success(newState)
                view.onListChanged(loadSelectedThings())
            }, error)
        } as EventHook<IItem<*, *>>)
        // Plain select and deselect toggles also republish the full selection.
        withSelectionListener { _, _ ->
            view.onListChanged(loadSelectedThings())
        }

        (list.itemAnimator as? SimpleItemAnimator)?.supportsChangeAnimations = false

        // The adapter is attached only after all extensions and hooks are in place.
        list.adapter = this
    }

    /**
     * Rooms without schedule-selectable things are left out. A thing whose id appears in
     * selectedThings comes back selected and showing its saved blueprint. Any other thing shows
     * its clock state, or its reported state as a fallback, and starts unselected. For example, a
     * room with three things, one previously chosen, yields three sub-items with only that one
     * selected.
     */
    fun setRooms(data: List<Room>, selectedThings: List<Pair<out Thing, StateBluePrint>>) {
        val previousSelections = selectedThings
        val rooms = data
            .filter { it.scheduleSelectableThings().isNotEmpty() }

        setNewList(rooms
            .map { room ->
                ExpandableRoomItem<ExpandableRoomItem<*, *>, ThingItem<*>>(
                    room,
                    layoutId = R.layout.item_expandable_room_for_schedule
                )
            }
            .onEach { roomItem ->
                val things = roomItem.room.scheduleSelectableThings()
                val subItems = things
                    .map { thing ->
                        val selectedSchedule = previousSelections.find {
                            // Matching is by id only, and the first matching pair wins.
                            it.first.id == thing.id
                        }
                        val newState: State?
                        if (selectedSchedule == null) {
                            newState = getAppComponent().getClock().getState(thing)
                                ?: thing.reportedState
                            ThingItem<ExpandableRoomItem<*, *>>(
                                thing,
                                newState,
                                layoutId = R.layout.item_subthing_for_schedule
                            ).apply { withSelectable(true) }
                        } else {
                            // Blinds and curtains take the step setting from their current state
                            if (thing.displayType == DisplayType.Blind ||
                                thing.displayType == DisplayType.Curtain) {
                                // The saved step setting is overwritten only when the clock
                                // reports an OpenClose state for the thing; otherwise it is kept.
                                val changedState = getAppComponent().getClock().getState(thing)
                                if (changedState is State.OpenClose) {
                                    selectedSchedule.second.setStepEnabled(changedState.stepEnabled)
                                }
                            }
                            val desiredState = selectedSchedule.second
                                .toModel(thing.displayType)
                            val model = ThingItem<ExpandableRoomItem<*, *>>(
                                thing,
                                desiredState,
                                layoutId = R.layout.item_subthing_for_schedule
                            )
                            model.withSelectable(true)
                            // Things chosen earlier come back selected and showing their saved
                            // desired state, not the live one.
                            model.withSetSelected(true)
                            model
                        }
                    }
                    .apply { lastOrNull()?.isLast = true }
                roomItem.withSubItems(subItems as List<ThingItem<*>>)
            } as List<IItem<*, *>>)
        // Setting the list collapses every room, so the first room is expanded afterwards.
        if (rooms.isNotEmpty()) getExtension<ExpandableExtension<IItem<*, *>>>(ExpandableExtension::class.java)?.expand(0)
    }
}
