/*
 * Maps credential failures to toast message resources and passes a fragment to the injected
 * CredentialManager, returning its Completable unchanged. CredentialException carries a
 * CredentialError, whose messageId gives the toast text.
 */
package app.home.credential

import androidx.fragment.app.Fragment
import com.kakao.i.home.R
import io.reactivex.Completable
import resources.ResourceProvider

class CredentialFacade(
    private val confirmCredentialManager: CredentialManager,
    private val resourceProvider: ResourceProvider
) {
    /**
     * CANCEL, CONFIRM_CREDENTIAL_REQUESTED and KEYGUARD_SECURE_REQUIRED carry 0 rather than a
     * string resource, so they have no toast text of their own.
     */
    enum class CredentialError(
        val messageId: Int
    ) {
        CANCEL(0),
        CONFIRM_CREDENTIAL_REQUESTED(0),
        KEYGUARD_SECURE_REQUIRED(0),
        UNKNOWN(R.string.toast_error_credential_unknown),
        UNSUPPORTED(R.string.toast_error_credential_unsupported),
        TIMEOUT(R.string.toast_error_credential_timeout),
        TOO_MANY_FAILED(R.string.toast_error_credential_too_many_failed),
        RETRY_REQUIRED(R.string.toast_error_credential_retry_required),
        NO_SPACE(R.string.toast_error_credential_no_space)
    }

    class CredentialException(val error: CredentialError = CredentialError.UNKNOWN) : RuntimeException()
    class CredentialCancelledException : RuntimeException()

    fun requestCredential(fragment: Fragment): Completable {
        return confirmCredentialManager.requestCredential(fragment)
    }
}
