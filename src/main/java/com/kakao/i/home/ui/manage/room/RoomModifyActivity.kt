/*
 * Shows RoomManageFragment as the content of a SimpleFragmentActivity with the toolbar divider
 * turned off.
 */
package com.kakao.i.home.ui.manage.room

import android.content.Context
import android.content.Intent
import androidx.fragment.app.Fragment
import ui.base.SimpleFragmentActivity
import app.room.RoomManageFragment

class RoomModifyActivity : SimpleFragmentActivity() {

    companion object Launcher {
        fun createIntent(context: Context): Intent =
            Intent(context, RoomModifyActivity::class.java)
    }

    override fun isToolbarDividerEnabled(): Boolean = false
    override fun getContentFragment(): Fragment = RoomManageFragment.create()
}
