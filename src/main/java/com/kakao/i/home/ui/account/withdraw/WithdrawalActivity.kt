/*
 * Runs the account-withdrawal screen. The withdraw button stays usable only while the agreement
 * box is ticked, and pressing it calls the auth session manager's withdraw stream. On success the
 * application's tick() runs and the screen closes. On error the button is enabled again so the
 * user can retry. The listeners are wired in setDefaultToolbar, which onCreate calls only after
 * the binding's root becomes the content view.
 */
package com.kakao.i.home.ui.account.withdraw

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import app.home3.AuthSessionManager
import ui.base.BaseActivity
import com.kakao.i.home.HomeApplication
import app.common.ui.AnalyticsLogger
import app.home.binding.WithdrawalBinding
import io.reactivex.android.schedulers.AndroidSchedulers
import javax.inject.Inject

class WithdrawalActivity : BaseActivity() {
    private val binding: WithdrawalBinding by lazy { WithdrawalBinding.inflate(layoutInflater) }

    @Inject
    lateinit var authService: AuthSessionManager

    @SuppressLint("AutoDispose")
    override fun setDefaultToolbar() {
        super.setDefaultToolbar()
        setHomeAsUpEnabled(true)

        // Tapping anywhere on the row flips the checkbox, which fires the change listener below
        // and updates the button.
        binding.agreeLayout.setOnClickListener {
            binding.agreeCheckBox.isChecked = !binding.agreeCheckBox.isChecked
        }

        binding.agreeCheckBox.setOnCheckedChangeListener { _, isChecked ->
            binding.withdrawButton.isEnabled = isChecked
        }

        binding.withdrawButton.setOnClickListener {
            AnalyticsLogger.instance.logDeregister()
            // The button is disabled before subscribing so a second tap cannot send another
            // withdraw request while one is pending.
            it.isEnabled = false
            authService.withdraw()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    HomeApplication.instance.tick()
                    finish()
                }, { _ ->
                    it.isEnabled = true
                })
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        setDefaultToolbar()
    }

    companion object {
        fun createIntent(context: Context): Intent = Intent(context, WithdrawalActivity::class.java)
    }
}
