package com.kakao.i.home.ui.extension

import android.content.Context
import android.content.Intent
import androidx.fragment.app.Fragment
import ui.base.SimpleFragmentActivity
import app.rensarex.ExtensionManagementFragment

class ExtensionActivity : SimpleFragmentActivity() {

    companion object {
        fun newIntent(context: Context): Intent {
            return Intent(context, ExtensionActivity::class.java)
        }
    }

    override fun isToolbarDividerEnabled() = false

    /**
     * Each call builds a new fragment instance rather than returning a shared
     * one.
     */
    override fun getContentFragment(): Fragment = ExtensionManagementFragment.newInstance()

}
