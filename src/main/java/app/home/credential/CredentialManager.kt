package app.home.credential

import androidx.fragment.app.Fragment
import hf.b_2

interface CredentialManager {
    /**
     * Implementations may start an activity from the given fragment.
     */
    fun requestCredential(fragment: androidx.fragment.app.Fragment): b_2
}
