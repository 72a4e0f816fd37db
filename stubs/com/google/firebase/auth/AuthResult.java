// Stand-in for Firebase Auth's sign-in result (firebase-auth is not served on Maven Central).
package com.google.firebase.auth;

import androidx.annotation.Nullable;

public interface AuthResult {
    @Nullable
    FirebaseUser getUser();
}
