/*
 * Hosts the push-notification settings screen as a simple single-fragment activity, with the
 * toolbar divider turned off.
 */
package com.kakao.i.home.ui.pushsetting

import android.content.Context
import android.content.Intent
import androidx.fragment.app.Fragment
import app.settings2.PushSettingFragment
import ui.base.SimpleFragmentActivity

class PushSettingActivity : SimpleFragmentActivity() {

    companion object {
        fun createIntent(context: Context) = Intent(context, PushSettingActivity::class.java)
    }

    /**
     * Gives the base activity a new settings fragment to show as its content.
     */
    override fun getContentFragment(): Fragment = PushSettingFragment.newInstance()

    override fun isToolbarDividerEnabled() = false

}
