/*
 * Answers authentication requests with a biometric prompt and reports the outcome back through the
 * AuthenticationHolder. Each onResume subscribes to observeAuthentication on the main thread, and
 * every emission shows a prompt. Success emits true; errors become CredentialException kinds
 * handled on the main thread, where a general cancel asks the CredentialFacade for the device
 * credential and other errors emit false and may show a toast. Activity results go to the holder
 * as well.
 */
package ui.base

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Handler
import android.os.Looper
import androidx.biometric.BiometricPrompt
import app.common.ui.ErrorToaster
import app.home.credential.CredentialFacade
import app.home.credential.CredentialFacade.CredentialCancelledException
import app.home.credential.CredentialFacade.CredentialError.CANCEL
import app.home.credential.CredentialFacade.CredentialError.CONFIRM_CREDENTIAL_REQUESTED
import app.home.credential.CredentialFacade.CredentialError.KEYGUARD_SECURE_REQUIRED
import app.home.credential.CredentialFacade.CredentialError.TIMEOUT
import app.home.credential.CredentialFacade.CredentialError.TOO_MANY_FAILED
import app.home.credential.CredentialFacade.CredentialException
import app.session.AuthenticationHolder
import com.kakao.i.home.R
import com.uber.autodispose.AutoDispose
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider
import io.reactivex.android.schedulers.AndroidSchedulers
import java.util.concurrent.Executors
import javax.inject.Inject
import logging.Logger
import resources.ResourceProvider

abstract class SecureFragment : BaseFragment() {

    @Inject
    lateinit var securityService: AuthenticationHolder

    @Inject
    lateinit var securityManager: CredentialFacade

    @Inject
    lateinit var resourceProvider: ResourceProvider

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Every activity result is passed to the holder with its request and result codes.
        securityService.onActivityResult(requestCode, resultCode)
    }

    override fun onResume() {
        super.onResume()
        // Subscribed on each resume; the lifecycle scope ends it at the matching event, onPause,
        // so prompts appear only while resumed, and stream errors are ignored.
        securityService.observeAuthentication().observeOn(AndroidSchedulers.mainThread())
                .`as`(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe({
                    showBiometricPrompt(this)
                }, { })
    }

    private fun showBiometricPrompt(fragment: SecureFragment) {
        // One shared single-thread executor serves every prompt, so callbacks do not arrive on
        // the main thread.
        BiometricPrompt(fragment.requireActivity(), biometricExecutor, object : BiometricPrompt.AuthenticationCallback() {

            @SuppressLint("SwitchIntDef")
            override fun onAuthenticationError(errorCode: Int, errString: CharSequence) {
                super.onAuthenticationError(errorCode, errString)
                // Errors arrive on the executor thread; posting to the main looper lets the
                // handling run toasts and fragment calls there.
                Handler(Looper.getMainLooper()).post {
                    // Cancel, timeout and lockout map to typed errors; any other code, including
                    // the negative button, becomes CredentialCancelledException, which leads to a
                    // device credential request.
                    when (errorCode) {
                        BiometricPrompt.ERROR_USER_CANCELED -> fragment.handleConfirmCredentialError(
                                e = CredentialException(CANCEL)
                        )
                        BiometricPrompt.ERROR_TIMEOUT -> fragment.handleConfirmCredentialError(
                                e = CredentialException(TIMEOUT)
                        )
                        BiometricPrompt.ERROR_LOCKOUT -> fragment.handleConfirmCredentialError(
                                e = CredentialException(TOO_MANY_FAILED)
                        )
                        else -> fragment.handleConfirmCredentialError(
                                e = CredentialCancelledException()
                        )
                    }
                }
            }

            override fun onAuthenticationSucceeded(result: BiometricPrompt.AuthenticationResult) {
                super.onAuthenticationSucceeded(result)
                Logger.log("onAuthenticationSucceeded")
                // Emitted directly on the executor thread, unlike the error path.
                fragment.securityService.emitAuthResult(true)
            }
        }).authenticate(
                BiometricPrompt.PromptInfo.Builder()
                        .setTitle(fragment.resourceProvider.getString(R.string.title_dialog_biometric_authentication))
                        .setDescription(fragment.resourceProvider.getString(R.string.desc_dialog_biometric_authentication))
                        .setNegativeButtonText(fragment.resourceProvider.getString(R.string.button_authenticate_with_password))
                        .build())
    }

    /**
     * Called for KEYGUARD_SECURE_REQUIRED, before false is emitted.
     */
    abstract fun onDeviceCredentialRequired()

    private companion object {
        private val biometricExecutor = Executors.newSingleThreadExecutor()
    }

    @SuppressLint("CheckResult", "AutoDispose")
    private fun handleConfirmCredentialError(e: Throwable) {
        // Cancel은 다시 요청.
        if (e is CredentialCancelledException) {
            // Only the error path matters here; its errors are sent to handleAuthError.
            securityManager.requestCredential(this)
                    .`as`(AutoDispose.autoDisposable<Any>(AndroidLifecycleScopeProvider.from(this)))
                    .subscribe({
                        Logger.log("requestConfirmCredential success, this was not never reached")
                    }, {
                        handleAuthError(it)
                    })
        } else {
            handleAuthError(e)
        }
    }

    private fun handleAuthError(e: Throwable) {
        if (e is CredentialException) {
            when (e.error) {
                // Emits no result and shows nothing.
                CONFIRM_CREDENTIAL_REQUESTED -> {}
                CANCEL -> securityService.emitAuthResult(false)
                // The subclass is told first, then the request is reported as failed.
                KEYGUARD_SECURE_REQUIRED -> {
                    onDeviceCredentialRequired()
                    securityService.emitAuthResult(false)
                }
                else -> {
                    securityService.emitAuthResult(false)
                    ErrorToaster.showStringResource(e.error.messageId)
                }
            }
        } else {
            // Errors that are not CredentialException emit false and show a general error toast.
            securityService.emitAuthResult(false)
            ErrorToaster.showError(e)
        }
    }
}
