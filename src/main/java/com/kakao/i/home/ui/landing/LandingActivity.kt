/*
 * Reads the landing type and optional id from an intent built by createIntent, then starts the
 * matching screen or opens the store listing. It finishes in every case, so this activity never
 * stays on screen.
 */
package com.kakao.i.home.ui.landing

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import app.common.ui.AppLauncher
import com.kakao.i.home.data.valueobject.LandingType
import com.kakao.i.home.ui.aptcommon.AptCommonActivity
import com.kakao.i.home.ui.manage.thing.ThingActivity
import com.kakao.i.home.ui.member.MemberActivity

/**
 * Routes a tapped push or notification to the screen its landing type names, then closes.
 */
class LandingActivity : Activity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // hasExtra separates a missing id from a stored zero, so a THING landing without an id
        // starts nothing.
        val id = if (intent.hasExtra(EXTRA_ID)) intent.getLongExtra(EXTRA_ID, 0L) else null
        when (LandingType.get(intent.getStringExtra(EXTRA_TYPE))) {
            LandingType.MEMBERS -> startActivity(MemberActivity.createIntent(this))
            LandingType.APT_COMMON -> startActivity(AptCommonActivity.createIntent(this))
            LandingType.THING -> id?.let { startActivity(ThingActivity.createIntent(this, it)) }
            LandingType.UPDATE -> AppLauncher.openHomeStore(this)
            LandingType.NONE -> Unit
        }
        // Runs after every branch, including NONE and a THING landing that had no id.
        finish()
    }

    companion object {
        private const val EXTRA_TYPE = "type"
        private const val EXTRA_ID = "id"

        fun createIntent(context: Context, type: String, id: Long?): Intent =
            Intent(context, LandingActivity::class.java).putExtra(EXTRA_TYPE, type).apply {
                // The id is left out when null, which is what the hasExtra check above relies on.
                id?.let { putExtra(EXTRA_ID, it) }
            }
    }
}
