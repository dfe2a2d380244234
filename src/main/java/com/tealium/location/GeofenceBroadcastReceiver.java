/*
 * Receives geofence transition broadcasts, turns the transition type into an event name and
 * reports one event per triggering fence to GeofenceTracker, with that fence's request ID. Events
 * that carry an error, and transition types other than enter, exit or dwell, are ignored without
 * tracking anything.
 */
package com.tealium.location;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.google.android.gms.location.Geofence;
import com.google.android.gms.location.GeofencingEvent;

public class GeofenceBroadcastReceiver extends BroadcastReceiver{

    @Override
    public void onReceive(Context context, Intent intent) {
        GeofencingEvent geofenceEvent = GeofencingEvent.fromIntent(intent);

        if (geofenceEvent.hasError()) {
            return;
        }

        String eventName = toEventName(geofenceEvent.getGeofenceTransition());
        // A null name means the transition is not one of the three handled types.
        if (eventName == null) {
            return;
        }

        for (Geofence fence : geofenceEvent.getTriggeringGeofences()) {
            String id = fence.getRequestId();

            GeofenceTracker.getInstance().trackEvent(eventName, id);
            new StringBuilder().append("Triggered ").append(eventName).append(" on ").append(id);
        }
    }

    // transition types: 1 = enter, 2 = exit, 4 = dwell
    private String toEventName(int geofenceTransition) {
        switch (geofenceTransition) {
            case 1:
                return "geofence_entered";
            case 4:
                return "geofence_dwell";
            case 2:
                return "geofence_exited";
            default:
                return null;
        }
    }
}
