/*
 * Hosts the room name editor, either for an existing room whose id and name come in the intent or,
 * with no extras, for a new one. onCreate seeds the room through updateRoom, keeps it in step with
 * later home emissions and shows RoomEditFragment. clearRoom pushes the other RoomEditFragment
 * onto the back stack, and bindRoom simply closes the screen.
 */
package com.kakao.i.home.ui.manage.room.modify

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.Lifecycle
import ui.base.BaseActivity
import com.kakao.i.home.R
import com.kakao.i.home.data.entity.Home
import com.kakao.i.home.data.entity.Room
import com.uber.autodispose.AutoDispose
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider
import app.common.ui.ErrorToaster
import io.reactivex.android.schedulers.AndroidSchedulers
import javax.inject.Inject
import app.home.room.RoomEditor
import app.room.edit2.RoomEditFragment
import app.room.edit.RoomEditFragment as RoomNameFragment
import app.home3.HomeManager

class RoomNameActivity : BaseActivity(), RoomEditor {

    companion object Launcher {
        fun createIntentForRoom(context: Context, room: Room): Intent {
            return Intent(context, RoomNameActivity::class.java).apply {
                putExtra("id", room.id)
                putExtra("name", room.name)
            }
        }

        fun createIntent(context: Context): Intent {
            return Intent(context, RoomNameActivity::class.java)
        }
    }

    private var roomId: Long? = null
    private var roomName: String? = null
    override fun getRoomId() = roomId
    override fun setRoomId(roomId: Long?) { this.roomId = roomId }
    override fun getRoomName() = roomName
    override fun setRoomName(roomName: String?) { this.roomName = roomName }

    @Inject lateinit var homeService: HomeManager

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_simple_fragment)
        setDefaultToolbar()

        // Without an id extra this reads 0; a missing name falls back to homeService.getRoomName
        // for that id.
        val id = intent.getLongExtra("id", 0)
        updateRoom(id, intent.getStringExtra("name") ?: homeService.getRoomName(id))

        // Unlike ThingConnectActivity, this listens to every home emission until ON_DESTROY and
        // refreshes the room whose id matches the roomId field. If none matches, nothing changes,
        // and any stream error closes the activity after the toast.
        homeService.currentHomeFlowable().observeOn(AndroidSchedulers.mainThread())
            .`as`(AutoDispose.autoDisposable<Home>(AndroidLifecycleScopeProvider.from(this@RoomNameActivity, Lifecycle.Event.ON_DESTROY)))
            .subscribe({ home ->
                home.rooms.find { it.id == roomId }?.let {
                    updateRoom(it.id, it.name)
                }
            }, { thr ->
                ErrorToaster.show(thr)
                finish()
            })
        // Only on first creation, so a recreated activity keeps its restored fragment.
        if (savedInstanceState == null) replaceFragment(RoomEditFragment.newInstance())
    }

    override fun clearRoom() {
        replaceFragmentWithBackStack(RoomNameFragment.newInstance())
    }

    override fun updateRoom(id: Long?, name: String?) {
        super<RoomEditor>.updateRoom(id, name)
    }

    override fun bindRoom(room: Room?) {
        // Binding a room ends editing here, so the screen closes without setting a result.
        finish()
    }

    override fun isToolbarDividerEnabled(): Boolean = false

    override fun setDefaultToolbar() {
        super.setDefaultToolbar()
        setHomeAsUpEnabled(true)
    }
}
