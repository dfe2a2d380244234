/*
 * Client-side proxy for the advertising-ID binder interface. Each method builds a request parcel
 * headed by the interface token, sends it under a fixed transaction code, reads one value from the
 * reply, and then recycles the reply.
 */
package app.adid.ipc;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public final class AdvertisingIdProxy extends BinderProxyBase implements AdvertisingIdService {
    AdvertisingIdProxy(IBinder binder) {
        super(binder, "com.google.android.gms.ads.identifier.internal.IAdvertisingIdService");
    }

    @Override
    public final String getAdvertisingId() throws RemoteException {
        // Code 1 sends only the interface token. The ID is read back as a string, and this method
        // owns the reply parcel.
        final Parcel data = transact(1, obtainRequestParcel());
        final String  id  = data.readString();
        data.recycle();
        return id;
    }

    @Override
    public final boolean setTrackingLimited(boolean trackingLimited) throws RemoteException {
        Parcel parcel2 = obtainRequestParcel();
        // The argument is ignored; true is always sent.
        parcel2.writeBoolean(true);
        // transact recycles the request and returns the reply, so the same variable is reused to
        // hold the reply for reading.
        parcel2 = transact(2, parcel2);
        final boolean result = parcel2.readBoolean();
        parcel2.recycle();
        return result;
    }
}
