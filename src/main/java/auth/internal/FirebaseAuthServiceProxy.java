/*
 * Client-side stub for a remote authentication service reached through an IBinder. Each method
 * takes a parcel from the RemoteProxy base, writes its arguments in a fixed order with the
 * AuthCallbacks always last, and sends it with transact under a method-specific code. The remote
 * side picks its handler by that code and reads the parcel in sequence, so both the code and the
 * write order must stay in step with it. No reply is read here; answers come back through the
 * callbacks object. Each of the four reauthenticate calls in this package uses one legacy and one
 * newer method.
 */
package auth.internal;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import authapi.AccessTokenRequest;
import authapi.DeleteAccountRequest;
import authapi.EmailCredentialRequest;
import authapi.EmailPasswordRequest;
import authapi.GenericAuthRequest;
import authapi.GenericCredential;
import authapi.LinkAccountRequest;
import authapi.ParcelUtil;
import authapi.PhoneAuthCredentialRequest;
import authapi.PhoneCredentialRequest;
import authapi.RemoteProxy;
import authapi.SetAccountInfoRequest;

import authmodel.EmailAuthCredential;
import authmodel.PhoneAuthCredential;

public final class FirebaseAuthServiceProxy extends RemoteProxy implements AuthService {

    /**
     * Code 23: the credential, then callbacks; ReauthenticateWithPhoneCall uses this on its legacy
     * path.
     */
    @Override
    public final void signInWithCredentialLegacy(PhoneAuthCredential credential, AuthCallbacks callbacks) throws RemoteException {
        Parcel obtainParcel = obtainParcel();
        ParcelUtil.writeParcelable(obtainParcel, credential);
        ParcelUtil.writeCallback(obtainParcel, callbacks);
        transact(23, obtainParcel);
    }

    /**
     * Code 12: user ID string first, then the credential and callbacks.
     */
    @Override
    public final void linkWithCredentialLegacy(String userId, GenericCredential credential, AuthCallbacks callbacks) throws RemoteException {
        Parcel obtainParcel = obtainParcel();
        obtainParcel.writeString(userId);
        ParcelUtil.writeParcelable(obtainParcel, credential);
        ParcelUtil.writeCallback(obtainParcel, callbacks);
        transact(12, obtainParcel);
    }

    /**
     * Code 108: request, then callbacks; ReauthenticateWithEmailPasswordCall uses this on its
     * non-legacy path.
     */
    @Override
    public final void getAccountInfo(EmailPasswordRequest request, AuthCallbacks callbacks) throws RemoteException {
        Parcel obtainParcel = obtainParcel();
        ParcelUtil.writeParcelable(obtainParcel, request);
        ParcelUtil.writeCallback(obtainParcel, callbacks);
        transact(108, obtainParcel);
    }

    /**
     * Code 29; ReauthenticateWithEmailLinkCall's legacy path passes only the credential taken from
     * its request.
     */
    @Override
    public final void signInWithEmailCredentialLegacy(EmailAuthCredential credential, AuthCallbacks callbacks) throws RemoteException {
        Parcel obtainParcel = obtainParcel();
        ParcelUtil.writeParcelable(obtainParcel, credential);
        ParcelUtil.writeCallback(obtainParcel, callbacks);
        transact(29, obtainParcel);
    }

    /**
     * Code 112: request, then callbacks.
     */
    @Override
    public final void linkAccount(LinkAccountRequest request, AuthCallbacks callbacks) throws RemoteException {
        Parcel obtainParcel = obtainParcel();
        ParcelUtil.writeParcelable(obtainParcel, request);
        ParcelUtil.writeCallback(obtainParcel, callbacks);
        transact(112, obtainParcel);
    }

    /**
     * Code 8: email before password, then callbacks; ReauthenticateWithEmailPasswordCall's legacy
     * path sends no tenant ID through it.
     */
    @Override
    public final void signInWithEmailLegacy(String email, String password, AuthCallbacks callbacks) throws RemoteException {
        Parcel obtainParcel = obtainParcel();
        obtainParcel.writeString(email);
        obtainParcel.writeString(password);
        ParcelUtil.writeCallback(obtainParcel, callbacks);
        transact(8, obtainParcel);
    }

    /**
     * Code 1: the token string, then callbacks.
     */
    @Override
    public final void signInWithCustomTokenLegacy(String token, AuthCallbacks callbacks) throws RemoteException {
        Parcel obtainParcel = obtainParcel();
        obtainParcel.writeString(token);
        ParcelUtil.writeCallback(obtainParcel, callbacks);
        transact(1, obtainParcel);
    }

    /**
     * Code 24: user ID first, then the phone credential and callbacks.
     */
    @Override
    public final void linkWithPhoneCredentialLegacy(String userId, PhoneAuthCredential credential, AuthCallbacks callbacks) throws RemoteException {
        Parcel obtainParcel = obtainParcel();
        obtainParcel.writeString(userId);
        ParcelUtil.writeParcelable(obtainParcel, credential);
        ParcelUtil.writeCallback(obtainParcel, callbacks);
        transact(24, obtainParcel);
    }

    /**
     * Code 3; ReauthenticateWithCredentialCall's legacy path sends only the generic credential
     * from its request.
     */
    @Override
    public final void signInWithGenericCredentialLegacy(GenericCredential credential, AuthCallbacks callbacks) throws RemoteException {
        Parcel obtainParcel = obtainParcel();
        ParcelUtil.writeParcelable(obtainParcel, credential);
        ParcelUtil.writeCallback(obtainParcel, callbacks);
        transact(3, obtainParcel);
    }

    /**
     * Code 101: request, then callbacks.
     */
    @Override
    public final void getAccessToken(AccessTokenRequest request, AuthCallbacks callbacks) throws RemoteException {
        Parcel obtainParcel = obtainParcel();
        ParcelUtil.writeParcelable(obtainParcel, request);
        ParcelUtil.writeCallback(obtainParcel, callbacks);
        transact(101, obtainParcel);
    }

    /**
     * Code 129; the non-legacy path of ReauthenticateWithEmailLinkCall.
     */
    @Override
    public final void linkWithEmailCredential(EmailCredentialRequest request, AuthCallbacks callbacks) throws RemoteException {
        Parcel obtainParcel = obtainParcel();
        ParcelUtil.writeParcelable(obtainParcel, request);
        ParcelUtil.writeCallback(obtainParcel, callbacks);
        transact(129, obtainParcel);
    }

    /**
     * Code 124: request, then callbacks.
     */
    @Override
    public final void linkWithPhoneAuthCredential(PhoneAuthCredentialRequest request, AuthCallbacks callbacks) throws RemoteException {
        Parcel obtainParcel = obtainParcel();
        ParcelUtil.writeParcelable(obtainParcel, request);
        ParcelUtil.writeCallback(obtainParcel, callbacks);
        transact(124, obtainParcel);
    }

    /**
     * Code 103; ReauthenticateWithCredentialCall's non-legacy path sends its whole
     * GenericAuthRequest here.
     */
    @Override
    public final void updateProfile(GenericAuthRequest request, AuthCallbacks callbacks) throws RemoteException {
        Parcel obtainParcel = obtainParcel();
        ParcelUtil.writeParcelable(obtainParcel, request);
        ParcelUtil.writeCallback(obtainParcel, callbacks);
        transact(103, obtainParcel);
    }

    /**
     * Code 102: request, then callbacks.
     */
    @Override
    public final void deleteAccount(DeleteAccountRequest request, AuthCallbacks callbacks) throws RemoteException {
        Parcel obtainParcel = obtainParcel();
        ParcelUtil.writeParcelable(obtainParcel, request);
        ParcelUtil.writeCallback(obtainParcel, callbacks);
        transact(102, obtainParcel);
    }

    /**
     * Code 123; the non-legacy path of ReauthenticateWithPhoneCall.
     */
    @Override
    public final void verifyPhoneNumber(PhoneCredentialRequest request, AuthCallbacks callbacks) throws RemoteException {
        Parcel obtainParcel = obtainParcel();
        ParcelUtil.writeParcelable(obtainParcel, request);
        ParcelUtil.writeCallback(obtainParcel, callbacks);
        transact(123, obtainParcel);
    }

    /**
     * Code 2: a single string, then callbacks.
     */
    @Override
    public final void sendEmailVerification(String token, AuthCallbacks callbacks) throws RemoteException {
        Parcel obtainParcel = obtainParcel();
        obtainParcel.writeString(token);
        ParcelUtil.writeCallback(obtainParcel, callbacks);
        transact(2, obtainParcel);
    }

    /**
     * Code 11: email, password and tenant ID in that order; swapping any two writes would shift
     * what the remote side reads.
     */
    @Override
    public final void reauthenticateLegacy(String email, String password, String tenantId, AuthCallbacks callbacks) throws RemoteException {
        Parcel obtainParcel = obtainParcel();
        obtainParcel.writeString(email);
        obtainParcel.writeString(password);
        obtainParcel.writeString(tenantId);
        ParcelUtil.writeCallback(obtainParcel, callbacks);
        transact(11, obtainParcel);
    }

    /**
     * Code 111: request, then callbacks.
     */
    @Override
    public final void setAccountInfo(SetAccountInfoRequest request, AuthCallbacks callbacks) throws RemoteException {
        Parcel obtainParcel = obtainParcel();
        ParcelUtil.writeParcelable(obtainParcel, request);
        ParcelUtil.writeCallback(obtainParcel, callbacks);
        transact(111, obtainParcel);
    }

    /**
     * The descriptor string names the remote interface this proxy talks to and must match the one
     * the service side expects.
     */
    FirebaseAuthServiceProxy(IBinder binder) {
        super(binder, "com.google.firebase.auth.api.internal.IFirebaseAuthService");
    }
}
