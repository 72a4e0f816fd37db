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
import extension.getSelectExtension
import extension.getSelectionExtension
import item.ItemModel
import select.SelectExtension
import ui.thingselect.ThingSelectContract.SelectView
import item.ExpandableRoomItem
import things.SubThingItem

class ThingSelectAdapter : FastItemAdapter<ItemModel<*, *>>() {

    /**
     * Only thing rows count as selections, so room rows are dropped. Each selected thing must
     * carry a desired state. The result is empty when no selection extension is attached.
     */
    private fun loadSelectedThings(): List<Pair<Thing, StateBluePrint>> =
        getSelectionExtension()?.let {
            it.selectedItems
                .filterIsInstance<SubThingItem<*>>()
                .map { item -> Pair(item.thing, item.desiredState!!.toCommandBluePrint()) }
        }
            .orEmpty()

    fun setupList(
        list: RecyclerView,
        view: SelectView
    ) {
        isSelectable = true
        isMultiSelect = true
        selectOnClick = true
        addExtension(SelectExtension())
        setOnItemClickInterceptor { _, _, _, _ -> true }
        addHook(ExpandableRoomItem.Hooks.ExpandArrowHook())
        addHook(SubThingItem.Hooks.ThingStateClickHook { thing, state, success, cancel ->
            view.requestStateChange(thing, state, { newState ->
                success(newState)
                // A state edit leaves the selection set unchanged, so selectionChanged will not
                // fire; re-report so the view holds the edited state.
                view.onListChanged(loadSelectedThings())
            }, cancel)
        })
        addHook(SubThingItem.Hooks.ThingEditClickHook { thing, state, success, error ->
            view.requestStateChange(thing, state, { newState ->
                success(newState)
                view.onListChanged(loadSelectedThings())
            }, null)
        })
        selectionChanged = { _, _ ->
            view.onListChanged(loadSelectedThings())
        }

        (list.itemAnimator as? SimpleItemAnimator)?.supportsChangeAnimations = false

        // The adapter is attached only after all flags, extensions and hooks are in place.
        list.adapter = this
    }

    fun setRooms(data: List<Room>, selectedThings: List<Pair<out Thing, StateBluePrint>>) {
        val previousSelections = selectedThings
        val rooms = data
            .filter { it.scheduleSelectableThings().isNotEmpty() }

        notifyItems(rooms
            .map { room ->
                ExpandableRoomItem(
                    room,
                    layout = R.layout.item_expandable_room_for_schedule
                )
            }
            .apply { firstOrNull()?.isExpanded = true }
            .onEach { roomItem ->
                val things = roomItem.room.scheduleSelectableThings()
                val subItems = things
                    .map { thing ->
                        val selectedSchedule = previousSelections.find {
                            // Things are matched by id, so a fresh Thing instance still finds its
                            // earlier selection.
                            it.first.id == thing.id
                        }
                        val newState: State?
                        if (selectedSchedule == null) {
                            // Unselected things show the latest known state, falling back to the
                            // reported state when there is none.
                            newState = getAppComponent().stateService().getState(thing)
                                ?: thing.reportedState
                            SubThingItem(
                                thing,
                                newState,
                                layout = R.layout.item_subthing_for_schedule
                            ).setSelectable(true)
                        } else {
                            // Blinds and curtains take the step setting from their current state
                            if (thing.displayType == DisplayType.Blind ||
                                thing.displayType == DisplayType.Curtain) {
                                val changedState = getAppComponent().stateService().getState(thing)
                                if (changedState is State.OpenClose) {
                                    selectedSchedule.second.setStepEnabled(changedState.stepEnabled)
                                }
                            }
                            val desiredState = selectedSchedule.second
                                .toModel(thing.displayType)
                            val model = SubThingItem(
                                thing,
                                desiredState,
                                layout = R.layout.item_subthing_for_schedule
                            )
                            model.setSelectable(true)
                            // Things chosen earlier come back locked and showing their saved
                            // desired state, not the live one.
                            model.setLocked(true)
                            model
                        }
                    }
                    .apply { lastOrNull()?.isLast = true }
                roomItem.setSubItems(subItems)
            })
        // Refresh after the items are replaced so the select extension matches the new list.
        getSelectExtension()?.refresh()
    }
}
