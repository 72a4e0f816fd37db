// Stand-in for Firebase Auth's signed-in user (firebase-auth is not served on Maven Central): the uid the
// stand-in server issued the custom token for; its ID token is the custom token it signed in with.
// GetTokenResult and FirebaseAuthException come from the served firebase-auth-interop.
package com.google.firebase.auth;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

import java.util.HashMap;
import java.util.Map;

public class FirebaseUser {
    private final String uid;
    private final String token;

    private final long signedInAt = System.currentTimeMillis() / 1000;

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
            Map<String, Object> claims = new HashMap<>();
            claims.put("sub", uid);
            claims.put("auth_time", signedInAt);
            claims.put("iat", signedInAt);
            claims.put("exp", signedInAt + 3600);
            source.setResult(new GetTokenResult(token, claims));
        }
        return source.getTask();
    }
}
