/*
 * Shows the mode-editing fragment in the shared activity_mode layout after the content view and
 * toolbar are set up. Callers pass the mode's id through createIntent under the "id" extra.
 */
package com.kakao.i.home.ui.automation.manage.modify

import android.content.Context
import android.content.Intent
import android.os.Bundle
import ui.base.BaseActivity
import com.kakao.i.home.R
import app.ui.modemodify.ModeModifyFragment

class ModeModifyActivity : BaseActivity() {
    /**
     * Read from the launching intent on first access, and it falls back to 0 when the "id" extra
     * is missing.
     */
    val modeId: Long by lazy { intent.getLongExtra("id", 0L) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_mode)
        setDefaultToolbar()
        loadModeFragment()
    }

    private fun loadModeFragment() = replaceFragment(ModeModifyFragment.newInstance())

    companion object {
        fun createIntent(context: Context, id: Long): Intent =
            Intent(context, ModeModifyActivity::class.java).putExtra("id", id)
    }
}
