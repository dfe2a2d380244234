/*
 * Turns a raw IBinder into the advertising-ID service interface, preferring an in-process
 * implementation over a proxy.
 */
package app.adid.ipc;

import android.os.IBinder;
import android.os.IInterface;

public abstract class AdvertisingIdStub extends android.os.Binder implements AdvertisingIdService {
    public static AdvertisingIdService asInterface(IBinder iBinder) {
        // A null binder yields null, not a proxy.
        if (iBinder == null) {
            return null;
        }
        // A binder living in this process can hand back its own object, so calls skip parceling;
        // otherwise this is null and a proxy is built.
        final IInterface queryLocalInterface = iBinder.queryLocalInterface("com.google.android.gms.ads.identifier.internal.IAdvertisingIdService");
        if (queryLocalInterface instanceof AdvertisingIdService) {
            return (AdvertisingIdService) queryLocalInterface;
        }
        return new AdvertisingIdProxy(iBinder);
    }
}
