/*
 * Shows the detail screen for one room of the current home, picked by the room id passed in the
 * launch intent. The activity reads the id and cached name at creation, then keeps them in step
 * with each emission of the current-home stream. If the room is missing from an emitted home, or
 * the stream fails, the activity closes. The id and name it stores are what it exposes through the
 * room-editor getters.
 */
package com.kakao.i.home.ui.room

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.Lifecycle
import app.common.ui.ErrorToaster
import app.home.room.RoomEditor
import app.home3.HomeManager
import com.kakao.i.home.R
import com.kakao.i.home.data.entity.Home
import com.kakao.i.home.data.entity.Room
import com.uber.autodispose.AutoDispose
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider
import io.reactivex.android.schedulers.AndroidSchedulers
import room.RoomDetailFragment
import ui.base.BaseActivity
import javax.inject.Inject

class RoomActivity : BaseActivity(), RoomEditor {

    companion object {
        fun createIntent(context: Context, id: Long) = Intent(context, RoomActivity::class.java).apply {
            putExtra("id", id)
        }

        /**
         * Looks up the stored id among the rooms of each emitted home and refreshes the stored id
         * and name from the match.
         */
        private fun onHomeLoaded(activity: RoomActivity, home: Home) {
            home.rooms.find {
                it.id == activity.getRoomId()
            }
                    .let {
                        // The bare return leaves onHomeLoaded, so updateRoom is skipped when no
                        // room matches.
                        it ?: run {
                            // TODO Error
                            activity.finish()
                            return
                        }
                        activity.updateRoom(it.id, it.name)
                    }
        }

        /**
         * Shows the stream error to the user and closes the screen. Once the stream has failed it
         * emits no more homes.
         */
        private fun onHomeError(activity: RoomActivity, e: Throwable) {
            ErrorToaster.showError(e)
            activity.finish()
        }
    }

    @Inject
    lateinit var homeService: HomeManager

    private var roomId: Long? = null
    private var roomName: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_simple_fragment)
        setDefaultToolbar()

        // A missing extra reads as 0, the value the check below treats as invalid.
        setRoomId(intent.getLongExtra("id", 0L))
        setRoomName(homeService.getRoomName(getRoomId()))

        // finish() does not return from onCreate, so the subscription and fragment setup below
        // still run after this branch.
        getRoomId().apply {
            if (this == 0L) {
            // TODO error
                ErrorToaster.showMessage()
                finish()
            }
        }

        // The subscription is disposed at ON_DESTROY, so the callbacks never run on a destroyed
        // activity.
        homeService.currentHomeFlowable()
            .observeOn(AndroidSchedulers.mainThread())
            .`as`(AutoDispose.autoDisposable(
                AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY)))
            .subscribe({ onHomeLoaded(this, it) }, { onHomeError(this, it) })

        // On recreation the fragment manager restores the earlier fragment, so a new one is added
        // only on first creation.
        if (savedInstanceState == null) {
            replaceFragment(RoomDetailFragment.newInstance())
        }
    }

    override fun isToolbarDividerEnabled() = false
    override fun getRoomId(): Long? = roomId
    override fun getRoomName(): String? = roomName

    override fun setRoomId(id: Long?) {
        this.roomId = id
    }

    override fun setRoomName(name: String?) {
        roomName = name
    }

    override fun bindRoom(room: Room?) {

    }

    override fun clearRoom() {
    }

}
