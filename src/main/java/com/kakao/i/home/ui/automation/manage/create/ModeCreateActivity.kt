/*
 * Shows the mode-creation fragment inside the shared activity_mode layout. The content view and
 * toolbar are set up first, so the layout exists before a new ModeCreateFragment is placed through
 * replaceFragment.
 */
package com.kakao.i.home.ui.automation.manage.create

import android.content.Context
import android.content.Intent
import android.os.Bundle
import ui.base.BaseActivity
import com.kakao.i.home.R
import create.ModeCreateFragment

class ModeCreateActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_mode)
        setDefaultToolbar()
        showCreateFragment()
    }

    private fun showCreateFragment() = replaceFragment(ModeCreateFragment.newInstance())

    companion object {
        fun createIntent(context: Context): Intent = Intent(context, ModeCreateActivity::class.java)
    }
}
