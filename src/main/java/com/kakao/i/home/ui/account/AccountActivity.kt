/*
 * Hosts the profile screen in a single-fragment activity with the toolbar divider turned off, and
 * callers open it through the intent factory below.
 */
package com.kakao.i.home.ui.account

import android.content.Context
import android.content.Intent
import androidx.fragment.app.Fragment
import ui.base.SimpleFragmentActivity
import app.profile.ui.ProfileFragment

class AccountActivity : SimpleFragmentActivity() {

    override fun getContentFragment(): Fragment = ProfileFragment.newInstance()

    override fun isToolbarDividerEnabled() = false

    companion object {
        fun createIntent(context: Context): Intent = Intent(context, AccountActivity::class.java)
    }

}
