/*
 * Shows NotificationFragment for the thing id passed in "thing_id", under an up-enabled toolbar
 * titled with the report string and without a divider.
 */
package com.kakao.i.home.ui.manage.thing.report

import android.content.Context
import android.content.Intent
import androidx.fragment.app.Fragment
import ui.base.SimpleFragmentActivity
import com.kakao.i.home.R
import app.notification2.NotificationFragment

class ReportActivity : SimpleFragmentActivity() {
    /**
     * Is -1 when the extra is missing, and that value still goes to NotificationFragment.
     */
    val thingId: Long by lazy { intent.getLongExtra("thing_id", -1L) }
    override fun setDefaultToolbar() {
        super.setDefaultToolbar()
        setHomeAsUpEnabled(true)
        setActionBarTitle(getString(R.string.title_activity_report))
    }
    override fun isToolbarDividerEnabled() = false
    override fun getContentFragment(): Fragment = NotificationFragment.newInstance(thingId)
    companion object {
        fun createIntent(context: Context, thingId: Long): Intent =
            Intent(context, ReportActivity::class.java).apply {
                putExtra("thing_id", thingId)
            }
    }
}
