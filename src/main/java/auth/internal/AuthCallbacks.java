/*
 * Receives replies to auth service calls over Binder, with one method per kind of reply: token,
 * user, code, account info, status, plain success, strings, credentials, cancellation and
 * multi-factor data. FirebaseAuthCallbacksStub decodes incoming transactions into these calls, and
 * each operation hands its callbacks object to the AuthService method it invokes.
 */
package auth.internal;

import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.common.api.Status;

import f4.l1_2;
import f4.o1_2;
import f4.p1_2;
import f4.x1_2;

public interface AuthCallbacks extends IInterface {
    void onAccountInfo(x1_2 accountInfo) throws RemoteException;
    void onStatus(Status status) throws RemoteException;
    void onSuccess() throws RemoteException;
    void onCompleteWithoutResult() throws RemoteException;
    void onStringResponse(String response) throws RemoteException;
    void onRefreshToken(String token) throws RemoteException;
    void onCustomToken(String token) throws RemoteException;
    /**
     * Carries both a failure status and a phone credential, decoded in that order from one
     * transaction.
     */
    void onCredentialStatus(Status status, o5.b0_2 credential) throws RemoteException;
    void onCredentialResponse(o5.b0_2 credential) throws RemoteException;
    void onUserResponse(p1_2 tokenResponse, o1_2 userInfo) throws RemoteException;
    void onTokenResponse(p1_2 tokenResponse) throws RemoteException;
    void onCodeResponse(l1_2 codeResponse) throws RemoteException;
    void onCancelled() throws RemoteException;
    void onMultiFactorResponse(f4.h1_2 multiFactorResponse) throws RemoteException;
    void onSecondFactorResponse(f4.j1_2 secondFactorResponse) throws RemoteException;
}
