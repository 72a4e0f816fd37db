// Stand-in for Firebase Auth's signed-in user (firebase-auth is not served on Maven Central): the uid the
// stand-in server issued the custom token for; its ID token is that token, which the stand-in server accepts.
package com.google.firebase.auth;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

public class FirebaseUser {
    private final String uid;
    private final String token;

    FirebaseUser(String uid, String token) {
        this.uid = uid;
        this.token = token;
    }

    @NonNull
    public String getUid() {
        return uid;
    }

    @NonNull
    public Task<GetTokenResult> getIdToken(boolean forceRefresh) {
        TaskCompletionSource<GetTokenResult> source = new TaskCompletionSource<>();
        if (FirebaseAuth.getInstance().getCurrentUser() != this) {
            source.setException(new FirebaseAuthException("ERROR_USER_NOT_FOUND", "This user is signed out."));
        } else {
            source.setResult(new GetTokenResult(token));
        }
        return source.getTask();
    }
}
