/*
 * Hosts MemberFragment in a simple fragment activity with the toolbar divider off. createIntent
 * adds no extras, so the screen needs no input.
 */
package com.kakao.i.home.ui.member

import android.content.Context
import android.content.Intent
import androidx.fragment.app.Fragment
import ui.base.SimpleFragmentActivity
import app.home.member.MemberFragment

class MemberActivity: SimpleFragmentActivity() {
    override fun getContentFragment(): Fragment = MemberFragment.newInstance()
    override fun isToolbarDividerEnabled(): Boolean = false
    companion object {
        fun createIntent(context: Context): Intent =
            Intent(context, MemberActivity::class.java)
    }
}
