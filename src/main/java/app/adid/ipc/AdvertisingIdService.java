/*
 * Binder interface with two remote calls; each may throw RemoteException when the cross-process
 * call fails.
 */
package app.adid.ipc;

import android.os.IInterface;
import android.os.RemoteException;

public interface AdvertisingIdService extends IInterface {
    String getAdvertisingId() throws RemoteException;

    boolean setTrackingLimited(boolean trackingLimited) throws RemoteException;
}
