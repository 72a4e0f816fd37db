/*
 * Shows ScreenLockFragment under a toolbar with an up button, titled for either setting or
 * resetting the voice passcode. createIntent writes the "thing_id" and "is_reset" extras, and lazy
 * properties read them on first use.
 */
package com.kakao.i.home.ui.manage.thing.passcode

import android.content.Context
import android.content.Intent
import androidx.fragment.app.Fragment
import ui.base.SimpleFragmentActivity
import com.kakao.i.home.R
import fenvovio.ScreenLockFragment

class VoicePasscodeActivity : SimpleFragmentActivity() {
    /**
     * Is -1 when the intent lacks "thing_id".
     */
    val thingId: Long by lazy { intent.getLongExtra("thing_id", -1L) }
    /**
     * Is read lazily when setDefaultToolbar runs. A missing flag counts as false, which gives the
     * "set" title.
     */
    private val title: String by lazy {
        if (intent.getBooleanExtra("is_reset", false)) {
            getString(R.string.title_activity_voice_passcode_reset)
        } else {
            getString(R.string.title_activity_voice_passcode_set)
        }
    }
    override fun setDefaultToolbar() {
        super.setDefaultToolbar()
        setHomeAsUpEnabled(true)
        setActionBarTitle(title)
    }
    override fun getContentFragment(): Fragment = ScreenLockFragment.newInstance()
    companion object {
        fun createIntent(context: Context, thingId: Long, isReset: Boolean): Intent =
            Intent(context, VoicePasscodeActivity::class.java)
                .apply {
                    putExtra("thing_id", thingId)
                    putExtra("is_reset", isReset)
                }
    }
}
