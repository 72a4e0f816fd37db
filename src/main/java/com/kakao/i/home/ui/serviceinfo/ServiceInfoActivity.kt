/*
 * Hosts a new ServiceInfoFragment inside the shared single-fragment activity with the toolbar
 * divider turned off; createIntent adds no extras.
 */
package com.kakao.i.home.ui.serviceinfo

import android.content.Context
import android.content.Intent
import androidx.fragment.app.Fragment
import ui.base.SimpleFragmentActivity
import info.ServiceInfoFragment

class ServiceInfoActivity : SimpleFragmentActivity() {

    override fun getContentFragment(): Fragment {
        return ServiceInfoFragment.newInstance()
    }

    companion object {
        fun createIntent(context: Context) = Intent(context, ServiceInfoActivity::class.java)
    }

    override fun isToolbarDividerEnabled(): Boolean = false
}
