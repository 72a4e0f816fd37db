/*
 * Binder interface of the remote auth service; every method takes an AuthCallbacks object through
 * which the service replies, instead of returning a value. Current methods take a typed request
 * object, while the deprecated legacy methods take bare strings or credentials. The operations
 * pick the legacy method when their legacy flag is set, often passing a value unwrapped from the
 * same request.
 */
package auth.internal;

import android.os.IInterface;
import android.os.RemoteException;

import f4.d2_2;

public interface AuthService extends IInterface {
    void updateProfile(f4.w0_2 request, AuthCallbacks authCallbacks) throws RemoteException;

    void linkAccount(f4.r0_2 request, AuthCallbacks authCallbacks) throws RemoteException;

    void linkWithPhoneAuthCredential(f4.t0_2 request, AuthCallbacks authCallbacks) throws RemoteException;

    void getAccessToken(f4.n0_2 request, AuthCallbacks authCallbacks) throws RemoteException;

    void linkWithEmailCredential(f4.c1_2 request, AuthCallbacks authCallbacks) throws RemoteException;

    void getAccountInfo(f4.a1_2 request, AuthCallbacks authCallbacks) throws RemoteException;

    void deleteAccount(f4.y0_2 request, AuthCallbacks authCallbacks) throws RemoteException;

    void setAccountInfo(f4.p0_2 request, AuthCallbacks authCallbacks) throws RemoteException;

    @Deprecated
    void signInWithGenericCredentialLegacy(d2_2 credentialRequest, AuthCallbacks authCallbacks) throws RemoteException;

    @Deprecated
    void reauthenticateLegacy(String first, String second, String third, AuthCallbacks authCallbacks) throws RemoteException;

    /**
     * Called by LinkFederatedCredentialOperation, which passes the token response's G0() value as
     * accessToken.
     */
    @Deprecated
    void linkWithCredentialLegacy(String accessToken, d2_2 credentialRequest, AuthCallbacks authCallbacks) throws RemoteException;

    @Deprecated
    void signInWithCustomTokenLegacy(String token, AuthCallbacks authCallbacks) throws RemoteException;

    @Deprecated
    void getAccessTokenLegacy(String refreshToken, AuthCallbacks authCallbacks) throws RemoteException;

    @Deprecated
    void linkWithPhoneCredentialLegacy(String accessToken, o5.b0_2 phoneCredential, AuthCallbacks authCallbacks) throws RemoteException;

    /**
     * Used by LinkEmailCredentialOperation on its legacy path, with the value from its link
     * request's i().
     */
    @Deprecated
    void signInWithEmailCredentialLegacy(o5.e_2 emailCredential, AuthCallbacks authCallbacks) throws RemoteException;

    @Deprecated
    void signInWithCredentialLegacy(o5.b0_2 phoneCredential, AuthCallbacks authCallbacks) throws RemoteException;

    @Deprecated
    void signInWithEmailLegacy(String first, String second, AuthCallbacks authCallbacks) throws RemoteException;

    /**
     * Takes the phone request that SignInWithPhoneNumberOperation builds from a credential and a
     * tenant id.
     */
    void verifyPhoneNumber(f4.e1_2 request, AuthCallbacks authCallbacks) throws RemoteException;
}
