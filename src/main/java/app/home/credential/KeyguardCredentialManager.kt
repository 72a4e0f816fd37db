/*
 * Asks for device credential confirmation through the system keyguard. The returned Completable
 * never completes and errors in both branches, so callers read the CredentialError code.
 */
package app.home.credential

import android.app.KeyguardManager
import androidx.fragment.app.Fragment
import app.home.credential.CredentialFacade.CredentialError
import app.home.credential.CredentialFacade.CredentialException
import com.kakao.i.home.R
import io.reactivex.Completable
import io.reactivex.CompletableEmitter
import resources.ResourceProvider

class KeyguardCredentialManager(
    private val keyguardManager: KeyguardManager,
    private val resourceProvider: ResourceProvider
) : CredentialManager {

    override fun requestCredential(fragment: Fragment): Completable {
        return Completable.create { emitter: CompletableEmitter ->
            if (keyguardManager.isKeyguardSecure) {
                // This is signalled before the prompt starts, so subscribers learn at once that a
                // prompt is pending. The prompt's own result returns to the fragment as an
                // activity result with request code 1.
                emitter.onError(CredentialException(CredentialError.CONFIRM_CREDENTIAL_REQUESTED))
                launchCredentialPrompt(fragment)
            } else {
                emitter.onError(CredentialException(CredentialError.KEYGUARD_SECURE_REQUIRED))
            }
        }
    }

    private fun launchCredentialPrompt(fragment: Fragment) {
        // The keyguard returns no intent when no secure lock is set, and then nothing is started.
        val intent = keyguardManager.createConfirmDeviceCredentialIntent(
            resourceProvider.getString(R.string.title_activity_confirm_credential),
            ""
        ) ?: return
        fragment.startActivityForResult(intent, 1)
    }
}
