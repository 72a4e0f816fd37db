/*
 * Waits for the device authentication reported by securityService and, when it reports true, swaps
 * in VoicePasscodeFragment. The first wait starts from a post after the view is created, and the
 * error view's action starts it again. Each wait is disposed when the view is destroyed. When a
 * device credential is required, a snackbar offers to open the system screen for setting a new
 * password.
 */
package fenvovio

import android.app.admin.DevicePolicyManager
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle

import app.home.binding.SecureCheckBinding

import com.google.android.material.snackbar.Snackbar
import com.kakao.i.home.R
import com.uber.autodispose.android.lifecycle.autoDispose

import logging.Logger

import ui.base.SecureFragment

class ScreenLockFragment : SecureFragment() {
    private lateinit var binding: SecureCheckBinding
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) =
        SecureCheckBinding.inflate(inflater, container, false)
            .also {
                binding = it
            }.root

    override fun onDeviceCredentialRequired() {
        Snackbar.make(
            binding.coordinatorLayout,
            getString(R.string.snackbar_screen_lock_request),
            Snackbar.LENGTH_LONG,
        ).setAction(
            R.string.button_keyguard_setting
        ) {
            startActivity(Intent(DevicePolicyManager.ACTION_SET_NEW_PASSWORD))
        }.setActionTextColor(
            ContextCompat.getColor(requireContext(), R.color.textColorYellow)
        ).show()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.errorStateView.setOnActionClickListener {
            observeScreenLockRequest()
        }
        // Posting defers the first request until the current main-thread work, including this
        // method, has finished.
        view.post {
            observeScreenLockRequest()
        }
    }


    private fun observeScreenLockRequest() {
        securityService.awaitAuthentication()
            .autoDispose(viewLifecycleOwner, Lifecycle.Event.ON_DESTROY)
            .subscribe(
                {
                    // A false result leaves this screen in place; only true moves on.
                    if (it) {
                        replaceFragment(VoicePasscodeFragment.newInstance())
                    }
                },
                this::logError
            )
    }

    /**
     * Errors are only logged, so a failed wait leaves the screen as it is until the retry action
     * is used.
     */
    private fun logError(e: Throwable) {
        Logger.d(e)
    }

    companion object {
        fun newInstance() = ScreenLockFragment()
    }
}
