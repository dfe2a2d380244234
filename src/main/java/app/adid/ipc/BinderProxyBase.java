/*
 * Shared plumbing for binder proxies: it holds the remote binder, makes request parcels that start
 * with the interface token, and runs blocking transactions. Subclasses call obtainRequestParcel,
 * write their arguments, pass the parcel to transact, then read from and recycle the returned
 * reply.
 */
package app.adid.ipc;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public abstract class BinderProxyBase implements IInterface {
    private final IBinder binder;
    private final String  descriptor;

    protected BinderProxyBase(IBinder binder, String descriptor) {
        this.binder = binder;
        // The descriptor argument is not used; the advertising-id service token is always written.
        this.descriptor = "com.google.android.gms.ads.identifier.internal.IAdvertisingIdService";
    }

    @Override
    public final IBinder asBinder() {
        return binder;
    }

    protected final Parcel obtainRequestParcel() {
        final Parcel reQuest = Parcel.obtain();
        reQuest.writeInterfaceToken(descriptor);
        return reQuest;
    }

    protected final Parcel transact(int id, Parcel request) throws RemoteException {
        final Parcel reply = Parcel.obtain();
        try {
            // Flag 0 makes a two-way call that waits for the reply. readException rethrows any
            // exception the remote side wrote ahead of the results.
            binder.transact(id, request, reply, 0);
            reply.readException();
        } catch (RuntimeException e) {
            reply.recycle();
            throw e;
        } finally {
            // The request is recycled on every path, so callers must not touch it after transact;
            // the returned reply is theirs to recycle.
            request.recycle();
        }
        return reply;
    }
}
