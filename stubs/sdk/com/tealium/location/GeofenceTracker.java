// Stand-in for Tealium's location module (com.tealium.location), a tracker the registry does not serve:
// the one call the copied GeofenceBroadcastReceiver makes; it logs the event and sends nothing.
package com.tealium.location;

import android.util.Log;

public final class GeofenceTracker {
    private static final GeofenceTracker INSTANCE = new GeofenceTracker();

    public static GeofenceTracker getInstance() {
        return INSTANCE;
    }

    public void trackEvent(String eventName, String geofenceId) {
        Log.d("GeofenceTracker", eventName + " " + geofenceId);
    }
}
