/*
 * Shows the login layout after the base activity's setup and asks that base to run its version
 * check and deprecated-version dialog. On first launch, as reported by persistenceStorage, it also
 * starts the walkthrough on top of this screen.
 */
package com.kakao.i.home.ui.auth

import android.content.Context
import android.content.Intent
import android.os.Bundle
import ui.base.AuthVersionActivity
import com.kakao.i.home.R
import com.kakao.i.home.ui.walkthrough.WalkthroughActivity

class LoginActivity : AuthVersionActivity() {

    override fun needsVersionCheck() = true
    override fun shouldShowDeprecatedDialog() = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_login)

        if (persistenceStorage.isFirstLaunch) {
            startActivity(WalkthroughActivity.createIntent(this))
        }
    }

    companion object {
        fun createIntent(context: Context): Intent = Intent(context, LoginActivity::class.java)
    }
}
