/*
 * Turns an IBinder into an AdvertisingIdInterface, returning the in-process object directly when
 * one exists and wrapping the binder in a new AdvertisingIdProxy otherwise.
 */
package app.adid;

import android.os.IBinder;
import android.os.IInterface;

public abstract class AdvertisingIdStub extends AbstractRemoteStub implements AdvertisingIdInterface {
    public static AdvertisingIdInterface asInterface(IBinder binder) {
        if (binder == null) {
            return null;
        }
        // queryLocalInterface returns an object only for a binder registered in this process under
        // this descriptor; a null result, or an object of another type, falls through to the
        // proxy.
        IInterface iInterface = binder.queryLocalInterface("com.google.android.gms.ads.identifier.internal.IAdvertisingIdService");
        return iInterface instanceof AdvertisingIdInterface ? (AdvertisingIdInterface) iInterface : new AdvertisingIdProxy(binder);
    }
}
