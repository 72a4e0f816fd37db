/*
 * Client proxy for the advertising ID service: each method builds a token-headed parcel, sends it
 * with a fixed transaction code (1 for the ID, 2 for the limit-tracking flag), reads one value
 * from the reply and recycles the reply.
 */
package app.adid;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public final class AdvertisingIdProxy extends AbstractRemoteProxy implements AdvertisingIdInterface {
    @Override
    public final String getAdvertisingId() throws RemoteException {
        Parcel ret = transactAndRead(1, newInterfaceParcel());
        String adInfo = ret.readString();
        // The string is read before the reply is recycled, because a recycled parcel must no
        // longer be read.
        ret.recycle();
        return adInfo;
    }

    @Override
    public final boolean isLimitAdTrackingEnabled(boolean isForeground) throws RemoteException {
        Parcel data = newInterfaceParcel();
        ParcelCodec.writeBoolean(data, isForeground);
        Parcel res = transactAndRead(2, data);
        boolean enabled = ParcelCodec.readBoolean(res);
        res.recycle();
        return enabled;
    }

    AdvertisingIdProxy(IBinder binder) {
        super(binder, "com.google.android.gms.ads.identifier.internal.IAdvertisingIdService");
    }
}
