/*
 * Abstraction for asking the user to confirm device credentials, reported as a Completable.
 */
package app.home.credential

import androidx.fragment.app.Fragment
import io.reactivex.Completable

interface CredentialManager {
    fun requestCredential(fragment: androidx.fragment.app.Fragment): Completable
}
