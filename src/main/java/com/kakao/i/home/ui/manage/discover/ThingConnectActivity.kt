/*
 * Walks a user through connecting a thing: first a room is chosen, then the thing is named, then
 * both are saved and the result goes back to the caller. The launching intent fills the
 * ThingDisplay values. Once the current home is first emitted, RoomEditFragment is shown, and
 * bindRoom records the chosen room and pushes ThingNameFragment. rename then assigns the thing to
 * that room, marks it new, applies the name and finishes with RESULT_OK. The roomId and roomName
 * fields are shared by bindRoom and rename, so rename saves nothing here unless roomId has a
 * value.
 */
package com.kakao.i.home.ui.manage.discover

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.Lifecycle
import ui.base.BaseActivity
import com.kakao.i.home.R
import com.kakao.i.home.data.entity.Home
import com.kakao.i.home.data.entity.Room
import com.kakao.i.home.data.entity.Thing
import com.kakao.i.home.data.valueobject.DisplayType
import com.uber.autodispose.AutoDispose
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider
import app.common.ui.ErrorToaster
import io.reactivex.android.schedulers.AndroidSchedulers
import javax.inject.Inject
import app.home.room.RoomEditor
import app.room.edit2.RoomEditFragment
import app.room.edit.RoomEditFragment as RoomNameFragment
import app.home3.HomeManager
import app.home3.NewBadgeManager
import app.home3.RoomManager
import app.home3.ThingService
import ui.display.ThingDisplay
import app.thing.ThingNameFragment
import timber.log.Timber

class ThingConnectActivity : BaseActivity(), ThingDisplay, RoomEditor {

    companion object Launcher {
        /**
         * The display type travels as its ordinal, which onCreate maps back through
         * DisplayType.values(), so reordering the enum changes how an ordinal is read.
         */
        fun createIntent(context: Context, thing: Thing): Intent =
            Intent(context, ThingConnectActivity::class.java).apply {
                putExtra("id", thing.id)
                putExtra("name", thing.name)
                putExtra("icon", thing.iconType)
                putExtra("display_type_ordinal", thing.displayType.ordinal)
            }
    }

    @Inject lateinit var homeService: HomeManager
    @Inject lateinit var roomService: RoomManager
    @Inject lateinit var thingService: ThingService
    @Inject lateinit var homeIndicatorService: NewBadgeManager

    private var thingId: Long = 0
    private var thingIcon: String? = null
    private var thingNewName: String? = null

    override var id: Long
        get() = thingId
        set(value) {
            thingId = value
        }
    override var name: String?
        get() = thingNewName
        set(value) {
            thingNewName = value
        }
    override var iconType: String?
        get() = thingIcon
        set(value) {
            thingIcon = value
        }
    private var roomId: Long? = null
    private var roomName: String? = null
    override fun getRoomId() = roomId
    override fun setRoomId(roomId: Long?) { this.roomId = roomId }
    override fun getRoomName() = roomName
    override fun setRoomName(roomName: String?) { this.roomName = roomName }
    override var displayType: DisplayType = DisplayType.Undefined

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        intent.extras?.run {
            // Without extras setValues is skipped and id stays 0. A missing ordinal reads as 0,
            // the first DisplayType, and an out-of-range ordinal throws.
            setValues(
                id = getLong("id"),
                name = getString("name"),
                iconType = getString("icon"),
                displayType = DisplayType.values()[getInt("display_type_ordinal")]
            )
        }
        setContentView(R.layout.activity_simple_fragment)
        setDefaultToolbar()
        setHomeAsUpEnabled(true)

        // open RoomEditFragment
        if (savedInstanceState == null) {
            // Waits only for the first home emission before showing the room picker, and the home
            // value itself is unused. Skipping this when savedInstanceState exists keeps a second
            // fragment from being placed over the one the fragment manager restores.
            homeService.currentHomeFlowable()
                .firstElement()
                .observeOn(AndroidSchedulers.mainThread())
                .`as`(AutoDispose.autoDisposable<Home>(AndroidLifecycleScopeProvider.from(this@ThingConnectActivity)))
                .subscribe({ home ->
                    replaceFragment(RoomEditFragment.newInstance(true))
                }, { thr ->
                    ErrorToaster.show(thr)
                })
        }
    }

    override fun bindRoom(room: Room?) {
        // A null room throws here, so callers must pass a room; the stored id and name are what
        // rename later assigns the thing to.
        room!!
        roomId = room.id
        roomName = room.name
        openNextScreen()
    }

    override fun updateRoom(id: Long?, name: String?) {
        super<RoomEditor>.updateRoom(id, name)
    }

    override fun clearRoom() {
        // Uses the back stack, so Back returns to the previous fragment.
        replaceFragmentWithBackStack(RoomNameFragment.newInstance(true))
    }

    private fun setThingName(name: String, roomId: Long, callback: (() -> Unit)?) {
        // Runs last in the chain. On success it returns id, the new name, the room id and the
        // display ordinal to the caller and closes. On failure the callback runs, the error is
        // logged and toasted, and the activity stays open.
        thingService.applyThingName(id, name)
            .observeOn(AndroidSchedulers.mainThread())
            .`as`(AutoDispose.autoDisposable<Any>(AndroidLifecycleScopeProvider.from(this)))
            .subscribe({
                setResult(RESULT_OK, Intent().apply {
                    putExtra("id", id)
                    putExtra("name", name)
                    putExtra("room_id", roomId)
                    putExtra("display_type_ordinal", displayType.ordinal)
                })
                finish()
            }, { thr ->
                callback?.invoke()
                Timber.d(thr)
                ErrorToaster.show(thr)
            })
    }

    fun openNextScreen() {
        replaceFragmentWithBackStack(ThingNameFragment.create())
    }

    override fun setThing(thing: Thing?) =
        super<ThingDisplay>.setThing(thing)

    override fun setValues(id: Long, name: String?, iconType: String?, displayType: DisplayType) =
        super<ThingDisplay>.setValues(id, name, iconType, displayType)

    override fun rename(name: String, callback: (() -> Unit)?) {
        super<ThingDisplay>.rename(name, callback)
        // With no room selected this block does not run and this method does not invoke the
        // callback. Otherwise the room is rebuilt from roomId and roomName, with a missing name
        // sent as an empty string, and the subscription lives until ON_DESTROY.
        roomId?.toLong()?.let { roomId ->
            roomService.assignThingsToRoom(Room(this.roomId, this.roomName.orEmpty()), id)
                .observeOn(AndroidSchedulers.mainThread())
                .`as`(AutoDispose.autoDisposable<Any>(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY)))
                .subscribe({
                    // Badging and naming happen only after the room assignment succeeds, so a
                    // failed assignment never reaches setThingName.
                    homeIndicatorService.markNew(id, roomId, displayType)
                    setThingName(name, roomId, callback)
                }, { thr ->
                    callback?.invoke()
                    Timber.d(thr)
                    ErrorToaster.show(thr)
                })
        }
    }

}
