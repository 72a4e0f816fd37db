/*
 * Shows one thing's screen, whose id comes from the intent extra "KEY_ID", and opens
 * DraneRelFragment for that id on first creation. The ThingDisplay and RoomEditor properties are
 * kept in private fields: id, name and iconType in thingId, title and description, and the room id
 * and name in selectedId and thingName. bindRoom asks RoomManager to put the thing in a room. On
 * success it pops the back stack through the entry named after RoomSelectFragment, and on any
 * failure it shows a duplicate-in-room toast.
 */
package com.kakao.i.home.ui.manage.thing

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import ui.base.BaseActivity
import com.kakao.i.home.R
import com.kakao.i.home.data.entity.Room
import com.kakao.i.home.data.entity.Thing
import com.kakao.i.home.data.valueobject.DisplayType
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider
import com.uber.autodispose.autoDispose
import ui.display.ThingDisplay
import io.reactivex.android.schedulers.AndroidSchedulers
import javax.inject.Inject
import app.home.room.RoomEditor
import app.room.edit.RoomEditFragment
import app.room.edit2.RoomEditFragment as RoomSelectFragment
import app.home3.RoomManager
import app.dranerel.DraneRelFragment
import app.common.ui.ErrorToaster

class ThingActivity : BaseActivity(), ThingDisplay, RoomEditor {
    /**
     * Stays 0 when the intent has no extras, and getLong also gives 0 when "KEY_ID" is missing.
     */
    override var id: Long
        get() = thingId
        set(value) {
            thingId = value
        }
    override var name: String?
        get() = title
        set(value) {
            title = value
        }
    override var iconType: String?
        get() = description
        set(value) {
            description = value
        }
    /**
     * The keyboard is hidden before going back so it does not stay open over the previous screen.
     */
    override fun rename(name: String, callback: (() -> Unit)?) {
        super<ThingDisplay>.rename(name, callback)
        callback?.invoke()
        hideKeyboard()
        onBackPressed()
    }
    override var displayType: DisplayType = DisplayType.Undefined
    @Inject
    lateinit var roomService: RoomManager
    private var thingId = 0L
    private var title: String? = null
    private var description: String? = null
    /**
     * Written only through setRoomId and updateRoom, and read back by getRoomId.
     */
    private var selectedId: Long? = null
    /**
     * Holds the room name set through setRoomName, not the thing's name.
     */
    private var thingName: String? = null
    override fun setThing(thing: Thing?) = super<ThingDisplay>.setThing(thing)
    override fun getRoomId() = selectedId
    override fun setRoomId(roomId: Long?) {
            selectedId = roomId
        }
    override fun getRoomName() = thingName
    override fun setRoomName(roomName: String?) {
            thingName = roomName
        }
    override fun updateRoom(roomId: Long?, roomName: String?) =
        super<RoomEditor>.updateRoom(roomId, roomName)
    override fun isToolbarDividerEnabled() = false
    /**
     * A null room throws NullPointerException before any request is made. The result is handled on
     * the main thread and disposed at ON_DESTROY, so no fragment transaction runs on a destroyed
     * activity. Every error, whatever its cause, is shown as the duplicate-in-room toast.
     */
    override fun bindRoom(room: Room?) {
        roomService.assignThingsToRoom(room!!, id)
            .observeOn(AndroidSchedulers.mainThread())
            .autoDispose(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY))
            .subscribe(
                { onRoomSaved(this) },
                { showDuplicateError(it) })
    }
    private fun onRoomSaved(thingActivity: ThingActivity) = thingActivity.openThingList()
    private fun showDuplicateError(e: Throwable) {
        ErrorToaster.instance.showStringResource(R.string.toast_error_thing_duplicated_in_room)
    }
    /**
     * Pushed with a back stack entry, so Back returns to the current fragment.
     */
    override fun clearRoom() {
        val selectRoom = RoomEditFragment.newInstance(true)
        replaceFragmentWithBackStack(selectRoom)
    }
    /**
     * Pops every entry down to and including the one named after RoomSelectFragment. Any exception
     * from the pop is ignored, so the call never fails.
     */
    fun openThingList() = try {
        supportFragmentManager
            .popBackStack(RoomSelectFragment::class.simpleName, FragmentManager.POP_BACK_STACK_INCLUSIVE)
    } catch (e: Exception) {}
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        intent.extras?.apply {
            id = getLong("KEY_ID")
        }
        setContentView(R.layout.activity_simple_fragment)
        setDefaultToolbar()
        // After recreation the fragment manager restores the existing fragment, and adding it
        // again would stack a duplicate.
        if (savedInstanceState == null) {
            val fragment = DraneRelFragment.newInstance(id)
            replaceFragment(fragment)
        }
    }
    companion object {
        /**
         * Uses the same "KEY_ID" key that onCreate reads.
         */
        fun createIntent(context: Context, id: Long): Intent = Intent(context,
            ThingActivity::class.java).apply {
            putExtra("KEY_ID", id)
        }
    }
}
