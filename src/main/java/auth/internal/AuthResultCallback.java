/*
 * Routes a finished service call into the operation's completion source. With a null status the
 * result goes to c; otherwise an exception built by AuthExceptions goes to b. The kind of
 * exception depends on the operation's state: a multi-factor resolver takes precedence over a
 * stored credential, and a plain status exception is the fallback.
 */
package auth.internal;

import com.google.android.gms.common.api.Status;
import com.google.firebase.auth.FirebaseAuth;

import s3.s_2;

public final class AuthResultCallback<ResultT, CallbackT> implements ResultCallback<ResultT> {
    private final o4.j_2<ResultT> completionSource;
    private final AuthOperation<ResultT, CallbackT> operation;

    public AuthResultCallback(AuthOperation<ResultT, CallbackT> authOperation, o4.j_2<ResultT> completionSource) {
        this.operation = authOperation;
        this.completionSource = completionSource;
    }

    @Override // auth.internal.ResultCallback
    public final void onResult(ResultT result, Status status) {
        s_2.k(this.completionSource, "completion source cannot be null");
        if (status != null) {
            AuthOperation<ResultT, CallbackT> authOperation = this.operation;
            if (authOperation.multiFactorResolver != null) {
                o4.j_2<ResultT> source = this.completionSource;
                FirebaseAuth instance = FirebaseAuth.getInstance(authOperation.app);
                // Example: an operation named reauthenticateWithCredentialWithData passes its
                // tokenResponse into the exception, while one named linkFederatedCredential passes
                // null.
                AuthOperation<ResultT, CallbackT> authOperation2 = this.operation;
                // Only reauthentication attempts pass the token response along with the resolver
                source.b(AuthExceptions.multiFactorException(instance, authOperation2.multiFactorResolver, !"reauthenticateWithCredential".equals(authOperation2.getOperationName()) && !"reauthenticateWithCredentialWithData".equals(this.operation.getOperationName()) ? null : this.operation.tokenResponse));
                return;
            }
            o5.c_2 credential = authOperation.credential;
            if (credential != null) {
                // The operation's provider id and session id go into the exception together with
                // the status and credential.
                this.completionSource.b(AuthExceptions.credentialException(status, credential, authOperation.providerId, authOperation.sessionId));
            } else {
                this.completionSource.b(AuthExceptions.statusException(status));
            }
        } else {
            this.completionSource.c(result);
        }
    }
}
