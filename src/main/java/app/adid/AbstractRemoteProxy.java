/*
 * Base for Binder client proxies: it keeps the remote IBinder, starts each request parcel with the
 * interface token and runs one transaction, whose reply the subclass then reads. A call goes
 * newInterfaceParcel(), then any arguments are written, then transactAndRead(), which consumes the
 * request parcel.
 */
package app.adid;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public class AbstractRemoteProxy implements IInterface {
    private final IBinder remote;
    private final String descriptor;

    protected final Parcel newInterfaceParcel() {
        Parcel parcel = Parcel.obtain();
        parcel.writeInterfaceToken(descriptor);
        return parcel;
    }

    /**
     * The request parcel is recycled in every outcome, so callers must not touch it afterward. On
     * success the caller owns the reply and must recycle it. readException() rethrows an exception
     * written by the remote side, and on any RuntimeException the reply is recycled before the
     * rethrow.
     */
    protected final Parcel transactAndRead(int method, Parcel parcel) throws RemoteException {
        Parcel reply = Parcel.obtain();
        try {
            remote.transact(method, parcel, reply, 0);
            reply.readException();
            return reply;
        } catch (RuntimeException e) {
            reply.recycle();
            throw e;
        } finally {
            parcel.recycle();
        }
    }

    protected AbstractRemoteProxy(IBinder remote, String descriptor) {
        this.remote = remote;
        this.descriptor = "com.google.android.gms.ads.identifier.internal.IAdvertisingIdService";
    }

    @Override
    public final IBinder asBinder() {
        return remote;
    }
}
