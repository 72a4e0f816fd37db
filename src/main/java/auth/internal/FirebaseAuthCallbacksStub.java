/*
 * Decodes incoming Binder transactions into AuthCallbacks calls. The transaction code picks the
 * callback, and the parcel supplies its arguments, read in parameter order. The class is abstract,
 * so subclasses supply the callback bodies while this class only routes.
 */
package auth.internal;

import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.common.api.Status;

import f4.l1_2;
import f4.o1_2;
import f4.p1_2;
import f4.x1_2;

public abstract class FirebaseAuthCallbacksStub extends f4.a_2 implements AuthCallbacks {
    @Override // f4.a_2
    protected final boolean g(int code, Parcel parcel, Parcel reply, int flags) throws RemoteException {
        switch (code) {
            case 1:
                onTokenResponse(f4.u0_2.a(parcel, p1_2.CREATOR));
                break;
            case 2:
                // The two objects are read back to back, token response first; swapping the reads
                // would misparse the reply.
                onUserResponse(f4.u0_2.a(parcel, p1_2.CREATOR), f4.u0_2.a(parcel, o1_2.CREATOR));
                break;
            case 3:
                onCodeResponse(f4.u0_2.a(parcel, l1_2.CREATOR));
                break;
            case 4:
                onAccountInfo(f4.u0_2.a(parcel, x1_2.CREATOR));
                break;
            case 5:
                onStatus(f4.u0_2.a(parcel, Status.CREATOR));
                break;
            case 6:
                onSuccess();
                break;
            case 7:
                onCompleteWithoutResult();
                break;
            case 8:
                onStringResponse(parcel.readString());
                break;
            case 9:
                onRefreshToken(parcel.readString());
                break;
            case 10:
                onCredentialResponse(f4.u0_2.a(parcel, o5.b0_2.CREATOR));
                break;
            case 11:
                onCustomToken(parcel.readString());
                break;
            case 12:
                // Status is read before the phone credential, so the sender must write them in
                // that order.
                onCredentialStatus(f4.u0_2.a(parcel, Status.CREATOR), f4.u0_2.a(parcel, o5.b0_2.CREATOR));
                break;
            case 13:
                onCancelled();
                break;
            case 14:
                onMultiFactorResponse(f4.u0_2.a(parcel, f4.h1_2.CREATOR));
                break;
            case 15:
                onSecondFactorResponse(f4.u0_2.a(parcel, f4.j1_2.CREATOR));
                break;
            default:
                return false;
        }
        return true;
    }

    public FirebaseAuthCallbacksStub() {
        super("com.google.firebase.auth.api.internal.IFirebaseAuthCallbacks");
    }
}
